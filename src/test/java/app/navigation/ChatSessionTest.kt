/*
 * Tests ChatSession's stack rules on a Voyager Navigator built directly, without composition. Page
 * is a BaseComposable that has only a route and empty content, and routes() reads the navigator's
 * items as those routes, bottom first. The cases cover push and navigate adding a screen, back and
 * goBack each popping one, replace swapping only the top, resetTo and navigateTo clearing down to
 * a single screen, navigateHome returning to the root, and close refusing to remove the root.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder
import app.base.BaseComposable
import cafe.adriel.voyager.core.annotation.InternalVoyagerApi
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.NavigatorDisposeBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ChatSessionTest {
    private class Page(override val route: String) : BaseComposable() {
        @Composable
        override fun KmContent() {
        }
    }

    // Only composition uses the holder; these rules are exercised without composing.
    private object NoStateHolder : SaveableStateHolder {
        @Composable
        override fun SaveableStateProvider(key: Any, content: @Composable () -> Unit) = content()
        override fun removeState(key: Any) {}
    }

    /**
     * The Navigator constructor is internal to Voyager, hence the opt-in. "test" is its key, and
     * the dispose behaviour keeps its default arguments.
     */
    @OptIn(InternalVoyagerApi::class)
    private fun session(root: BaseComposable) =
        ChatSession(Navigator(listOf(root), "test", NoStateHolder, NavigatorDisposeBehavior()))

    private fun ChatSession.routes() = navigator.items.map { (it as BaseComposable).route }

    @Test
    fun screensStackUpAndGoBackOneByOne() {
        val s = session(Page("home"))
        s.navigate(Page("a"))
        s.push(Page("b"))
        assertEquals(listOf("home", "a", "b"), s.routes())
        assertEquals("b", s.lastItem.route)
        assertTrue(s.history.hasEntries())

        assertTrue(s.back())
        assertEquals(listOf("home", "a"), s.routes())
        assertTrue(s.goBack())
        assertEquals(listOf("home"), s.routes())
        assertFalse(s.backStack.canPop())
    }

    @Test
    fun replaceSwapsOnlyTheTopScreen() {
        val s = session(Page("home"))
        s.navigate(Page("a"))
        s.replace(Page("b"))
        assertEquals(listOf("home", "b"), s.routes())
    }

    @Test
    fun resetAndNavigateToLeaveASingleRoot() {
        val s = session(Page("privacy"))
        s.navigate(Page("a"))
        s.resetTo(Page("main"))
        assertEquals(listOf("main"), s.routes())

        s.navigate(Page("b"))
        s.navigateTo(Page("guide"))
        assertEquals(listOf("guide"), s.routes())
    }

    @Test
    fun navigateHomeReturnsToTheRoot() {
        val s = session(Page("main"))
        s.navigate(Page("a"))
        s.navigate(Page("b"))
        s.navigateHome()
        assertEquals(listOf("main"), s.routes())
    }

    @Test
    fun closingTheRootKeepsIt() {
        val s = session(Page("main"))
        // At the root, close() and back() both return false and leave the stack unchanged. With
        // one screen above the root, close() removes it and returns true.
        assertFalse(s.close())
        assertFalse(s.back())
        assertEquals(listOf("main"), s.routes())

        s.navigate(Page("a"))
        assertTrue(s.close())
        assertEquals(listOf("main"), s.routes())
    }
}
