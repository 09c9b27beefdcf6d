/*
 * Compose building blocks for the VIP purchase flow. A clickable box launches the purchase
 * activity through BuyContract and hands its result to BuyPayResult. Four dialogs wrap pop-up
 * purchase content and cannot be dismissed by back press or an outside tap. There is also a
 * selectable payment-method row and an agreement line with linked terms. Purchase outcomes leave
 * these composables only through onStatusChange callbacks, and the dialogs close only when their
 * content calls onDismissRequest.
 */
package app.ui.widget

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.pay.PayFrom
import app.pay.PopType
import app.navigation.LocalChatSession
import app.pay.PayType
import app.privacy.AgreementLinkClick
import app.me.settings.ClickableModifier
import app.vip.buy.BoolCallbackAction
import com.brirarix.picture.R
import com.brirarix.picture.core.page.buy.activities.BuyContract
import com.brirarix.picture.vip.data.VipProduct

// The JVM names (buyButtonBox, buyPopMate, ...) are the ones the Java restart lambdas call.
@Composable
@JvmName("buyButtonBox")
fun BuyButtonBox(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopStart,
    payType: PayType,
    product: VipProduct,
    source: String,
    pageFrom: String,
    tag: String,
    payFrom: PayFrom,
    popType: PopType,
    sourceTag: String,
    subtitle: String,
    onStatusChange: (Boolean) -> Unit,
    isAgree: () -> Boolean,
    content: @Composable BoxScope.() -> Unit,
) {
    // The current chat-session composition local, passed into the result callback so that
    // BuyPayResult can act on it.
    val navMap = LocalChatSession.current
    val coroutineScope = rememberCoroutineScope()
    val contract = BuyContract()
    // Keyed on all three inputs, so the same callback object survives recompositions and is
    // rebuilt only when the scope, the status listener or the session changes.
    val callback = remember(coroutineScope, onStatusChange, navMap) {
        BuyPayResult(coroutineScope, onStatusChange, navMap)
    }
    // Registers the contract with the activity result registry during composition, so the launcher
    // exists before any click. Results from the purchase activity arrive at the callback above.
    val launcher = rememberLauncherForActivityResult(contract, callback)

    // The whole box is the tap target. Every purchase parameter goes to noRippleClickable, and tag
    // is passed twice: once inside the click label and once raw, at the end.
    Box(
        modifier = modifier.noRippleClickable("$tag-确认支付", isAgree, onStatusChange, launcher, payType, product, source, pageFrom, payFrom, popType, sourceTag, subtitle,tag),
        contentAlignment = alignment,
        content = content
    )
}

/**
 * Non-dismissable dialog for image-style purchase content. Unlike Mate and Sale, this calls
 * buyPopImageContent directly rather than invoking a returned composable lambda.
 */
@Composable
@JvmName("buyPopImage")
fun BuyPopImage(
    product: VipProduct,
    payFrom: PayFrom,
    sin: String,
    title: String,
    onStatusChange: (Boolean) -> Unit,
    onDismissRequest: (Boolean) -> Unit,
) {
    // With the first two flags false, back press and outside taps do not trigger onDismissRequest,
    // so only the content's own close path hides the dialog.
    Dialog(onDismissRequest = { onDismissRequest(false) }, properties = DialogProperties(false, false, false)) {
        // The content reports status as a string, and only the exact text "true" maps to true.
        // Every close from the content reports false to the caller.
        buyPopImageContent(product, payFrom, sin, title, { onStatusChange(it == "true") }, { onDismissRequest(false) })
    }
}

@Composable
@JvmName("buyPopMate")
fun BuyPopMate(
    product: VipProduct,
    payFrom: PayFrom,
    title: String,
    marketingContent: String,
    onStatusChange: (Boolean) -> Unit,
    onDismissRequest: (Boolean) -> Unit,

) {
    // BuyPopMateContent returns a composable lambda, and the trailing () runs it inside the
    // dialog.
    Dialog(onDismissRequest = { onDismissRequest(false) }, properties = DialogProperties(false, false, false)) {
        BuyPopMateContent(product, payFrom, title, marketingContent, { onStatusChange(it == "true") }, { onDismissRequest(false) })()
    }
}

