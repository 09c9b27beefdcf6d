/*
 * Converts between JSON strings and Kotlin values through one shared Moshi instance that also
 * carries the project's adapter factory. The reified helpers take the target type from their type
 * parameter, and the Type overload takes it from the caller.
 */
package com.brirarix.network.utils

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

internal object MoshiUtils {

    val moshiBuild: Moshi = Moshi.Builder()
            .add(ProjectAdapterFactory())
            .build()

    inline fun <reified T> fromJson(json: String): T? {
        return try {
            // T::class.java drops generic arguments, so a T such as List<Foo> reaches Moshi as a
            // raw List.
            moshiBuild.adapter<T>(T::class.java).fromJson(json)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Unlike the single-value fromJson, a parse error here is thrown instead of becoming null.
     */
    inline fun <reified K, reified V> mapFromJson(json: String): MutableMap<K, V>? {
        return moshiBuild.adapter<MutableMap<K, V>>(
                Types.newParameterizedType(
                        MutableMap::class.java,
                        K::class.java,
                        V::class.java
                )
        ).fromJson(json)
    }

    inline fun <reified T> listFromJson(json: String): MutableList<T>? {
        return moshiBuild.adapter<MutableList<T>>(
                Types.newParameterizedType(
                        MutableList::class.java,
                        T::class.java
                )
        ).fromJson(json)
    }

    fun <T> fromJson(json: String, type: Type): T? {
        return moshiBuild.adapter<T>(type).fromJson(json)
    }

    inline fun <reified T> toJson(t: T): String {
        return moshiBuild.adapter<T>(T::class.java).toJson(t)
    }
}
