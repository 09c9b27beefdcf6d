package app.me.settings

import android.app.Activity
import androidx.compose.runtime.Composable
import app.ui.widget.AppTopBar

/** The order list's top bar: 历史订单 (order history), back closes [activity]. */
@Composable
fun TabLayoutContent(activity: Activity) {
    AppTopBar("历史订单", onBack = { activity.finish() })
}
