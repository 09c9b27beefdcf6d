/*
 * Reads a device identifier from a separately installed service over Binder IPC. The first call
 * with a non-null context binds to the service through a DeviceIdServiceHolder and its
 * DeviceIdServiceConnection, and records whether bindService succeeded; later calls reuse that
 * holder and never bind again. Each call then sends transaction 3 to learn whether the service
 * reports support. Only on a non-zero reply does it send transaction 1 and return the string it
 * reads. A failed bind, a missing service interface, an unsupported answer or a RemoteException
 * yields null.
 */
package app.device;

import app.deviceid.DeviceIdServiceHolder;
import app.deviceid2.DeviceIdServiceConnection;
import app.util3.IdSupplier;
import app.zui.DeviceidInterfaceProxy;
import app.zui.IDeviceidInterface;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;

public final class ZuiDeviceIdSource implements IdSupplier {
    /**
     * Created on the first call and kept, so later calls can read the service interface that the
     * connection stores in deviceIdService.
     */
    public DeviceIdServiceHolder client;
    /**
     * Set after the first bind attempt whether or not it succeeded, so a failed bind is never
     * retried.
     */
    public boolean started;
    /**
     * Result of bindService; when it is false, every call returns null without any transaction.
     */
    public boolean bound;

    @Override // app.util3.IdSupplier
    public final String getDeviceId(Context context) {
        String str = null;
        if (context == null) {
            return null;
        }
        if (!this.started) {
            DeviceIdServiceHolder deviceIdServiceHolder = new DeviceIdServiceHolder(3);
            this.client = deviceIdServiceHolder;
            // The application context is stored, so the binding is not tied to the lifetime of the
            // caller's context.
            deviceIdServiceHolder.context = context.getApplicationContext();
            deviceIdServiceHolder.connection = new DeviceIdServiceConnection(deviceIdServiceHolder);
            Intent intent = new Intent();
            intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
            // Flag 1 is Context.BIND_AUTO_CREATE. The bind completes asynchronously, so
            // holder.deviceIdService can still be null here, and then this call returns null.
            this.bound = ((Context) deviceIdServiceHolder.context).bindService(intent,
                    (DeviceIdServiceConnection) deviceIdServiceHolder.connection, 1);
            this.started = true;
        }
        if (this.bound) {
            DeviceIdServiceHolder holder = this.client;
            boolean supported;
            try {
                // Null until the connection callback has delivered the service, which makes the
                // support check report false.
                IDeviceidInterface iDeviceidInterface = (IDeviceidInterface) holder.deviceIdService;
                if (iDeviceidInterface != null) {
                    DeviceidInterfaceProxy deviceidInterfaceProxy = (DeviceidInterfaceProxy) iDeviceidInterface;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // Standard AIDL request layout: the interface descriptor comes first, and
                        // transaction 3 carries no further arguments.
                        data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                        deviceidInterfaceProxy.remote.transact(3, data, reply, 0);
                        // readException rethrows any exception the remote side wrote into the
                        // reply, before the payload is read.
                        reply.readException();
                        // Any non-zero int counts as supported, for example 1 gives true and 0
                        // gives false.
                        supported = reply.readInt() != 0;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } else {
                    supported = false;
                }
            } catch (RemoteException e) {
                supported = false;
            }
            if (supported) {
                DeviceIdServiceHolder idHolder = this.client;
                // A holder without a context raises an exception here instead of returning null.
                if (((Context) idHolder.context) == null) {
                    throw new IllegalArgumentException("Context is null, must be new OpenDeviceId first");
                }
                try {
                    IDeviceidInterface iDeviceidInterface2 = (IDeviceidInterface) idHolder.deviceIdService;
                    if (iDeviceidInterface2 != null) {
                        DeviceidInterfaceProxy deviceidInterfaceProxy = (DeviceidInterfaceProxy) iDeviceidInterface2;
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        try {
                            data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                            // Transaction 1 returns the identifier as a string after the exception
                            // header.
                            deviceidInterfaceProxy.remote.transact(1, data, reply, 0);
                            reply.readException();
                            str = reply.readString();
                        } finally {
                            reply.recycle();
                            data.recycle();
                        }
                    }
                } catch (RemoteException e) {
                    // The failure is only printed; str stays null and null is returned.
                    e.printStackTrace();
                }
                return str;
            }
        }
        return null;
    }
}
