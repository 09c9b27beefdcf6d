/*
 * Pairs a JSON name with its Moshi adapter, property, optional constructor parameter and index.
 */
package app.json

import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1
import com.squareup.moshi.JsonAdapter as l
internal data class Binding<K, P> constructor(
    val jsonName: String,
    val adapter: l<P>,
    val property: KProperty1<K, P>,
    val parameter: KParameter?,
    val propertyIndex: Int,
)
