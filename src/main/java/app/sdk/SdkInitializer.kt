package app.sdk

import app.config.SdkConfig
import app.settings.SdkSettings

/** Starts the attribution SDK after consent by making [settings] the process-wide current ones. */
object SdkInitializer {
    @JvmStatic
    fun initialize(settings: SdkSettings) {
        SdkConfig.currentSettings = settings
    }
}
