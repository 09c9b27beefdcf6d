package app.guide

import app.api.ApiClient
import app.storage.ConfigKey
import app.storage.MmkvStore
import com.brirarix.network.core.HttpResult
import user.UserComponents

/**
 * Entry and back handling of the guide screen.
 */
object PageComponents {
    /**
     * Registers the device's account at the backend when privacy is confirmed and no account is
     * registered yet (as on the home screen); the flag is set only on success, so a failure retries
     * on the next start.
     */
    suspend fun login() {
        if (MmkvStore.getInt(ConfigKey.KEY_REGISTER_USER, 0) != 0 ||
            MmkvStore.getInt(ConfigKey.KEY_PRIVACY_CONFIRM_VERSION, 0) != 1
        ) return
        val result = ApiClient.userApi().registerAccount()
        if (result is HttpResult.Success) {
            MmkvStore.mmkv.putInt("register", 1)
            UserComponents.userRepository.saveAccount(result.data)
        }
    }

    /** System back is swallowed while the guide shows: the guide is left only by finishing it. */
    fun back() {}
}
