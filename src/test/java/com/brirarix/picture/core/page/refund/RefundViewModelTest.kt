package com.brirarix.picture.core.page.refund

import app.api.ApiClient
import app.refund.CancelSubscribeJob
import app.refund.ui.RefundScreenError
import app.refund.ui.RefundScreenState
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import user.UserComponents

/** The refund page's view model against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RefundViewModelTest {

    @get:Rule
    val standIn = StandIn()
    private val server get() = standIn.server

    private fun registerMember(): String = runBlocking {
        val account = (ApiClient.userApi().registerAccount() as HttpResult.Success).data
        UserComponents.userRepository.saveAccount(account)
        server.setVip(account.userId, true)
        account.userId
    }

    @Test
    fun unsubscribeReachesTheStandInAndShowsTheResult() = runBlocking {
        val userId = registerMember()
        val vm = RefundViewModel()
        assertEquals(RefundScreenState.Loading, vm.uiState.value)
        vm.load()
        // A member's auto-renew is on: the page offers to turn it off.
        assertTrue((vm.uiState.value as RefundScreenError).flag)
        assertEquals(0, vm.refundInfo!!.refundCount)
        assertTrue(server.isSubscribed(userId))

        CancelSubscribeJob(vm, null).invoke(this)

        assertFalse(server.isSubscribed(userId))
        assertFalse((vm.uiState.value as RefundScreenError).flag)
        assertFalse(vm.progressDialogState.value)
    }

    @Test
    fun aNonMemberGetsNoRefundFigures() = runBlocking {
        val account = (ApiClient.userApi().registerAccount() as HttpResult.Success).data
        UserComponents.userRepository.saveAccount(account)
        val vm = RefundViewModel()
        vm.load()
        assertFalse((vm.uiState.value as RefundScreenError).flag)
        assertEquals(0, vm.refundInfo!!.refundAmount)
    }
}
