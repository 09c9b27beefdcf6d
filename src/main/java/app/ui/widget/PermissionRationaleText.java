/*
 * Composable body for the permission dialog's message. It builds one string from the app name, one
 * line per recognised permission and a closing instruction, then draws it through JavaCalls.text
 * with 18 sp and 24 sp sizes and medium weight.
 */
package app.ui.widget;

import app.compat.JavaCalls;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.brirarix.picture.R;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PermissionRationaleText implements Function2 {
  public final boolean showRationale;
  public final ArrayList<String> permissions;

  public PermissionRationaleText(ArrayList<String> permissions, boolean showRationale) {
    this.permissions = permissions;
    this.showRationale = showRationale;
  }

  @Override
  public Object invoke(Object composerArg, Object changedArg) {
    Composer $composer = (Composer) composerArg;
    int $changed = ((Number) changedArg).intValue();
    if (($changed & 3) != 2 || !$composer.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1026208056, $changed, -1, "com.brirarix.picture.ui.widget.PermissionDialog.<anonymous> (PermissionWidget.kt:174)");
      }
      String appName = StringResources_androidKt.stringResource(R.string.app_name, $composer, 6);
      String text = appName;
      text += "需要使用:\n";

      // Lines follow list order, and permissions not named in the switch add nothing; a null entry
      // would throw NullPointerException in the string switch.
      for (String permission : permissions) {
        switch (permission) {
          case "android.permission.RECORD_AUDIO":
            text += " - 麦克风录制声音\n";
            break;
          case "android.permission.CAMERA":
            text += "  - 相机拍摄照片\n";
            break;
          // All three storage permissions share one line. For CAMERA, READ_EXTERNAL_STORAGE and
          // WRITE_EXTERNAL_STORAGE, the text gets the camera line and a single storage line,
          // because the second storage entry finds the storage word already present.
          case "android.permission.READ_EXTERNAL_STORAGE":
          case "android.permission.WRITE_EXTERNAL_STORAGE":
          case "android.permission.READ_MEDIA_IMAGES":
            // the storage line is added only once
            if (!StringsKt.contains(text, "存储", false)) {
              text += "  - 读写外部存储保存图片\n";
            }
            break;
        }
      }

      // With showRationale set, the text asks the user to accept the coming request; otherwise it
      // names the app and points to its permission page under system settings.
      if (showRationale) {
        text += "您需要同意接下来的权限申请，才能正常使用该服务";
      } else {
        text += "请到系统设置-" + appName + "-权限，打开相应的权限";
      }

      JavaCalls.text(
          text,
          null,
          0L,
          TextUnitKt.getSp(18),
          null,
          FontWeight.Companion.getMedium(),
          null,
          0L,
          null,
          null,
          TextUnitKt.getSp(24),
          0,
          false,
          0,
          0,
          null,
          null,
          $composer,
          199680,
          6,
          130006
      );
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }
}
