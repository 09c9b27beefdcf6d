package app.tracking2

/** The kind of an analytics event; [value] is what the event's "event_type" field carries. */
enum class EventType(val value: String) {
    EVENT("event"),
    STARTUP("startup"),
    HEARTBEAT("heartbeat"),
    INSTALL("install"),
    START_PAY("start_pay"),
    START_WECHAT_PAY("start_wechat_pay"),
    LOGINPAY("loginpay"),
}
