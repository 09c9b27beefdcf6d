package header

/**
 * Which header the paywall ([buy.BuyScreen]) shows above its products: [SECOND] the common header
 * (the VIP benefits, buy.headerCommon), any other the header video (buy.headerVideo).
 * buy/EnumSwitchMap.java maps the ordinals.
 */
enum class HeaderVideoType {
    FIRST,
    SECOND,
}
