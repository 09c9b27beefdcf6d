package app.ui.lazy

import android.app.Activity
import android.content.Intent
import com.brirarix.picture.StandIn
import com.brirarix.picture.core.page.word.WordLibraryContract
import com.brirarix.picture.core.page.word.WordLibraryViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The word library: categories from the backend, picking and unpicking, the words handed back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WordLibraryTest {
    @get:Rule
    val standIn = StandIn(registered = true)

    @Test
    fun pickedWordsComeBackToTheCaller() = runBlocking {
        val vm = WordLibraryViewModel()
        WordLibraryLoader(vm).invoke(this)
        assertEquals(listOf("人物", "风格", "场景"), vm.tags.value.map { it.name })

        // The second tab, then two words of its first group; one is taken off again from the picked list.
        WordTagCallback(vm, 1).invoke(1)
        val words = vm.tags.value[vm.currentIndex.intValue].children[0].words
        vm.selectedWords += words[0]
        vm.selectedWords += words[1]
        WordTagCallback(vm, 0).invoke(words[0])

        // Confirming hands the names back under "word_result".
        val data = Intent().putExtra("word_result", WordResult(vm.selectedWords.map { it.name }.toTypedArray()))
        assertEquals(listOf("油画"), WordLibraryContract().parseResult(Activity.RESULT_OK, data))
        assertEquals(emptyList<String>(), WordLibraryContract().parseResult(Activity.RESULT_CANCELED, data))
    }
}
