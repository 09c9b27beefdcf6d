/*
 * Tests the backend client against the server of the StandIn rule: registering an account,
 * refreshing VIP info and hitting the free-use limit. Each test starts with register(), which
 * saves the returned account so that later calls carry its token. The server's setVip and
 * setFreeUses calls then change what the following requests see.
 */
package app.api

import app.error.ChatError
import app.vip.VipManager
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.StandIn
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import user.UserComponents

/** The backend client against the stand-in server (stubs/server) on a free loopback port. */
@RunWith(RobolectricTestRunner::class)
// KMApplication is still left out of the build (README), so the plain Application hosts the test.
@Config(application = android.app.Application::class)
class BackendClientTest {

    @get:Rule
    val standIn = StandIn()
    private val server get() = standIn.server

    /**
     * Runs the suspending registration in a blocking coroutine. The cast to Success fails the test
     * with a ClassCastException if the server answers with a failure.
     */
    private fun register(): String = runBlocking {
        val account = (ApiClient.userApi().registerAccount() as HttpResult.Success).data
        UserComponents.userRepository.saveAccount(account)
        account.userId
    }

    @Test
    fun registeredAccountIsSavedAndReadBack() = runBlocking {
        val userId = register()
        assertTrue(UserComponents.userRepository.isLoggedIn())
        assertEquals(userId, UserComponents.userRepository.currentUser().userId)
        // The saved token identifies the account to the server.
        val back = ApiClient.userApi().getAuthInfo() as HttpResult.Success
        assertEquals(userId, back.data.userId)
    }

    @Test
    fun vipRefreshReportsUnpaidUntilTheTestSetsPaid() = runBlocking {
        val userId = register()
        // refreshVipInfo(true) fills VipManager.vipInfo. A status of 0 is what isVip() reports as
        // false, and only the second refresh, after setVip, may flip it.
        VipManager.refreshVipInfo(true)
        assertEquals(0, VipManager.vipInfo.value!!.status)
        assertFalse(VipManager.isVip())
        server.setVip(userId, true)
        VipManager.refreshVipInfo(true)
        assertTrue(VipManager.isVip())
    }

    @Test
    fun usingTimesLimitReachesTheCallerAsThatError() = runBlocking {
        val userId = register()
        // With zero free uses left, the task call comes back as a Failure. Its numeric code maps
        // through ChatError.fromCode to USING_TIMES_LIMIT, and its errorCode string comes through
        // as the server sent it.
        server.setFreeUses(0)
        val body = """{"userID":"$userId","prompt":"a cat"}"""
            .toRequestBody("application/json".toMediaType())
        val result = ApiClient.apiService().createCommonTask(body) as HttpResult.Failure
        assertEquals(ChatError.USING_TIMES_LIMIT, ChatError.fromCode(result.code))
        assertEquals("using_times_limit", result.errorCode)
    }
}
