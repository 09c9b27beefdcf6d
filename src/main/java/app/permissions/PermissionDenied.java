/*
 * Value type for a denied permission whose equality, hash and string form all depend only on
 * shouldShowRationale, so any two instances with the same flag are equal.
 */
package app.permissions;

/**
 * Represents the status of a permission which has been denied.
 */
public final class PermissionDenied implements PermissionStatus {
  public final boolean shouldShowRationale;

  public PermissionDenied(boolean shouldShowRationale) {
    this.shouldShowRationale = shouldShowRationale;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PermissionDenied)) {
      return false;
    }

    PermissionDenied that = (PermissionDenied) other;

    if (shouldShowRationale != that.shouldShowRationale) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Matches equals: equal flags always give equal hashes.
    return Boolean.hashCode(shouldShowRationale);
  }

  @Override
  public String toString() {
    // Renders as Denied(shouldShowRationale=true) or the same with false.
    return "Denied(shouldShowRationale=" + shouldShowRationale + ')';
  }
}
