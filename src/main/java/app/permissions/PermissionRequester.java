/*
 * Holds a fixed list of permission states, exposes three derived Compose states over it, and
 * launches one system request for all of them through a launcher that the caller must assign
 * first.
 */
package app.permissions;

import kotlin.Unit;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests the permissions of the {@link PermissionState} list given on construction.
 */
public final class PermissionRequester {
  public final List<PermissionState> permissions;
  /**
   * Null until a caller assigns it; launchPermissions throws while it is still null.
   */
  public ActivityResultLauncher launcher;
  public final List<PermissionState> permissionList;
  public final State<List<PermissionState>> revokedPermissions;
  public final State<Boolean> allGranted;
  public final State<Boolean> shouldShowRationale;

  public PermissionRequester(List<PermissionState> permissions) {
    this.permissions = permissions;
    // Both list fields hold the same list object.
    this.permissionList = permissions;
    // Each derived state recomputes only when snapshot state read inside its PermissionListQuery
    // changes; the integer code picks which query runs.
    this.revokedPermissions =
        (State) SnapshotStateKt.derivedStateOf(
            new PermissionListQuery(this, 1)
            );
    this.allGranted =
        (State) SnapshotStateKt.derivedStateOf(
            new PermissionListQuery(this, 0)
            );
    this.shouldShowRationale =
        (State) SnapshotStateKt.derivedStateOf(
            new PermissionListQuery(this, 2)
            );
  }

  /**
   * Launches the request for all permissions; the {@link ActivityResultLauncher} has to be set
   * before.
   */
  public void launchPermissions() {
    ActivityResultLauncher launcher = this.launcher;
    Unit result;
    if (launcher != null) {
      Iterable<PermissionState> states = permissionList;
      // Names keep list order, so the launched array lines up index by index with permissionList;
      // an empty list launches an empty array.
      ArrayList<String> names = new ArrayList<>(permissionList.size());
      for (PermissionState state : states) {
        names.add(state.getPermission());
      }
      launcher.launch(names.toArray(new String[0]));
      result = Unit.INSTANCE;
    } else {
      result = null;
    }
    if (result == null) {
      throw new IllegalStateException("ActivityResultLauncher cannot be null");
    }
  }
}
