package app.storage

/**
 * Keys of the integer settings read through [MmkvStore.getInt]; [key] is the name the value is
 * stored under, the same name the writers pass to MMKV directly (e.g. "start_times").
 */
enum class ConfigKey(val key: String) {
    KEY_PRIVACY_CONFIRM_VERSION("privacy_confirm_version"),
    KEY_SHOW_BUY_TIMES("show_buy_times"),
    KEY_SHOW_BUY_POPUP_TIMES("show_buy_popup_times"),
    KEY_FIRST_VERSION_CODE("first_version_code"),
    KEY_USE_TIMES("use_times"),
    KEY_AGE("age"),
    KEY_GENDER("gender"),
    KEY_LAST_REPORT_HEART_BEAT_DAY("last_heart_beat_day"),
    KEY_REGISTER_USER("register"),
    KEY_CLICK_FEEDBACK_TIMES("click_feedback_times"),
    KEY_START_TIMES("start_times"),
}
