package app.pay

/**
 * Where a purchase started; reported as "from" with the pay events and carried in the buy request.
 * USING: a usage limit was reached; BANNER: the Me tab's VIP banner; REFUND: the refund page;
 * LAUNCH: the paywall shown at app launch.
 */
enum class PayFrom(val value: String) {
    USING("using"),
    BANNER("banner"),
    REFUND("refund"),
    LAUNCH("launch");

    /** The same name under which some callers report it. */
    val src: String get() = value
}
