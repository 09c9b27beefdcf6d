package app.permissions;

/** Represents the status of a permission which has been granted. */
public final class PermissionGranted implements PermissionStatus {
  /**
   * Shared stateless instance. Without an equals override, it compares by identity.
   */
  public static final PermissionGranted INSTANCE = new PermissionGranted();
}
