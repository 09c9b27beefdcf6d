package app.chat

import app.database.listFlow
import com.brirarix.picture.StandIn
import com.brirarix.picture.core.data.chat.Bot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import picture.util.AppDatabaseProvider
import java.util.UUID

/**
 * (Pending: rename to .kt once ChatCallback compiles, i.e. app.task.TaskLauncher, app.pay.PayFrom
 * and app.belrerix.SimpleMotionState are in the build.)
 * A question sent to the stand-in server: the prompt and the reply are stored, the reply filled
 * in from the streamed events; past the free uses the server's limit code reaches the callback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatRepositoryTest {

    @get:Rule
    val standIn = StandIn()

    private val bot = Bot("对话", "智能助理", null, null, "1", 1, false)

    @Test
    fun theStreamedReplyIsStored() = runBlocking {
        val session = UUID.randomUUID().toString()
        ChatRepository.startDialog(session, bot, "你好", true, false) { _, _ -> }
        val dao = AppDatabaseProvider.database().pageDao()
        val rows = withTimeout(10_000) { dao.listFlow(session).first { it.size == 2 && it[1].status == 2 } }
        assertEquals("你好", rows[0].content)
        assertTrue(rows[1].isReceive)
        assertTrue(rows[1].content, rows[1].content.contains("你问的是「你好」"))
        // ds = 1 asked for the reasoning too.
        assertTrue(rows[1].thinking.isNotEmpty())
    }

    @Test
    fun theUsageLimitReachesTheCallback() = runBlocking {
        // One registered user, so the server counts the uses against that account.
        val account = (app.api.ApiClient.userApi().registerAccount() as com.brirarix.network.core.HttpResult.Success).data
        user.UserComponents.userRepository.saveAccount(account)
        val codes = java.util.concurrent.LinkedBlockingQueue<Int>()
        repeat(4) { ChatRepository.startDialog(UUID.randomUUID().toString(), bot, "q$it", false, false) { code, _ -> codes.add(code) } }
        assertEquals(1002, codes.poll(10, java.util.concurrent.TimeUnit.SECONDS))
    }
}
