/*
 * Composable effect that keeps one lifecycle observer, built from the given event and permission
 * list, registered on the current LifecycleOwner's lifecycle. The observer is remembered across
 * recompositions. A DisposableEffect keyed on the lifecycle and the observer handles registration
 * through PermissionsLifecycleEffect, and the restart scope replays the same call with
 * PermissionsContent.
 */
package app.permissions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.List;

/** Observes the current lifecycle with a remembered observer bound to the permissions. */
public abstract class PermissionsLifecycleKt {
  public static final void LifecycleCheckerEffect(
      List<PermissionState> permissions, Lifecycle.Event lifecycleEvent, Composer $composer, int $changed) {
    Composer composer = $composer.startRestartGroup(1533427666);
    // the observer is bound to the event passed by the caller
    Lifecycle.Event resumeEvent = lifecycleEvent;
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
          1533427666, $changed, -1, "com.google.accompanist.permissions.PermissionsLifecycleCheckerEffect (PermissionsUtil.kt:105)");
    }
    composer.startReplaceableGroup(-1664752182);
    boolean permissionsChanged = composer.changed(permissions);
    Object remembered = composer.rememberedValue();
    // The observer is rebuilt when the permissions list changes or when nothing is remembered yet;
    // a change in lifecycleEvent alone keeps the old observer.
    if (permissionsChanged || remembered == Composer.Companion.getEmpty()) {
      remembered = new androidx.lifecycle.c(resumeEvent, permissions, 1);
      composer.updateRememberedValue(remembered);
    }
    LifecycleEventObserver lifecycleEventObserver = (LifecycleEventObserver) remembered;
    composer.endReplaceableGroup();
    Lifecycle lifecycle = composer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner())
            .getLifecycle();
    // A new lifecycle or a rebuilt observer restarts the effect, so the earlier setup is disposed
    // of before the new one runs.
    EffectsKt.DisposableEffect(lifecycle, lifecycleEventObserver,
            new PermissionsLifecycleEffect(lifecycle, lifecycleEventObserver), composer, 72);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    // A null scope means there is nothing to restart, so no replay lambda is registered.
    ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.updateScope(new PermissionsContent(permissions, resumeEvent, $changed));
    }

  }
}
