package app.error

/**
 * The error codes the backend answers with (chat replies and other calls), and what the app does
 * with them. Callers branch on the ordinal: 1 and 3 show the message, 2 opens the paywall.
 */
enum class ChatError(val code: Int, val key: String) {
    UNKNOWN(-1, "unknown"),
    SENSITIVE(1001, "sensitive_content"),
    USING_TIMES_LIMIT(1002, "using_times_limit"),
    SERVER_BUSY(1003, "server_busy");

    companion object {
        @JvmStatic
        fun fromCode(code: Int): ChatError = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
