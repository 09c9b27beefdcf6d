package app.vip

/**
 * The kind of membership the backend reports in the refund info ("level"): none, a paying member,
 * a trial (experiment) member, or a lifetime member. A trial member may refund past the limit.
 */
enum class VipLevel(val value: String) {
    NONE("none"),
    NORMAL("normal"),
    EXPERIMENT("experiment"),
    FOREVER("forever");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): VipLevel = entries.firstOrNull { it.value == value } ?: NONE
    }
}
