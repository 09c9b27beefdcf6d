/*
 * Renders the privacy-consent card as a composable that a caller invokes with a ColumnScope: a
 * bold centered title, a body of policy text carrying two tappable agreement links, an agree
 * button and a cancel text button. The links are tagged ranges in an AnnotatedString, and each
 * tap's character offset is handed to AgreementLinkClick along with the built text and the
 * context. Both buttons route through ThrottledClickAction with their own remembered timestamp.
 * Kind 0 starts initialization through the PrivacyViewModel and then continues via the
 * ChatSession, while kind 1 finishes the hosting activity.
 */
package app.privacy

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.ChatSession
import app.theme.ColorPalette
import com.brirarix.picture.R
import com.brirarix.picture.core.privacy.PrivacyViewModel

/**
 * 隐私协议弹窗内容
 */
class PrivacyCardContent(
    val context: Context,
    val viewModel: PrivacyViewModel,
    val navigator: ChatSession,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        // The ColumnScope argument p1 is never read; the content is laid out in its own padded
        // Column instead.
        Column(
            Modifier
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.to_use_ai_art_please_read_and_agree_privacy_policy),
                color = ColorPalette.titleText,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // The text is rebuilt on every recomposition, but it is also a remember key compared
            // with equals, so an unchanged text keeps the same click lambda.
            val builder = AnnotatedString.Builder()
            builder.append("1、我们会遵守隐私政策收集、使用信息, 但不会仅因同意本隐私政策而采用强制捆绑的方式收集信息\n")
            builder.append("2、为了识别您的设备账号、方便注册认证, 我们会申请获取你的手机号码、SIM序列号、IMEI、ICCID等权限;" + "为了您浏览咨询及缓存文件,我们会申请存储权限;" + "为了向您展示本地视频内容,我们可能会申请位置权限;" + "为了您可以正常使用我们的功能,我们可能会申请相机、录音权限;" + "只有经过明示授权才会在实现功能或服务时使用;\n")
            builder.append("3、您可查看完整版")
            // Each link pushes a style and then an annotation, so the two pops that follow close
            // the annotation first and the green style second; dropping either would carry the
            // color or the tag into the following text.
            builder.pushStyle(
                SpanStyle(
                    color = Color(0xFF26FE74),
                )
            )
            // The tag tells the two links apart, and the annotation value is the address for that
            // link; both are looked up from the tapped offset, not from this call.
            builder.pushStringAnnotation(tag = "user", annotation = "http://web.example/pic/user_agreement")
            builder.append("《用户服务协议》")
            builder.pop()
            builder.pop()
            builder.append("与")
            builder.pushStyle(
                SpanStyle(
                    color = Color(0xFF26FE74),
                )
            )
            builder.pushStringAnnotation(tag = "privacy", annotation = "http://web.example/pic/privacy")
            builder.append("《隐私政策》")
            builder.pop()
            builder.pop()
            val annotatedText = builder.toAnnotatedString()

            // ClickableText passes only the tapped character offset; deciding whether that offset
            // falls inside a tagged range is left to the handler.
            ClickableText(
                text = annotatedText,
                modifier = Modifier
                    .padding(bottom = 8.dp),
                style = TextStyle(
                    color = Color(0xFFBCBCBC),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 25.sp
                ),
                onClick = remember(annotatedText, context) {
                    // One handler is created per distinct text and context pair and wrapped in the
                    // (Int) -> Unit shape that onClick expects.
                    val handler = AgreementLinkClick(annotatedText, context, 0)
                    val onOffset: (Int) -> Unit = { offset -> handler.invoke(offset) }
                    onOffset
                }
            )

            // The timestamp survives recomposition, so throttling holds across redraws; the cancel
            // button has its own state, so a tap on agree never delays a tap on cancel.
            val lastClickTime = remember { mutableLongStateOf(0L) }
            // Kind 0 receives the view model as target and the navigator as extra; let wraps the
            // action because onClick needs () -> Unit while invoke returns Any?.
            Button(
                ThrottledClickAction(lastClickTime, viewModel, navigator, 0).let { action -> { action() } },
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(8.dp, 8.dp, 8.dp, 8.dp),
                colors = ButtonDefaults.buttonColors(Color(0xFF26FE74), Color(0xFF001C1C)),
                contentPadding = PaddingValues(vertical = 16.dp),
                content = {
                    Text(text = stringResource(R.string.agree))
                },
            )

            val lastClickTime2 = remember { mutableLongStateOf(0L) }
            // Kind 1 receives the context as extra, which the action uses to find the Activity to
            // finish.
            TextButton(
                ThrottledClickAction(lastClickTime2, viewModel, context, 1).let { action -> { action() } },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp, 8.dp, 8.dp, 8.dp),
                contentPadding = PaddingValues(0.dp),
                content = {
                    Text(text = stringResource(R.string.cancel))
                },
            )
        }
    }
}
