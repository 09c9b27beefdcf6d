package app.main

import app.device.DeviceIds
import app.storage.MmkvStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Umeng OAID answer: the id in memory always takes the answer, the stored "user_oaid" only a
 * non-empty one, so an empty answer does not wipe the id kept from an earlier start.
 */
@RunWith(RobolectricTestRunner::class)
class MultiCallbackTest {

    @Test
    fun anEmptyOaidAnswerKeepsTheStoredOne() {
        val callback = MultiCallback(0)
        callback.onGetOaid("oaid-1")
        assertEquals("oaid-1", DeviceIds.oaid())
        assertEquals("oaid-1", MmkvStore.mmkv.getString("user_oaid", null))

        callback.onGetOaid("")
        assertEquals("", DeviceIds.oaid())
        assertEquals("oaid-1", MmkvStore.mmkv.getString("user_oaid", null))
    }
}
