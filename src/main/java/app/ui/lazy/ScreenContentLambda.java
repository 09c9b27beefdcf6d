/*
 * Runs one Compose content lambda whose body is chosen by the index given at construction: seven
 * numbered branches plus a default branch, each building a different screen's button or bottom
 * area. The constructor stores up to three captured values. The runtime then calls invoke with a
 * Composer and a change mask, and invoke casts those values to the types the chosen branch
 * expects. Every branch follows the same path: skip when allowed, start a trace event, remember a
 * callback object keyed on the captured values, pass it to a shared widget, and end the trace. A
 * captured value of the wrong type for its index only fails, with a ClassCastException, when that
 * branch composes.
 */
package app.ui.lazy;

import android.content.Context;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.brirarix.picture.R;
import com.brirarix.picture.core.page.ai.video.AiVideoModel;
import com.brirarix.picture.core.page.avatar.AvatarCreateViewModel;
import com.brirarix.picture.core.page.dress.DressViewModel;
import com.brirarix.picture.core.page.ps.PtuViewModel;
import com.brirarix.picture.core.page.shuziren.KouBoUploadViewModel;
import com.brirarix.picture.core.page.word.WordLibraryViewModel;

import app.login.MeLogoutAction;
import ai.video.demo.AiVideoPage;
import app.avatar.AvatarActionLambda;
import app.avatar.AvatarCreateScreen;
import app.navigation.ChatSession;
import app.dress.DressScreen;
import app.bririvel.KouBoUploadScreen;
import app.ptu.screen.PtuScreen;
import app.task.TaskType;
import web.KmWebScreen;
import app.ui.widget.AppButtonKt;
import app.ui.widget.ComposableLambdas;
import app.ui.widget.KmWidgetKt;

/**
 * Composable content lambdas of several screens; {@code index} selects which one runs.
 */
