package app.pay

/** The ways to pay for a product; the backend names them ("alipay", "wechat") in `pay_type`. */
enum class PayType(val tag: String) {
    ALIPAY("alipay"),
    WECHAT("wechat");

    companion object {
        /** Unknown names pay by Alipay, like a product without pay types. */
        @JvmStatic
        fun fromName(name: String?): PayType = entries.firstOrNull { it.tag == name } ?: ALIPAY
    }
}
