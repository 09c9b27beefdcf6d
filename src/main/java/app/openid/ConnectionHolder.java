/*
 * Exposes one shared OpenIdHolder, created when this class loads.
 */
package app.openid;

import app.imageloader.OpenIdHolder;

public abstract class ConnectionHolder {

  public final static OpenIdHolder instance = new OpenIdHolder();

}
