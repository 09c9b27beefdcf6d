/*
 * Receives the bind callbacks for a device-id service and puts the result into a shared
 * DeviceIdServiceHolder. On connect, the binder becomes a DeviceIdInterface and is stored in
 * holder.deviceIdService. That interface is either the in-process object or a DeviceIdProxy
 * wrapping the binder. On disconnect the field goes back to null, so readers of the holder see
 * null before a connection arrives and after it drops.
 */
package app.deviceid2;

import app.deviceid.DeviceIdServiceHolder;

import app.idservice.DeviceIdConstants;
import app.idservice.DeviceIdInterface;
import app.idservice.DeviceIdProxy;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public final class DeviceIdServiceConnection implements ServiceConnection {

    /**
     * Holder shared with the code that reads the service; this connection only writes its
     * deviceIdService field.
     */
    public final DeviceIdServiceHolder holder;

    public DeviceIdServiceConnection(DeviceIdServiceHolder deviceIdServiceHolder) {
        this.holder = deviceIdServiceHolder;
    }

    @Override
    public final synchronized void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        DeviceIdInterface deviceIdInterface;
        DeviceIdServiceHolder deviceIdServiceHolder = this.holder;
        int staticMarker = DeviceIdConstants.staticMarker;
        // A null binder stores null, which leaves the holder in the same state as after a
        // disconnect.
        if (iBinder == null) {
            deviceIdInterface = null;
        } else {
            // Use the local implementation when in-process, otherwise wrap the binder in a proxy
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            // Any local object that is not a DeviceIdInterface is treated like a remote binder and
            // wrapped in a proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof DeviceIdInterface)) {
                DeviceIdProxy deviceIdProxy = new DeviceIdProxy();
                deviceIdProxy.remote = iBinder;
                deviceIdInterface = deviceIdProxy;
            } else {
                deviceIdInterface = (DeviceIdInterface) queryLocalInterface;
            }
        }
        deviceIdServiceHolder.deviceIdService = deviceIdInterface;
        this.holder.getClass();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        DeviceIdServiceHolder deviceIdServiceHolder = this.holder;
        deviceIdServiceHolder.deviceIdService = null;
        deviceIdServiceHolder.getClass();
    }
}
