package buy

import android.content.Context
import com.brirarix.picture.vip.data.VipProduct
import app.imageloader.ImageLoaderHolder
import app.imageloader.RealImageLoader
import coil.request.ImageRequest
import app.state.RequestDisposable
import kotlinx.coroutines.launch

class ProductLinkAction(private val product: VipProduct?, private val context: Context) {
    fun run() {
        val popImage = product?.popImage.orEmpty()
        // orEmpty folds a null product and a null pop image into the same skip.
        if (popImage.isNotEmpty()) {
            val request = ImageRequest.Builder(context = context).apply { data(product?.popImage) }.build()
            // The cast is needed to reach the loader's scope; it throws for any other
            // implementation.
            val imageLoader = ImageLoaderHolder.getImageLoader(context) as RealImageLoader
            // Load the image on the loader's own scope so it is cached ahead of use
            imageLoader.scope.launch { imageLoader.execute(request) }
            request.target
            RequestDisposable(1)
        }
    }
}
