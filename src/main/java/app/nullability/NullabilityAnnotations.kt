/*
 * Holds two shared fields, each built once from a different constant.
 */
package app.nullability

import j4.i
import r4.x_2

internal object NullabilityAnnotations {
    @JvmField val enhancedNullability: i = i(x_2.p)
    @JvmField val enhancedMutability: i = i(x_2.q)
}
