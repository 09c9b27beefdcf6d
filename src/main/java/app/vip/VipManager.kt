package app.vip

import app.api.ApiClient
import app.config.AppConfig
import app.device.DeviceIds
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.vip.data.UserVipInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * VIP state: the backend's [UserVipInfo] for the current user (null until fetched), refreshed on
 * start, on each foreground, after login, payment and each created task.
 */
object VipManager {

    private val info = MutableStateFlow<UserVipInfo?>(null)
    private val lock = Mutex()
    private var lastFetch = 0L

    @JvmStatic
    val vipInfo: StateFlow<UserVipInfo?> get() = info

    /**
     * Fetches the VIP info. Without [force], a fetch made less than a minute ago is kept. A failed
     * fetch keeps the earlier info.
     */
    suspend fun refreshVipInfo(force: Boolean) {
        lock.withLock {
            val now = System.currentTimeMillis()
            if (!force && info.value != null && now - lastFetch < 60_000) return
            val result = ApiClient.userApi().getVipInfo()
            if (result is HttpResult.Success) {
                info.value = result.data
                lastFetch = now
            }
        }
    }

    /** Fetches the info again after something that may change it (a task, a payment). */
    suspend fun fetchAndReport() = refreshVipInfo(true)

    /** status 1 is a paying member. */
    @JvmStatic
    fun isVip(): Boolean = info.value?.status == 1

    @JvmStatic
    fun isNonMember(): Boolean = !isVip()

    /** The backend has attributed this install (it returned an attribution id). */
    @JvmStatic
    fun isAttributed(): Boolean = !DeviceIds.attrId.isNullOrEmpty()

    /** The backend asks for a login before buying (callers check the login state themselves). */
    @JvmStatic
    fun isLoginRequired(): Boolean = info.value?.isNeedLogin == 1

    @JvmStatic
    fun isHuaweiChannel(): Boolean = AppConfig.channel.startsWith("hw")
}
