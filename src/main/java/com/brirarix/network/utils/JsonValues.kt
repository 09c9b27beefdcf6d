package com.brirarix.network.utils

/**
 * Reading helpers for decoded JSON values (maps, lists, strings, doubles), for reply classes that
 * have no generated Moshi adapter.
 */
fun Any?.jsonObject(): Map<*, *> = this as? Map<*, *> ?: emptyMap<Any, Any>()

fun Map<*, *>.string(key: String): String? = this[key]?.let { if (it is Number) it.toLong().toString() else it.toString() }

fun Map<*, *>.int(key: String): Int? = (this[key] as? Number)?.toInt() ?: (this[key] as? String)?.toIntOrNull()

fun Map<*, *>.long(key: String): Long? = (this[key] as? Number)?.toLong() ?: (this[key] as? String)?.toLongOrNull()

fun Map<*, *>.bool(key: String): Boolean? = when (val v = this[key]) {
    is Boolean -> v
    is Number -> v.toInt() != 0
    else -> null
}

fun <T> Map<*, *>.list(key: String, item: (Any?) -> T): List<T>? = (this[key] as? List<*>)?.map(item)
