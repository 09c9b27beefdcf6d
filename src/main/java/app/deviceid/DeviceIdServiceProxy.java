/*
 * Client half of a binder interface that turns getDeviceId into one blocking transaction over the
 * wrapped IBinder and returns the string it replies with.
 */
package app.deviceid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DeviceIdServiceProxy implements DeviceIdService {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final String getDeviceId() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
            this.remote.transact(1, _data, _reply, 0);
            // Rethrows any exception the remote side wrote before the string is read.
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
