package model

import androidx.annotation.DrawableRes

/** One item of a header row (the paywall's and refund page's VIP benefits): an icon and a label. */
data class HeaderItem(@DrawableRes val iconRes: Int, val label: String)
