package buy

import android.content.Context
import com.brirarix.picture.vip.data.VipProduct
import coil.Coil
import coil.request.ImageRequest

class ProductLinkAction(private val product: VipProduct?, private val context: Context) {
    fun run() {
        val popImage = product?.popImage.orEmpty()
        // orEmpty folds a null product and a null pop image into the same skip.
        if (popImage.isNotEmpty()) {
            val request = ImageRequest.Builder(context = context).apply { data(product?.popImage) }.build()
            // Load the image on the app's image loader so it is cached ahead of use
            Coil.imageLoader(context).enqueue(request)
        }
    }
}
