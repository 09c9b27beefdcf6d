/*
 * Adapts a remote IBinder to OpenIdInterface; asBinder returns the binder the caller assigned.
 */
package app.openid;

import android.os.IBinder;

/**
 * 文件说明：OpenId Binder 代理实现
 */
public final class ServiceBinderProxy implements OpenIdInterface {

  public IBinder binder;

  @Override
  public IBinder asBinder() {
    return binder;
  }

}
