package picture.util

import android.database.Cursor

/** The text of the named column in the current row; "" when the column is missing or null. */
fun Cursor.getString(columnName: String): String =
    runCatching { getString(getColumnIndexOrThrow(columnName)) }
        .onFailure { it.printStackTrace() }
        .getOrNull() ?: ""
