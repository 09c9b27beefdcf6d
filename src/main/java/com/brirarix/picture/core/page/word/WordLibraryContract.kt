/*
 * Launches WordLibraryActivity, ignoring the Int input, and turns its reply into the picked words
 * by reading a WordResult parcelable stored under "word_result".
 */
package com.brirarix.picture.core.page.word

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.ui.lazy.WordResult

/** Opens the word library; answers the picked words (none when it was left without confirming). */
class WordLibraryContract : ActivityResultContract<Int, List<String>>() {
    override fun createIntent(context: Context, input: Int): Intent =
        Intent(context, WordLibraryActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): List<String> {
        // Any result other than RESULT_OK, such as a screen left by back, yields an empty list.
        if (resultCode != Activity.RESULT_OK) return emptyList()
        @Suppress("DEPRECATION")
        val result = intent?.getParcelableExtra<WordResult>("word_result")
        return result?.words?.toList().orEmpty()
    }
}
