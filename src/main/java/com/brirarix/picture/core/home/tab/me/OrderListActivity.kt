/*
 * Shows the order list screen in Compose, passing it an order list that is created empty here and
 * the activity itself.
 */
package com.brirarix.picture.core.home.tab.me

import android.os.Bundle
import androidx.activity.compose.setContent
import com.brirarix.picture.base.KmComponentActivity
import app.me.settings.OrderListScreen

class OrderListActivity : KmComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val orders = arrayListOf<OrderInfo>()
        setContent {
            OrderListScreen(orders, this)
        }
    }
}
