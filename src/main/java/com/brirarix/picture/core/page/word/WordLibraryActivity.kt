package com.brirarix.picture.core.page.word

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.ui.lazy.WordLibraryContent
import com.brirarix.picture.base.KmComponentActivity

class WordLibraryActivity : KmComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The activity passes itself into the composable so the content can use it as its Context.
        super.onCreate(savedInstanceState)
        // WordLibraryContent is the decompiled body of this content lambda, a function of the
        // composer and the changed flags.
        setContent {
            WordLibraryContent(this).invoke(currentComposer, 0)
        }
    }

}
