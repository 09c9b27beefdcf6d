package app.navigation

import app.home.MainScreen

object ResultDispatcher {
    /**
     * Leaves the current page: a null session does nothing; otherwise it pops when possible, else
     * resets to the main screen.
     */
    @JvmStatic
    fun dispatchResult(session: ChatSession?) {
        if (session != null && session.backStack.canPop()) session.pop()
        else session?.resetTo(MainScreen())
    }
}