/**
 * Unlike the Image and Mate dialogs, Sale passes both callbacks through unchanged, so the
 * content's own booleans reach the caller.
 */
@Composable
@JvmName("buyPopSale")
fun BuyPopSale(
    product: VipProduct,
    payFrom: PayFrom,
    sin: String,
    title: String,
    onStatusChange: (Boolean) -> Unit,
    onDismissRequest: (Boolean) -> Unit,
) {
    Dialog(onDismissRequest = { onDismissRequest(false) }, properties = DialogProperties(false, false, false)) {
        BuyPopSaleContent(product, payFrom, sin, title, onStatusChange, onDismissRequest)()
    }
}

/**
 * The only dialog here without a JvmName, so it keeps its default generated name.
 */
@Composable
fun BuyPopup_Mail(
    product: VipProduct,
    sin: String,
    payFrom: PayFrom,
    pageFrom: String,
    sourceTag: String,
    onStatusChange: (Boolean) -> Unit,
    onDismissRequest: (Boolean) -> Unit,
) {
    Dialog(onDismissRequest = { onDismissRequest(false) }, properties = DialogProperties(false, false, false)) {
        BuyPopupMail(product, sin, payFrom, pageFrom, sourceTag, onStatusChange, onDismissRequest)()
    }
}

/**
 * One selectable payment-method row: a radio-style mark, the method icon and its title, all
 * sharing one click handler.
 */
@Composable
fun PayTypeSimpleRow(
    modifier: Modifier = Modifier,
    payType: PayType,
    checked: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier.composed {
            // Applying ClickableModifier inside composed builds it per element during composition.
            // The label is a prefix joined with payType.label.
            ClickableModifier("支付方式-${payType.label}", onClick, 0)(this)
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // Swaps between the selected and unselected mipmap according to checked. The row itself
        // holds no selection state.
        Image(
            painterResource(if (checked) R.mipmap.image_bottomsheet_selected else R.mipmap.image_bottomsheet_unselected),
            contentDescription = "cb",
            modifier = Modifier.size(18.dp),
            contentScale = ContentScale.Crop
        )

        Image(
            painterResource(payType.iconRes),
            contentDescription = "ic",
            modifier = Modifier.size(20.dp),
            contentScale = ContentScale.Crop
        )

        Text(text = payType.title, color = Color.White, fontSize = 14.sp)
    }
}

/**
 * Shows a local, unreported agreement checkbox, tappable links to the two agreements and a price
 * line below.
 */
@Composable
fun VipAgreementCheck(modifier: Modifier = Modifier, product: VipProduct) { // VIP协议
    // Starts unchecked and is remembered without keys, so it survives recomposition but not
    // leaving composition.
    val checked = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The style push at 180 stays open across both links, so both are green. Each annotation is
    // popped right after its text, and the final pop closes the style.
    val annotatedString = buildAnnotatedString {
        append("加入会员代表您同意")
        pushStyle(SpanStyle(color = Color(0xFF51CC95)))
        pushStringAnnotation(
            tag = "vip", annotation = "http://pages.example/pic/vip"
        )
        append("《VIP扣费协议》、")
        pop()
        pushStringAnnotation(
            tag = "user", annotation = "http://pages.example/pic/user_agreement"
        )
        append("《用户服务协议》 ")
        pop()
        pop()
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Row(verticalAlignment = Alignment.CenterVertically) {
            // Toggling changes only this local state, and AgreementCheckIcon reads it to draw the
            // mark.
            IconButton(onClick = { checked.value = !checked.value }) {
                AgreementCheckIcon(checked)
            }
            ClickableText(
                text = annotatedString, style = TextStyle(
                    color = Color(0xCCD3D3D3), // #CCD3D3D3
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                ), onClick = remember(annotatedString, context) {
                    // The resulting handler is invoked with the tapped character offset in
                    // annotatedString. Because AnnotatedString compares by value, an identical
                    // rebuild keeps the same remembered handler.
                    AgreementLinkClick(annotatedString, context, -1) as (Int) -> Unit
                })
        }
        // Uses product.content when it is non-null. Otherwise discount and price fill the
        // resource's format arguments, in that order.
        Text(
            text = product.content ?: stringResource(
                R.string.content_pop_sale, product.discount, product.price
            ),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = Color(0x88D3D3D3),
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal // 400
        )
    }
}
