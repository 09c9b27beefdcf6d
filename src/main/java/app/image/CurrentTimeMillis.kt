/*
 * Wraps System.currentTimeMillis as a function value returning epoch milliseconds.
 */
package app.image

object CurrentTimeMillis {
    val instance: () -> Long = System::currentTimeMillis
}
