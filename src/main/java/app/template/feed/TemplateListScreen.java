/*
 * Compose screen for the template feed, under the fixed route "template". KmContent reads the chat
 * session from a composition local, obtains a TemplateViewModel and takes its current template
 * list. It remembers a TemplateLoadLambda and runs it in a LaunchedEffect, which starts loading
 * the page given by config.pageIndex. It then passes two composable lambdas to
 * ComposeBridges.Scaffold: a ContentLambda, and one that forwards its padding to a
 * TemplateListContent holding the templates, categories, view model and session.
 */
package app.template.feed;

import app.task.TaskType;
import app.navigation.AppScaffold;
import app.navigation.ChatSession;
import app.base.BaseComposable;
import app.compat.ComposeBridges;
import app.theme.ColorPalette;
import app.ui.ContentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.brirarix.picture.core.page.feed.TemplateViewModel;

import java.util.List;

public final class TemplateListScreen extends BaseComposable {
    /**
     * Its pageIndex chooses the page that TemplateLoadLambda loads; it is also handed to every
     * template dispatch.
     */
    public final TaskType config;
    public final String route;
    /**
     * Passed along with the chosen template when an item is dispatched.
     */
    public final String source;

    public TemplateListScreen(TaskType config, String source) {
        this.config = config;
        this.source = source;
        this.route = "template";
    }

    @Override // app.screen.BaseComposable
    public final void KmContent(Composer composer, int changedFlags) {
        // Groups must pair: the endReplaceGroup at the end closes this one, and the inner group is
        // closed right after the effect lambda is remembered.
        composer.startReplaceGroup(757018954);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(757018954, changedFlags, -1, "com.brirarix.picture.core.page.feed.TemplateListScreen.KmContent (TemplateListScreen.kt:33)");
        }
        ChatSession chatSession = (ChatSession) composer.consume(AppScaffold.LocalChatSession);
        TemplateViewModel templateViewModel = ViewModelKt.viewModel(TemplateViewModel.class, null, null, null, null, composer, 0, 30);
        // Snapshot of the current template list, taken during this composition.
        List templates = (List) templateViewModel.getTemplates().getValue();
        composer.startReplaceGroup(1490031730);
        boolean changedInstance = composer.changedInstance(templateViewModel);
        // Recreate the effect when this screen or the view model changed
        boolean invalid = ((((changedFlags & 0xe) ^ 6) > 4 && composer.changed(this)) || (changedFlags & 6) == 4) | changedInstance;
        // Tracing the flag test above: when the 0xe bits equal 4 the lambda is rebuilt without
        // asking the composer, when they equal 6 the check is skipped, and when they equal 0
        // composer.changed(this) decides; a new view model instance forces a rebuild in every
        // case.
        Object rememberedValue = composer.rememberedValue();
        // The lambda is also built on first composition, when nothing has been remembered yet.
        if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new TemplateLoadLambda(templateViewModel, this, null);
            composer.updateRememberedValue(rememberedValue);
        }
        Function2 effect = (Function2) rememberedValue;
        composer.endReplaceGroup();
        // The key is a constant, so the effect starts once when the screen enters composition and
        // is not restarted when the remembered lambda is replaced.
        EffectsKt.LaunchedEffect("init", effect, composer, 6);
        // The content is a class with a composable invoke: the lambda the Scaffold calls forwards to it.
        TemplateListContent listContent = new TemplateListContent(templates, templateViewModel.getCategories(), templateViewModel, chatSession, this);
        // The integer keys keep each slot lambda stable across recompositions, and the last two
        // ints are the changed and default bit masks for this call.
        ComposeBridges.Scaffold(null, ComposableLambdaKt.rememberComposableLambda(-1417113586, true, new ContentLambda(this, chatSession, 4), composer, 54), null, null, null, 0, ColorPalette.getBackground(), 0L, null, ComposableLambdaKt.rememberComposableLambda(-2135915943, true, (Function3<PaddingValues, Composer, Integer, Unit>) (padding, c, changed) -> { listContent.invoke(padding, c, changed); return Unit.INSTANCE; }, composer, 54), composer, 806879280, 445);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override // app.screen.BaseComposable
    public final String getRoute() {
        return this.route;
    }
}
