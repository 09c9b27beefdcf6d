package app.storage

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// KMApplication is still left out of the build (README), so the plain Application hosts the test.
@Config(application = android.app.Application::class)
class MmkvStoreTest {
    // A value written by name is read back through its key, also by a store opened afterwards.
    @Test
    fun valuesOutliveTheStoreThatWroteThem() {
        MmkvStore.mmkv.putInt("start_times", 3)
        MmkvStore.mmkv.putBoolean("first_guide", false)
        assertEquals(3, MmkvStore.getInt(ConfigKey.KEY_START_TIMES, 0))
        val reopened = MMKV.defaultMMKV()
        assertEquals(3, reopened.getInt("start_times", 0))
        assertTrue(!reopened.getBoolean("first_guide", true))
        assertEquals(0, MmkvStore.getInt(ConfigKey.KEY_USE_TIMES, 0))
    }
}
