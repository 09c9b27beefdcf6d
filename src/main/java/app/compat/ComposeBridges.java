package app.compat;

import androidx.activity.ComponentActivity;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The decompiled Kotlin dispatchers (app/ui: ThemeRecomposer, ContentLambda, VisibilityContentLambda, ...)
 * call composables in their compiled form, with an explicit Composer and the changed/default flags, from
 * plain invoke() bodies. The Compose compiler rejects that in Kotlin; Java may make the same call. Each
 * method here takes the lowered parameters {@code (..., Composer composer, int changed[, int defaults])}
 * and calls the composable's JVM form; composable lambdas are passed as Object (at run time they are the
 * Function2/Function3 the lowered signature takes). Kotlin call sites import these by name.
 */
@SuppressWarnings("unchecked")
public final class ComposeBridges {
    private ComposeBridges() {
    }

    /** Compose's own restart helper (internal in Kotlin): keeps the force bit and the stable bits. */
    public static int updateChangedFlags(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static ComposableLambda rememberComposableLambda(int key, boolean tracked, Object block, Composer composer, int changed) {
        return androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(key, tracked, block, composer, changed);
    }

    public static void BackHandler(boolean enabled, Function0<Unit> onBack, Composer composer, int changed, int defaults) {
        androidx.activity.compose.BackHandlerKt.BackHandler(enabled, onBack, composer, changed, defaults);
    }

    public static String stringResource(int id, Composer composer, int changed) {
        return androidx.compose.ui.res.StringResources_androidKt.stringResource(id, composer, changed);
    }

    /** The colour in its packed form (the value of androidx.compose.ui.graphics.Color). */
    public static long colorResource(int id, Composer composer, int changed) {
        return androidx.compose.ui.res.ColorResources_androidKt.colorResource(id, composer, changed);
    }

    public static PagerState rememberPagerState(int initialPage, float initialPageOffsetFraction, Function0<Integer> pageCount,
                                                Composer composer, int changed, int defaults) {
        return androidx.compose.foundation.pager.PagerStateKt.rememberPagerState(initialPage, initialPageOffsetFraction, pageCount, composer, changed, defaults);
    }

    /** material3 Scaffold; its JVM name is mangled, so this goes through ComposeWrappers.scaffold. */
    public static void Scaffold(Modifier modifier, Object topBar, Object bottomBar, Object snackbarHost, Object floatingActionButton,
                                int floatingActionButtonPosition, long containerColor, long contentColor, WindowInsets contentWindowInsets,
                                Object content, Composer composer, int changed, int defaults) {
        ComposeWrappers.scaffold(modifier, (Function2<Composer, Integer, Unit>) topBar, (Function2<Composer, Integer, Unit>) bottomBar,
                (Function2<Composer, Integer, Unit>) snackbarHost, (Function2<Composer, Integer, Unit>) floatingActionButton,
                floatingActionButtonPosition, containerColor, contentColor, contentWindowInsets,
                (Function3<androidx.compose.foundation.layout.PaddingValues, Composer, Integer, Unit>) content, composer, changed, defaults);
    }

    /** foundation HorizontalPager (mangled JVM name), through ComposeWrappers.horizontalPager; pageSpacing is a boxed Dp. */
    public static void HorizontalPager(PagerState state, Modifier modifier, androidx.compose.foundation.layout.PaddingValues contentPadding,
                                       androidx.compose.foundation.pager.PageSize pageSize, int beyondViewportPageCount, Object pageSpacing,
                                       androidx.compose.ui.Alignment.Vertical verticalAlignment,
                                       androidx.compose.foundation.gestures.TargetedFlingBehavior flingBehavior, boolean userScrollEnabled,
                                       boolean reverseLayout, Object key, androidx.compose.ui.input.nestedscroll.NestedScrollConnection pageNestedScrollConnection,
                                       androidx.compose.foundation.gestures.snapping.SnapPosition snapPosition, Object pageContent,
                                       Composer composer, int changed, int changed1, int defaults) {
        ComposeWrappers.horizontalPager(state, modifier, contentPadding, pageSize, beyondViewportPageCount, pageSpacing, verticalAlignment,
                flingBehavior, userScrollEnabled, reverseLayout, (Function1<Integer, Object>) key, pageNestedScrollConnection, snapPosition,
                (kotlin.jvm.functions.Function4<androidx.compose.foundation.pager.PagerScope, Integer, Composer, Integer, Unit>) pageContent,
                composer, changed, changed1, defaults);
    }

    // Project composables. Those called on an object or facade (StatusBar.HideStatusBar, ...) sit in a nested
    // class of the same name, so that the Kotlin caller only changes its import.

    public static void KmAppTheme(Object content, Composer composer, int changed) {
        app.theme.AppThemeKt.KmAppTheme((Function2<Composer, Integer, Unit>) content, composer, changed);
    }

    public static void AppButton(String title, Function0<Unit> onBack, Modifier modifier, Composer composer, int changed, int defaults) {
        app.ui.widget.AppButtonKt.AppButton(title, onBack, modifier, composer, changed, defaults);
    }

    public static void TagItem(boolean selected, String text, Object onTagClick, Composer composer, int changed) {
        app.ui.component.TabListKt.TagItem(selected, text, (Function1<String, Unit>) onTagClick, composer, changed);
    }

    public static final class AppTheme {
        private AppTheme() {
        }

        public static void ThemedContent(Object content, Composer composer, int changed) {
            app.ui.AppTheme.INSTANCE.ThemedContent((Function2<Composer, Integer, Unit>) content, composer, changed);
        }
    }

    public static final class StatusBar {
        private StatusBar() {
        }

        public static void HideStatusBar(ComponentActivity activity, Composer composer, int changed) {
            app.ui.widget.StatusBar.INSTANCE.HideStatusBar(activity, composer, changed);
        }
    }

    public static final class TitleBar {
        private TitleBar() {
        }

        public static void Content(String title, Function0<Unit> onBack, Modifier modifier, Composer composer, int changed, int defaults) {
            app.ui.widget.TitleBar.INSTANCE.Content(title, onBack, modifier, composer, changed, defaults);
        }
    }

    public static final class AppNavigator {
        private AppNavigator() {
        }

        public static void Host(app.base.BaseComposable screen, cafe.adriel.voyager.navigator.NavigatorDisposeBehavior disposeBehavior,
                                Function1<cafe.adriel.voyager.core.screen.Screen, Boolean> onBackPressed, String key, Object content,
                                Composer composer, int changed, int defaults) {
            navigation.AppNavigator.INSTANCE.Host(screen, disposeBehavior, onBackPressed, key,
                    (Function3<app.navigation.ChatSession, Composer, Integer, Unit>) content, composer, changed, defaults);
        }
    }

    public static final class OrderListLayouts {
        private OrderListLayouts() {
        }

        public static void OrderItemLayout(com.brirarix.picture.core.home.tab.me.OrderInfo info, Composer composer, int changed) {
            app.me.settings.OrderListLayouts.INSTANCE.OrderItemLayout(info, composer, changed);
        }
    }

    public static final class WebLayout {
        private WebLayout() {
        }

        public static void Content(String url, Composer composer, int changed) {
            web.WebLayoutKt.WebLayout(url, composer, changed);
        }
    }
}
