/*
 * Root composable of the word library activity. It gets the screen's view model, launches a
 * one-time load effect and builds two remembered callbacks before handing them to TagListPage.
 * Each remembered value sits in its own replace group and is rebuilt only on first composition or
 * when an object it captures changes, so recomposition keeps the same callback instances.
 */
package app.ui.lazy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import actions.ActivityAction;

import com.brirarix.picture.core.page.word.WordLibraryActivity;
import com.brirarix.picture.core.page.word.WordLibraryViewModel;

/**
 * Content of the word library screen: starts loading on first composition
 * and shows the tag list page.
 */
public final class WordLibraryContent implements kotlin.jvm.functions.Function2 {
    public final WordLibraryActivity activity;

    public WordLibraryContent(WordLibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        int changed = ((Number) arg2).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1901482389, changed, -1,
                        "com.brirarix.picture.core.page.word.WordLibraryActivity.onCreate.<anonymous> (WordLibraryActivity.kt:48)");
            }
            Class<WordLibraryViewModel> viewModelClazz = WordLibraryViewModel.class;
            // Returns the view model scoped to the current ViewModelStoreOwner, so the same
            // instance comes back on each recomposition.
            WordLibraryViewModel viewModel2 = ViewModelKt.viewModel(
                    viewModelClazz, null, null, null, null, composer, 0, 30);
            composer.startReplaceGroup(1090813499);
            // The effect lambda is rebuilt only if the view model differs from the one seen on the
            // last pass, or on first composition.
            boolean effectCancelled = composer.changed(viewModel2);
            Object effectRemembered = composer.rememberedValue();
            if (effectCancelled || effectRemembered == Composer.Companion.getEmpty()) {
                effectRemembered = new LoadWordLibraryEffect(viewModel2, null);
                composer.updateRememberedValue(effectRemembered);
            }
            kotlin.jvm.functions.Function2 effect = (kotlin.jvm.functions.Function2) effectRemembered;
            composer.endReplaceGroup();
            // The key "init" never changes, so LaunchedEffect starts the load once when it enters
            // composition and does not restart when a rebuilt lambda is passed later.
            EffectsKt.LaunchedEffect("init", effect, composer, 6);

            composer.startReplaceGroup(1090816711);
            WordLibraryActivity activity = this.activity;
            // The non-short-circuit | makes both changed calls run on every pass, which the
            // composer's slot-based change tracking relies on.
            boolean redrawCancelled = composer.changed(activity) | composer.changed(viewModel2);
            Object redrawRemembered = composer.rememberedValue();
            if (redrawCancelled || redrawRemembered == Composer.Companion.getEmpty()) {
                // Captures both the activity and the view model, so a change to either one
                // rebuilds it; it becomes TagListPage's first callback.
                redrawRemembered = new TaskInvoker(activity, viewModel2, 0);
                composer.updateRememberedValue(redrawRemembered);
            }
            kotlin.jvm.functions.Function0 topApp = (kotlin.jvm.functions.Function0) redrawRemembered;
            composer.endReplaceGroup();

            composer.startReplaceGroup(1090820486);
            boolean createCancelled = composer.changed(activity);
            Object buttonRemembered = composer.rememberedValue();
            if (createCancelled || buttonRemembered == Composer.Companion.getEmpty()) {
                // Depends only on the activity, so only the activity is checked.
                buttonRemembered = new ActivityAction(activity, 0);
                composer.updateRememberedValue(buttonRemembered);
            }
            kotlin.jvm.functions.Function0 bottomBar = (kotlin.jvm.functions.Function0) buttonRemembered;
            composer.endReplaceGroup();

            WordTagScreensKt.TagListPage(topApp, bottomBar, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return kotlin.Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return kotlin.Unit.INSTANCE;
    }
}
