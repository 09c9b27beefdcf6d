/*
 * Supplies one shared callable that always throws IllegalStateException for an uninitialized
 * navigator state holder.
 */
package app.navigation2

class LocalNavigatorStateMissing : () -> Nothing {
    override fun invoke(): Nothing =
        throw IllegalStateException("LocalNavigatorStateHolder not initialized")
    companion object {
        val missingStateHolder = LocalNavigatorStateMissing()
    }
}
