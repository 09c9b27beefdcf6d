package picture.util

import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test

class MiscUtilsTest {
    /** What a resumed continuation's invokeSuspend receives: the value, or kotlin.Result's failure box. */
    private fun continuationResult(result: Result<Any?>): Any? =
        Result::class.java.getDeclaredField("value").apply { isAccessible = true }.get(result)

    @Test
    fun throwIfFailureRethrowsTheExceptionTheCoroutineWasResumedWith() {
        val boom = IllegalStateException("boom")
        try {
            MiscUtils.throwIfFailure(continuationResult(Result.failure(boom)))
            fail("a failed result must throw")
        } catch (e: IllegalStateException) {
            assertSame(boom, e)
        }
        // A value passes through.
        MiscUtils.throwIfFailure(continuationResult(Result.success("ok")))
        MiscUtils.throwIfFailure(null)
    }
}
