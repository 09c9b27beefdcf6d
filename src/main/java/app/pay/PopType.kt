package app.pay

/** Which buy popup or page a purchase came through; reported as "btn_from". */
enum class PopType(val value: String) {
    BUY_BACK_POP("buy_back_pop"),
    BUY_CLICK_BACK("buy_click_back"),
    BUY_CLICK_CLOSE("buy_click_close"),
    BUY_COUNT("buy_count"),
    BUY_PAGE("buy_page"),
    UNKNOWN("unknown")
}
