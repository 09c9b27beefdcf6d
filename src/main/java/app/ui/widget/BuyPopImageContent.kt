/*
 * Shows a purchase pop-up whose body is a remote product image, wrapped in a BuyButtonBox set up
 * as a buy-back pop with fixed source, page and tag values. The caller's title and description
 * become the box's sourceTag and subtitle, and the box's status value reaches onStatusChange
 * through toString. Inside the box, the image fills the width, a close button sits at the top end,
 * and an agreement check is added only for products with a non-empty period.
 */
package app.ui.widget

import app.pay.PayFrom
import app.pay.PopType
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.vip.buy.DialogCloseAction
import com.brirarix.picture.vip.data.VipProduct

@Composable
fun buyPopImageContent(
    product: VipProduct,
    popSource: PayFrom,
    title: String,
    description: String,
    onStatusChange: (String?) -> Unit,
    onDismiss: (String?) -> Unit
) {

    // isAgree is a constant true lambda, so it does not read the VipAgreementCheck drawn below.
    BuyButtonBox(modifier = Modifier
        .fillMaxWidth(),
        payType = product.payType,
        product = product,
        source = "vip-pop-link",
        pageFrom = "dialog_close",
        tag = "exp",
        payFrom = popSource,
        popType = PopType.BUY_BACK_POP,
        sourceTag = title,
        subtitle = description,
        onStatusChange = { paid -> onStatusChange(paid.toString()) },
        isAgree = { true }
    ) {

        AsyncImage(
            ImageRequest.Builder(LocalContext.current).apply {
                // popImage goes straight to Coil as the request data; FillWidth scales the image
                // to the box width and keeps its aspect ratio, so the pop's height follows the
                // image.
                data(product.popImage)
            }.build(),
            "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        // Remembered so the timestamp handed to DialogCloseAction on each close tap persists
        // between recompositions; it starts at 0.
        var lastClickTime = remember { mutableLongStateOf(0L) }

        IconButton(content = { Icons.Close() }, onClick = {
            DialogCloseAction(lastClickTime, onClose = onDismiss)
        }, modifier = Modifier.padding(top = 12.dp, end = 16.dp)
            .align(Alignment.TopEnd))



        // A null period and an empty one both skip the check, because the safe call yields null,
        // which does not equal true.
        if (product.period?.isNotEmpty() == true) {
            Box(modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomStart), contentAlignment = Alignment.TopStart) {
                VipAgreementCheck(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 16.dp), product
                )
            }
        }


    }

}
