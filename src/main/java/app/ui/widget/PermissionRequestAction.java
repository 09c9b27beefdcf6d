/*
 * Click action for the permission dialog. Depending on shouldOpenSettings, it either launches the
 * in-app permission request or opens this app's system details page, and afterwards it may clear
 * the rationale state.
 */
package app.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import app.permissions.PermissionRequester;
import app.storage.MmkvStore;
import app.vip.VipManager;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/** 权限申请 */
public final class PermissionRequestAction implements Function0 {
  public final Context context;
  public final MutableState<Boolean> showRationale;
  public final boolean shouldOpenSettings;
  public final PermissionRequester launcher;

  public PermissionRequestAction(
      boolean shouldOpenSettings,
      PermissionRequester launcher,
      Context context,
      MutableState<Boolean> showRationale) {
    this.shouldOpenSettings = shouldOpenSettings;
    this.launcher = launcher;
    this.context = context;
    this.showRationale = showRationale;
  }

  @Override
  public Object invoke() {
    if (shouldOpenSettings) {
      MMKV mmkv = MmkvStore.mmkv;
      mmkv.putBoolean("fp", false);
      // The fp flag is already written when this call throws IllegalStateException for an unset
      // launcher.
      launcher.launchPermissions();
    } else {
      // 跳设置
      Intent intent = new Intent();
      intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.setData(Uri.fromParts("package", context.getPackageName(), null));
      // NEW_TASK lets the activity start from a context that is not an activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
    // showRationale is cleared only when VipManager.isAttributed returns false.
    if (!VipManager.isAttributed()) {
      showRationale.setValue(false);
    }
    return Unit.INSTANCE;
  }
}
