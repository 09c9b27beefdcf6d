package app.settings

/**
 * Settings of the attribution SDK configured by [app.config.SdkConfig]: whether it is on and the
 * three optional values the remote config may supply.
 */
class SdkSettings(
    @JvmField val enable: Boolean,
    @JvmField val appId: String?,
    @JvmField val channel: String?,
    @JvmField val extra: String?,
) {
    /** Bits of [mask] mark the arguments that take their default value (false / null). */
    constructor(enable: Boolean, appId: String?, channel: String?, extra: String?, mask: Int) : this(
        if (mask and 1 != 0) false else enable,
        if (mask and 2 != 0) null else appId,
        if (mask and 4 != 0) null else channel,
        if (mask and 8 != 0) null else extra,
    )
}
