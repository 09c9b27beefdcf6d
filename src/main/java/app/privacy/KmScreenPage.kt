/*
 * Shows one of six screens, chosen by the integer type given at construction; the same value fixes
 * both the route string and the composable that KmContent draws. Each branch creates its own
 * remembered state, so that state exists only while that branch is composed. Navigation comes from
 * LocalNavigation.current and is passed down to the delete-account and feedback screens.
 */
package app.privacy

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import account.DeleteAccountContent
import account.DeleteAccountReasonSection
import app.alipay.AlipayWebPage
import app.bririvel.KouBoScreenLambda
import app.bririvel.BottomVoiceChoose
import app.navigation.LocalChatSession as LocalNavigation
import app.base.BaseComposable
import app.ui.widget.AppButton
import app.ui.widget.AppTopBar
import app.theme.ColorPalette
import app.theme.KmAppTheme
import developer.QAContent
import developer.QAScreenLambdas
import feedback.FeedbackContent
import feedback.FeedbackFormContent
import feedback.FeedbackScreenLambdas

class KmScreenPage(
    private val type: Int,
) : BaseComposable() {
    /**
     * Set once at construction; any type outside 0 to 5 falls back to "privacy", so type 9 yields
     * "privacy".
     */
    override val route: String =
        when (type) {
            0 -> "privacy"
            1 -> "alipay"
            2 -> "delete_account"
            3 -> "QA"
            4 -> "feedback"
            5 -> "koubo"
            else -> "privacy"
        }

    @Composable
    override fun KmContent() {
        when (type) {
            0 -> PrivacyLayout()
            1 -> KmAppTheme { AlipayWebPage() }
            2 -> {
                // DeleteAccountContent receives this flag and can set it true to open the reason
                // dialog below; a back press or a tap outside sets it false again.
                val showBottomSheet = remember { mutableStateOf(false) }
                val navController = LocalNavigation.current
                Scaffold(
                    topBar = { AppTopBar("注销账号") },
                    containerColor = ColorPalette.background,
                    content = { DeleteAccountContent(it, navController, showBottomSheet) }
                )
                if (showBottomSheet.value) {
                    // Remembered inside the if, so it leaves composition when the dialog closes,
                    // and each reopening starts with a fresh selection.
                    val selectedReason = remember { mutableStateOf("") }
                    Dialog(
                        onDismissRequest = { showBottomSheet.value = false },
                        properties = DialogProperties(
                            dismissOnBackPress = true,
                            dismissOnClickOutside = true
                        ),
                        content = { DeleteAccountReasonSection(navController, selectedReason) }
                    )
                }
            }
            // QAContent receives this page itself together with the scaffold's padding.
            3 -> Scaffold(
                topBar = QAScreenLambdas.topBar,
                containerColor = ColorPalette.background,
                content = { paddingValues -> QAContent(this@KmScreenPage, paddingValues) }
            )
            4 -> {
                // Both text states are shared by the bottom bar and the form, so what the form
                // edits is what FeedbackContent reads when it acts.
                val problemState = remember { mutableStateOf("") }
                val phoneState = remember { mutableStateOf("") }
                // The scope is tied to this composition, so coroutines launched through it by the
                // bottom bar are cancelled once the screen leaves composition.
                val coroutineScope = rememberCoroutineScope()
                val callback = LocalNavigation.current
                // FeedbackContent and FeedbackFormContent each return a function: the bottom bar
                // calls its result with no argument, and the content slot calls its result with
                // the scaffold padding.
                Scaffold(
                    topBar = FeedbackScreenLambdas.topBar,
                    bottomBar = { FeedbackContent(problemState, coroutineScope, callback, phoneState)() },
                    containerColor = ColorPalette.background,
                    content = { FeedbackFormContent(problemState, phoneState)(it) }
                )
            }
            else -> Scaffold(
                // The bodies of the KouBo screen's static lambdas (KouBoScreenLambdas, LambdaFunction):
                // its title bar, the offset layer at the bottom, the scaffold content.
                topBar = { AppButton("数字人口播") },
                bottomBar = { BottomVoiceChoose() },
                containerColor = ColorPalette.background,
                content = { KouBoScreenLambda.instance(it) }
            )
        }
    }
}
