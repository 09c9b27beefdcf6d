/*
 * Turns the bound IBinder into an OpenIdInterface, stores it in the holder's service field and
 * wakes a thread waiting on the holder's lock. Disconnecting clears that field.
 */
package app.openid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import app.imageloader.OpenIdHolder;

public final class OpenIdServiceConnection implements ServiceConnection {

  public final OpenIdHolder holder;

  public OpenIdServiceConnection(OpenIdHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    OpenIdHolder target = holder;
    int base = Stub.transactionBase;
    OpenIdInterface openId;
    if (service == null) {
      openId = null;
    } else {
      // A same-process binder returns its local interface, which is used directly. A remote binder
      // yields nothing usable here, so it is wrapped in a ServiceBinderProxy instead.
      IInterface local = service.queryLocalInterface("com.heytap.openid.IOpenID");
      if (local != null && local instanceof OpenIdInterface) {
        openId = (OpenIdInterface) local;
      } else {
        // Remote binder: wrap it in a proxy
        ServiceBinderProxy proxy = new ServiceBinderProxy();
        proxy.binder = service;
        openId = proxy;
      }
    }
    target.service = openId;
    // Wake up the thread waiting for the connection
    synchronized (holder.lock) {
      // notify must run while holding the lock's monitor, which the synchronized block provides.
      // The service is assigned before this point, so the woken thread finds it set.
      holder.lock.notify();
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    holder.service = null;
  }

}
