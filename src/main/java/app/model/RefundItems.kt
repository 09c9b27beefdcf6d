package app.model

import com.brirarix.picture.R
import model.HeaderItem

/** The VIP benefits shown in the refund page's second confirm. */
object RefundItems {
    val items: List<HeaderItem> = listOf(
        HeaderItem(R.drawable.ic_vip_feature_all, "全部功能"),
        HeaderItem(R.drawable.ic_vip_feature_noads, "去除广告"),
        HeaderItem(R.drawable.ic_vip_feature_watermark, "无水印"),
        HeaderItem(R.drawable.ic_vip_feature_resolution, "高清画质"),
    )
}
