package app.vip.buy

import androidx.annotation.DrawableRes

/** One VIP benefit shown on the purchase page: its caption and icon. */
data class PickOptionsFactory(
    val title: String,
    @DrawableRes val iconRes: Int,
)
