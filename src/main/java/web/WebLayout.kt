/*
 * Embeds a full-size web view for a url in Compose.
 */
package web

import view.WebViewFactory
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WebLayout(url:String){
     val modifier = Modifier
        .fillMaxSize()

     AndroidView(
         factory = remember(url) {
             WebViewFactory(url)
         },
        modifier)
}
