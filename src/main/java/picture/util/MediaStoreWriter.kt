package picture.util

import java.io.PrintWriter
import java.io.StringWriter

object MediaStoreWriter {
    /** The throwable's full stack trace as text, e.g. for an error report. */
    @JvmStatic
    fun throwableToString(throwable: Throwable): String =
        StringWriter().also { throwable.printStackTrace(PrintWriter(it)) }.toString()
}
