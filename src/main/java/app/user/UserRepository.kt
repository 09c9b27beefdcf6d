package app.user

import app.storage.MmkvStore
import com.brirarix.network.utils.MoshiUtils
import com.brirarix.picture.user.data.UserAccountBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Login state: the account the backend issued (user id and token), kept in MMKV under
 * "user_account" so it survives restarts. Saved after register/login, cleared on logout.
 */
class UserRepository private constructor() {

    private val adapter = MoshiUtils.moshiBuild.adapter(UserAccountBean::class.java)

    private val account = MutableStateFlow(load())

    /** The saved account, or null when nobody is logged in. */
    val userFlow: StateFlow<UserAccountBean?> get() = account

    fun isLoggedIn(): Boolean = !account.value?.token.isNullOrEmpty()

    /** The saved account; an empty user id when there is none. */
    fun currentUser(): UserAccountBean = account.value ?: UserAccountBean(userId = "")

    fun token(): String? = account.value?.token

    fun saveAccount(bean: UserAccountBean) {
        MmkvStore.mmkv.putString(KEY, adapter.toJson(bean))
        account.value = bean
    }

    fun clear() {
        MmkvStore.mmkv.putString(KEY, "")
        account.value = null
    }

    fun logout() = clear()

    private fun load(): UserAccountBean? =
        MmkvStore.mmkv.getString(KEY, null)?.takeIf { it.isNotEmpty() }?.let {
            try {
                adapter.fromJson(it)
            } catch (e: Exception) {
                null
            }
        }

    companion object {
        private const val KEY = "user_account"

        @JvmStatic
        val instance: UserRepository by lazy { UserRepository() }
    }
}
