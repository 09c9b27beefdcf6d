/*
 * Checks that a buy click starts the payment only when the terms are agreed and the click is not
 * within 500 ms of the last accepted one, and checks the request it sends. A
 * ManagedActivityResultLauncher is assembled by reflection around a recording launcher, so each
 * launch lands in launched instead of starting an activity. VipPurchaseAction shares lastClick
 * with the test. It reads agreement through a lambda each time it runs and reports loading through
 * another.
 */
package app.ui.widget

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityOptionsCompat
import android.content.Context
import android.content.Intent
import app.pay.PayFrom
import app.pay.PayType
import app.pay.PopType
import buy2.BuyActivityRequest
import com.brirarix.picture.vip.data.VipProduct
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VipPurchaseActionTest {
    private val contract = object : ActivityResultContract<BuyActivityRequest, Any?>() {
        override fun createIntent(context: Context, input: BuyActivityRequest) = Intent()
        override fun parseResult(resultCode: Int, intent: Intent?): Any? = null
    }
    /**
     * Every request passed to launch, in order; the test reads sizes and fields from it.
     */
    private val launched = mutableListOf<BuyActivityRequest>()

    private val recording = object : ActivityResultLauncher<BuyActivityRequest>() {
        override fun launch(input: BuyActivityRequest, options: ActivityOptionsCompat?) {
            launched += input
        }
        override fun unregister() {}
        // Hands back the stub contract, which makes an empty Intent and parses every result to
        // null.
        override val contract: ActivityResultContract<BuyActivityRequest, *> get() = this@VipPurchaseActionTest.contract
    }

    /**
     * The launcher a screen gets from rememberLauncherForActivityResult, starting through
     * [recording]; built the way that function builds it (its constructor is internal to Compose).
     */
    @Suppress("UNCHECKED_CAST")
    private val launcher: ManagedActivityResultLauncher<BuyActivityRequest, Any?> = run {
        val holderClass = Class.forName("androidx.activity.compose.ActivityResultLauncherHolder")
        val holder = holderClass.getConstructor().newInstance()
        // The holder forwards launches to recording, so launches on the managed launcher end up in
        // launched.
        holderClass.getMethod("setLauncher", ActivityResultLauncher::class.java).invoke(holder, recording)
        ManagedActivityResultLauncher::class.java.getConstructor(holderClass, State::class.java)
            .newInstance(holder, mutableStateOf(contract)) as ManagedActivityResultLauncher<BuyActivityRequest, Any?>
    }

    /**
     * The null purchaseId shows up in the request as an empty string, and productId, discount and
     * signType feed requestId, price and isSign.
     */
    private val product = VipProduct(
        productId = 7, purchaseId = null, priceType = null, discount = "19.9", signType = "sign",
        content = null, button = null, bannerSubTitle = null, bannerTitle = null, payTypes = null
    )

    @Test
    fun aBuyClickStartsThePaymentOnceAndOnlyWhenAllowed() {
        val loading = mutableListOf<Boolean>()
        var agreed = false
        val lastClick = mutableLongStateOf(0L)
        // The device has been up for a while (the throttle compares with the last click at 0).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        val click = VipPurchaseAction(
            "支付页-购买", lastClick, { agreed }, { loading += it }, launcher, PayType.WECHAT, product,
            "vip_page", "banner", PayFrom.USING, PopType.BUY_COUNT, null, null, "page"
        )

        // Not agreed to the terms: nothing starts.
        click()
        assertEquals(emptyList<BuyActivityRequest>(), launched)

        agreed = true
        // Resets the stamp so the agreed click is judged against 0, whatever the refused click
        // wrote.
        lastClick.longValue = 0L
        click()
        click() // within 500 ms of the first: dropped
        assertEquals(1, launched.size)
        // Loading is turned on once, and only for the click that launched.
        assertEquals(listOf(true), loading)
        with(launched[0]) {
            assertEquals("wechat", payType)
            assertEquals(7, requestId)
            assertEquals("19.9", price)
            assertEquals("true", isSign)
            assertEquals("vip_page", from)
            assertEquals("banner", src)
            assertEquals("using", payFrom)
            assertEquals("buy_count", btnFrom)
            assertEquals("", taskId)
            assertEquals("", purchaseId)
            assertEquals(2, priceType)
        }
    }
}
