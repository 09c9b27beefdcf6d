/*
 * Hands out the Random stored in a RandomThreadLocal created with argument 0.
 */
package app.random

import java.util.Random

class DefaultRandomSource : RandomSource {
    private val randomHolder = RandomThreadLocal(0)
    override fun getRandom(): Random {
        return randomHolder.get()
    }
}
