package bank.detect

import com.brirarix.picture.StandIn
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A click a screen reports through [BankRegistry] goes through the event tracking (TrackBean,
 * AliyunLogger and its log producer) to the log store of the backend stand-in. The producer has
 * no access key at first: the store refuses it, the refusal makes the app fetch a key from the
 * backend, and the held log goes out with it.
 */
@RunWith(RobolectricTestRunner::class)
// KMApplication is still left out of the build (README), so the plain Application hosts the test.
@Config(application = android.app.Application::class)
class BankRegistryTest {

    @get:Rule
    val standIn = StandIn()
    private val server get() = standIn.server

    @Test
    fun reportedClickReachesTheLogStore() {
        BankRegistry.reportClick("结果-保存")

        // Clicks other tests in this JVM reported may arrive too; only this one is looked for.
        fun scene(log: Map<String, Any?>) = JSONObject(log["properties"] as String).optString("scene")
        val deadline = System.currentTimeMillis() + 20_000
        var clicks = emptyList<Map<String, Any?>>()
        while (clicks.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            clicks = server.logs().filter { it["event_name"] == "click" && scene(it) == "结果-保存" }
        }
        assertEquals(1, clicks.size)
        val log = clicks.single()
        assertEquals("event", log["event_type"])
        assertEquals("app-user-event-picture", log["__logstore__"])
        assertTrue((log["session_id"] as String).isNotEmpty())
    }
}
