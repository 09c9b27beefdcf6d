package view

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

/** Builds the page's WebView: JavaScript on, links kept inside it, [url] loaded. */
class WebViewFactory(private val url: String) : (Context) -> WebView {
    override fun invoke(context: Context): WebView = WebView(context).apply {
        settings.javaScriptEnabled = true
        webViewClient = WebViewClient()
        loadUrl(this@WebViewFactory.url)
    }
}