public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the branch in invoke. Values 0 to 6 select their own case, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int index;
    /**
     * First captured value. Its type depends on index: for example a WordLibraryViewModel for 0, a
     * String for 1, a screen object for 3 to 6, or a KouBoUploadViewModel for the default branch.
     */
    public final Object primary;
    /**
     * Second captured value. It is a Function0 for 0 and 1, a Context for 2 and the default
     * branch, a ChatSession for 4, and a view model for 3, 5 and 6.
     */
    public final Object secondary;
    /**
     * Third captured value. It is a Function0 for 0, a ChatSession for 1, a Context for 3 to 6,
     * and a page or screen object for 2 and the default branch.
     */
    public final Object tertiary;

    /**
     * Only stores its arguments and checks none of them, so a mismatch between index and value
     * types surfaces later inside invoke.
     */
    public ScreenContentLambda(int index, Object primary, Object secondary, Object tertiary) {
        this.index = index;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Always returns Unit. The work happens through the Composer, which is why every path,
     * including the skip path, must keep its start and end group calls balanced.
     */
    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (index) {
            case 0: {
                Composer $composer2 = (Composer) ($composer);
                int $changed2 = ((Number) ($changed)).intValue();
                // Skips the body only when the low two mask bits equal 2 and the composer reports
                // skipping. For example, a mask of 6 gives 6 & 3 = 2 and may skip, while a mask of
                // 1 gives 1 and always composes.
                if ((($changed2 & 3) == 2) && $composer2.getSkipping()) {
                    $composer2.skipToGroupEnd();
                } else {
                    // Trace events are recorded only while a trace is running, and each start here
                    // is matched by the traceEventEnd at the end of the branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2039881061, $changed2, -1, "com.brirarix.picture.core.page.word.TagListPage.<anonymous> (WordLibraryActivity.kt:101)");
                    }
                    // Each remember block sits in its own replace group with a fixed key, so its
                    // slot stays in a stable position across recompositions.
                    $composer2.startReplaceGroup(656948249);
                    WordLibraryViewModel wordLibraryViewModel = (WordLibraryViewModel) (primary);
                    // The callback is rebuilt only when the view model instance differs from the
                    // one recorded last time, or on first composition when the slot still holds
                    // the Empty marker.
                    boolean invalid$iv = $composer2.changed(wordLibraryViewModel);
                    Object it$iv = $composer2.rememberedValue();
                    if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                        Object value$iv = new WordTagCallback(wordLibraryViewModel, 0);
                        $composer2.updateRememberedValue(value$iv);
                        it$iv = value$iv;
                    }
                    kotlin.jvm.functions.Function1 toDetailPage = (kotlin.jvm.functions.Function1) (it$iv);
                    $composer2.endReplaceGroup();
                    $composer2.startReplaceGroup(656950935);
                    // Checks the same view model again because each changed call records into its
                    // own slot within this second group.
                    boolean invalid$iv2 = $composer2.changed(wordLibraryViewModel);
                    Object it$iv2 = $composer2.rememberedValue();
                    if (invalid$iv2 || it$iv2 == Composer.Companion.getEmpty()) {
                        Object value$iv2 = new ComponentTask(wordLibraryViewModel, 1);
                        $composer2.updateRememberedValue(value$iv2);
                        it$iv2 = value$iv2;
                    }
                    kotlin.jvm.functions.Function0 errorPage = (kotlin.jvm.functions.Function0) (it$iv2);
                    $composer2.endReplaceGroup();
                    // Passes both remembered callbacks together with the two captured Function0
                    // values unchanged, so a new secondary or tertiary value reaches the widget
                    // without any remembering.
                    WordTagScreensKt.TagListBottom(toDetailPage, errorPage, (kotlin.jvm.functions.Function0) (secondary), (kotlin.jvm.functions.Function0) (tertiary), $composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer $composer3 = (Composer) ($composer);
                int $changed3 = ((Number) ($changed)).intValue();
                if ((($changed3 & 3) == 2) && $composer3.getSkipping()) {
                    $composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1019174583, $changed3, -1, "com.brirarix.picture.ui.widget.KmAppBar.<anonymous> (KmBar.kt:45)");
                    }
                    // String.valueOf turns a null title into the text null, so the description
                    // always has a prefix. A title of Settings gives Settings followed by the
                    // fixed suffix.
                    String clickDesc = String.valueOf((String) (primary)) + "-返回";
                    // Opens two nested groups. The inner one holds only the remembered state, and
                    // both must be closed in reverse order before IconButton runs.
                    $composer3.startReplaceGroup(377741815);
                    $composer3.startReplaceGroup(401784354);
                    Object it$iv3 = $composer3.rememberedValue();
                    // Has no key check, so the long state is created once with 0 and the same
                    // instance survives every later recomposition at this position.
                    if (it$iv3 == Composer.Companion.getEmpty()) {
                        Object value$iv3 = SnapshotLongStateKt.mutableLongStateOf(0L);
                        $composer3.updateRememberedValue(value$iv3);
                        it$iv3 = value$iv3;
                    }
                    MutableLongState lastClickAt$delegate = (MutableLongState) (it$iv3);
                    $composer3.endReplaceGroup();
                    // Built fresh on every recomposition, unlike the other callbacks in this
                    // class. The shared long state is what carries values from one click to the
                    // next across those rebuilt instances.
                    ClickDebounceAction clickDebounceAction = new ClickDebounceAction(clickDesc, lastClickAt$delegate, (kotlin.jvm.functions.Function0) (secondary), (ChatSession) (tertiary), 3);
                    $composer3.endReplaceGroup();
                    // The two trailing integers are passed through to IconButton unchanged, and
                    // the icon content comes from a shared lambda instead of one built here.
                    IconButtonKt.IconButton(clickDebounceAction, null, false, null, null, (kotlin.jvm.functions.Function2) ComposableLambdas.backIconLambda, $composer3, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Composer $composer4 = (Composer) ($composer);
                int $changed4 = ((Number) ($changed)).intValue();
                if ((($changed4 & 3) == 2) && $composer4.getSkipping()) {
                    $composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(706513030, $changed4, -1, "com.brirarix.picture.core.page.ai.video.AiVideoScreen.AiContent.<anonymous> (AiVideoScreen.kt:96)");
                    }
                    // The task type is fixed for this branch, while the button label is read from
                    // string resources on each composition.
                    TaskType createButtonTaskType = TaskType.AISHIPIN;
                    String createButtonName = StringResources_androidKt.stringResource(R.string.LibTask_name_ai_shipin, $composer4, 6);
                    $composer4.startReplaceGroup(-3574112);
                    // Joins the three checks with a non-short-circuit or, so every changed call
                    // runs and fills its slot. With short-circuiting, a true first check would
                    // skip the later slots and shift the ones that follow.
                    boolean invalid$iv3 = $composer4.changedInstance((AiVideoModel) (primary)) | $composer4.changedInstance((Context) (secondary)) | $composer4.changed(((AiVideoPage) (tertiary)));
                    Object it$iv4 = $composer4.rememberedValue();
                    if (invalid$iv3 || it$iv4 == Composer.Companion.getEmpty()) {
                        // The first constructor argument selects the behaviour of ContentBuilder,
                        // the same way index does here. This branch uses 12, and the dress,
                        // photo-edit and upload branches use 14, 17 and 19.
                        Object value$iv4 = new ContentBuilder(12, ((AiVideoModel) (primary)), (Context) (secondary), (AiVideoPage) (tertiary));
                        $composer4.updateRememberedValue(value$iv4);
                        it$iv4 = value$iv4;
                    }
                    kotlin.jvm.functions.Function1 vContent = (kotlin.jvm.functions.Function1) (it$iv4);
                    $composer4.endReplaceGroup();
                    KmWidgetKt.CreateButton(createButtonTaskType, createButtonName, vContent, $composer4, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                Composer $composer5 = (Composer) ($composer);
                int $changed5 = ((Number) ($changed)).intValue();
                if ((($changed5 & 3) == 2) && $composer5.getSkipping()) {
                    $composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-537803974, $changed5, -1, "com.brirarix.picture.core.page.avatar.AvatarCreateScreen.KmContent.<anonymous> (AvatarCreateScreen.kt:37)");
                    }
                    // Unlike branch 2, the task type comes from the screen object, so two screens
                    // of this type can show different task types under the same label.
                    TaskType createButtonTaskType2 = ((AvatarCreateScreen) (primary)).entrySource;
                    String createButtonName2 = StringResources_androidKt.stringResource(R.string.LibTask_name_pitugenerate_video, $composer5, 6);
                    $composer5.startReplaceGroup(549062138);
                    // Keys on the view model, the context and the screen, so swapping any one of
                    // them rebuilds the action that is handed to the chooser button.
                    boolean invalid$iv4 = $composer5.changedInstance((AvatarCreateViewModel) (secondary)) | $composer5.changedInstance((Context) (tertiary)) | $composer5.changed(((AvatarCreateScreen) (primary)));
                    Object it$iv5 = $composer5.rememberedValue();
                    if (invalid$iv4 || it$iv5 == Composer.Companion.getEmpty()) {
                        Object value$iv5 = new AvatarActionLambda(((AvatarCreateViewModel) (secondary)), (Context) (tertiary), ((AvatarCreateScreen) (primary)), 0);
                        $composer5.updateRememberedValue(value$iv5);
                        it$iv5 = value$iv5;
                    }
                    kotlin.jvm.functions.Function2 contentAction = (kotlin.jvm.functions.Function2) (it$iv5);
                    $composer5.endReplaceGroup();
                    // The two zero integers and the final mask are passed through to
                    // ChooseImageAndCreateButton as fixed values.
                    KmWidgetKt.ChooseImageAndCreateButton(createButtonTaskType2, createButtonName2, 0, 0, contentAction, $composer5, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                Composer $composer6 = (Composer) ($composer);
                int $changed6 = ((Number) ($changed)).intValue();
                if ((($changed6 & 3) == 2) && $composer6.getSkipping()) {
                    $composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1779924580, $changed6, -1, "com.brirarix.picture.web.KmWebScreen.KmContent.<anonymous> (KmWebScreen.kt:33)");
                    }
                    // The title is read from the screen on every composition and is not a remember
                    // key, so a changed title shows at once while the back action stays cached.
                    String str = ((KmWebScreen) (primary)).getTitle();
                    $composer6.startReplaceGroup(-917386740);
                    // Only the session and the context key the remembered action. The screen
                    // object is used just for its title.
                    boolean invalid$iv5 = $composer6.changedInstance((ChatSession) (secondary)) | $composer6.changedInstance((Context) (tertiary));
                    Object it$iv6 = $composer6.rememberedValue();
                    if (invalid$iv5 || it$iv6 == Composer.Companion.getEmpty()) {
                        Object value$iv6 = new MeLogoutAction((ChatSession) (secondary), (Context) (tertiary), 2);
                        $composer6.updateRememberedValue(value$iv6);
                        it$iv6 = value$iv6;
                    }
                    kotlin.jvm.functions.Function0 backAction = (kotlin.jvm.functions.Function0) (it$iv6);
                    $composer6.endReplaceGroup();
                    // The trailing integers are passed straight to AppButton, leaving its third
                    // argument null.
                    AppButtonKt.AppButton(str, backAction, null, $composer6, 0, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                Composer $composer7 = (Composer) ($composer);
                int $changed7 = ((Number) ($changed)).intValue();
                if ((($changed7 & 3) == 2) && $composer7.getSkipping()) {
                    $composer7.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-238895956, $changed7, -1, "com.brirarix.picture.core.page.dress.DressScreen.KmContent.<anonymous> (DressScreen.kt:45)");
                    }
                    // The button's task type comes from the screen's host field, so it follows
                    // whichever screen instance this lambda captured.
                    TaskType host = ((DressScreen) (primary)).host;
                    String createButtonName3 = StringResources_androidKt.stringResource(R.string.LibTask_name_ai_dress, $composer7, 6);
                    $composer7.startReplaceGroup(-476314201);
                    // The view model is compared with changed, and the context with
                    // changedInstance. All three comparisons still run because of the
                    // non-short-circuit or.
                    boolean invalid$iv6 = $composer7.changed((DressViewModel) (secondary)) | $composer7.changedInstance((Context) (tertiary)) | $composer7.changed(((DressScreen) (primary)));
                    Object it$iv7 = $composer7.rememberedValue();
                    if (invalid$iv6 || it$iv7 == Composer.Companion.getEmpty()) {
                        Object value$iv7 = new ContentBuilder(14, ((DressViewModel) (secondary)), (Context) (tertiary), ((DressScreen) (primary)));
                        $composer7.updateRememberedValue(value$iv7);
                        it$iv7 = value$iv7;
                    }
                    kotlin.jvm.functions.Function1 contentUi = (kotlin.jvm.functions.Function1) (it$iv7);
                    $composer7.endReplaceGroup();
                    KmWidgetKt.CreateButton(host, createButtonName3, contentUi, $composer7, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            // Has the same shape as branch 5, but keys and builds on the photo-edit view model and
            // screen, using ContentBuilder selector 17.
            case 6: {
                Composer $composer8 = (Composer) ($composer);
                int $changed8 = ((Number) ($changed)).intValue();
                if ((($changed8 & 3) == 2) && $composer8.getSkipping()) {
                    $composer8.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-4135462, $changed8, -1, "com.brirarix.picture.core.page.ps.PtuScreen.KmContent.<anonymous> (PtuScreen.kt:63)");
                    }
                    TaskType host2 = ((PtuScreen) (primary)).host;
                    // Reads the same string resource as branch 5, so both screens show an
                    // identical button label.
                    String createButtonName4 = StringResources_androidKt.stringResource(R.string.LibTask_name_ai_dress, $composer8, 6);
                    $composer8.startReplaceGroup(1781590098);
                    boolean invalid$iv7 = $composer8.changed((PtuViewModel) (secondary)) | $composer8.changedInstance((Context) (tertiary)) | $composer8.changed(((PtuScreen) (primary)));
                    Object it$iv8 = $composer8.rememberedValue();
                    if (invalid$iv7 || it$iv8 == Composer.Companion.getEmpty()) {
                        Object value$iv8 = new ContentBuilder(17, ((PtuViewModel) (secondary)), (Context) (tertiary), ((PtuScreen) (primary)));
                        $composer8.updateRememberedValue(value$iv8);
                        it$iv8 = value$iv8;
                    }
                    kotlin.jvm.functions.Function1 contentUi2 = (kotlin.jvm.functions.Function1) (it$iv8);
                    $composer8.endReplaceGroup();
                    KmWidgetKt.CreateButton(host2, createButtonName4, contentUi2, $composer8, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            // Catches every index not matched above, so an unexpected index still composes the
            // upload button instead of failing.
            default: {
                Composer $composer9 = (Composer) ($composer);
                int $changed9 = ((Number) ($changed)).intValue();
                if ((($changed9 & 3) == 2) && $composer9.getSkipping()) {
                    $composer9.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-238212125, $changed9, -1, "com.brirarix.picture.core.page.shuziren.KouBoUploadScreen.KmContent.<anonymous> (KouBoUploadScreen.kt:54)");
                    }
                    // Uses a fixed task type and a literal label instead of a resource lookup,
                    // unlike the branches that read strings.
                    TaskType createButtonTaskType3 = TaskType.SHUZIREN;
                    $composer9.startReplaceGroup(1603039880);
                    // Here the view model is first and the screen third, the reverse of branches
                    // 3, 5 and 6, so the constructor arguments must follow this order.
                    boolean invalid$iv8 = $composer9.changedInstance((KouBoUploadViewModel) (primary)) | $composer9.changedInstance((Context) (secondary)) | $composer9.changed(((KouBoUploadScreen) (tertiary)));
                    Object it$iv9 = $composer9.rememberedValue();
                    if (invalid$iv8 || it$iv9 == Composer.Companion.getEmpty()) {
                        Object value$iv9 = new ContentBuilder(19, ((KouBoUploadViewModel) (primary)), (Context) (secondary), ((KouBoUploadScreen) (tertiary)));
                        $composer9.updateRememberedValue(value$iv9);
                        it$iv9 = value$iv9;
                    }
                    kotlin.jvm.functions.Function1 kbContent = (kotlin.jvm.functions.Function1) (it$iv9);
                    $composer9.endReplaceGroup();
                    // The label literal and the fixed mask are handed straight to CreateButton
                    // together with the remembered content builder.
                    KmWidgetKt.CreateButton(createButtonTaskType3, "生成视频", kbContent, $composer9, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
