/*
 * Function2 that, given a Composer, calls one composable chosen by kind, passes it the stored
 * changed flags and returns Unit. One class serves many screens, so instances differ only in their
 * two ints. Every case passes the same adjusted flags. Adding a screen means adding a new case
 * number while leaving existing numbers unchanged, since each kind value in use maps to a fixed
 * function.
 */
package app.privacy;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.login.LoginComposablesKt;
import app.login.LoginScreen3;
import app.home.MainScreen2;
import app.me.settings.MeSettings;
import app.me.settings.MeTabKt;
import app.me.settings.OrderListLayouts;
import app.ui.widget.KmWidgetKt;
import app.guide.GuideScreenKt;
import app.refund.ui.RefundScreenKt;
import buy.BuyScreenKt;
import ai.video.demo.AiVideoScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableLambdaWrapper implements Function2 {
    /**
     * Selects the composable: 0 to 28 each have a case, and 29 or any other value, negatives
     * included, falls to default and calls noVipLayout.
     */
    public final int kind;
    /**
     * Flags fixed when the wrapper is built; every invoke uses them in place of the incoming
     * argument.
     */
    public final int changed;

    public ComposableLambdaWrapper(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR 1 sets the lowest flag bit before updateChangedFlags adjusts the flags; for example,
        // changed 0 gives 1 as input and changed 6 gives 7.
        int changed = this.changed;
        int kind = this.kind;
        // Example: kind 12 reaches AiVideoScreenKt.ContentPage with the same adjusted flags.
        switch (kind) {
            case 0:
                PrivacyScreen.PrivacyLayout(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            // Cases 1 to 3 and cases 4 to 5 call into two different login holders.
            case 1:
                LoginComposablesKt.LoginLayout(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 2:
                LoginComposablesKt.LoginAgreements(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 3:
                LoginComposablesKt.LoginButton(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 4:
                LoginScreen3.loginLayout(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 5:
                LoginScreen3.loginAgreements(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 6:
                MainScreen2.HomeLayout(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            // Kinds 7 and 8 both call MeSettings.MeSettings, so either value gives the same
            // result.
            case 7:
                MeSettings.MeSettings(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 8:
                MeSettings.MeSettings(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            // Kinds 9 to 13 reach single composables in MeTabKt, OrderListLayouts.INSTANCE,
            // KmWidgetKt, AiVideoScreenKt and BuyScreenKt.
            case 9:
                MeTabKt.MeHeader(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 10:
                // EmptyLayout is reached through the INSTANCE object rather than a static holder.
                OrderListLayouts.INSTANCE.EmptyLayout(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 11:
                KmWidgetKt.FaceExampleLine(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 12:
                AiVideoScreenKt.ContentPage(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 13:
                BuyScreenKt.headerCommon(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            // Kinds 14 to 25 all call into GuideScreenKt, one page or row per number.
            case 14:
                GuideScreenKt.AIStartPage(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 15:
                GuideScreenKt.GuideItemsRow(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 16:
                GuideScreenKt.RobotHeaderTextRow(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 17:
                GuideScreenKt.QuestionList(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 18:
                GuideScreenKt.AskQuestionPage(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 19:
                GuideScreenKt.GenderRow(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 20:
                GuideScreenKt.AskVideoPage(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 21:
                GuideScreenKt.EnterAIPage(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 22:
                GuideScreenKt.GenderPage(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 23:
                GuideScreenKt.HelloPage(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 24:
                GuideScreenKt.IntroduceSecondPage(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 25:
                GuideScreenKt.AskAIPage(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            // Kinds 26 to 28 and the default all call into RefundScreenKt.
            case 26:
                RefundScreenKt.unsubscribeRenewalVipLayout(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 27:
                RefundScreenKt.foreverInfoPage(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 28:
                RefundScreenKt.unsubscribeScreen(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            default:
                RefundScreenKt.noVipLayout(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
        }
        // Unit is returned whichever branch ran, because Function2 must return a value.
        return Unit.INSTANCE;
    }
}
