/*
 * Two shared suppliers: bundleInstance makes a new empty Bundle on every call, and unitInstance
 * returns Unit.
 */
package app.screen

import android.os.Bundle

internal class BundleSupplier private constructor(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> Bundle()
        else -> Unit
    }

    companion object {
        val bundleInstance = BundleSupplier(0)
        val unitInstance = BundleSupplier(1)
    }
}
