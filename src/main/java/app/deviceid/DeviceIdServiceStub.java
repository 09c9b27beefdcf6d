/*
 * Resolves an IBinder to a DeviceIdService, preferring a same-process implementation found by
 * interface token and otherwise wrapping the binder in a DeviceIdServiceProxy; a null binder
 * yields null.
 */
package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class DeviceIdServiceStub extends Binder implements DeviceIdService {
    public static DeviceIdService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iin = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
        if (iin != null && (iin instanceof DeviceIdService)) {
            return (DeviceIdService) iin;
        }
        DeviceIdServiceProxy proxy = new DeviceIdServiceProxy();
        proxy.remote = binder;
        return proxy;
    }
}
