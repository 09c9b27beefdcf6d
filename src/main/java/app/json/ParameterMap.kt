/*
 * Presents an array of constructor argument values as a map keyed by KParameter, treating slots
 * holding UNSET_VALUE as absent keys.
 */
package app.json

import java.util.AbstractMap
import kotlin.reflect.KParameter

internal class ParameterMap(
  private val parameterKeys: List<KParameter>,
  private val parameterValues: Array<Any?>,
) : AbstractMutableMap<KParameter, Any?>() {

  // Values come only from the backing array; writes are ignored.
  override fun put(key: KParameter, value: Any?): Any? {
    return null
  }

  override val entries: MutableSet<MutableMap.MutableEntry<KParameter, Any?>>
    get() {
      val keys: List<MutableMap.MutableEntry<KParameter, Any?>> = parameterKeys.mapIndexed { i, key ->
        AbstractMap.SimpleEntry(key, parameterValues[i])
      }
      // The entries are rebuilt on each read, and the identity check drops only UNSET_VALUE, so a
      // null argument still counts as present.
      return keys.filterNot { it.value === UNSET_VALUE }.toMutableSet()
    }

  override fun containsKey(key: KParameter): Boolean {
    // Lookups index by KParameter.index, so the array must follow parameter order.
    return parameterValues[key.index] !== UNSET_VALUE
  }

  override fun get(key: KParameter): Any? {
    val value = parameterValues[key.index]
    return value.takeUnless { it === UNSET_VALUE }
  }

}
