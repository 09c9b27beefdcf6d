/*
 * Lets Moshi find generated adapters through reflection by naming convention instead of a
 * registered list. The raw class must carry @JsonClass(generateAdapter = true), and the requested
 * type must have no qualifier annotations. The adapter class name is the class name with dollar
 * signs turned into underscores plus JsonAdapter, e.g. Outer$Inner gives Outer_InnerJsonAdapter.
 */
package com.brirarix.network.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Finds the adapters written beside the project's `@JsonClass(generateAdapter = true)` classes
 * (`FooJsonAdapter` next to `Foo`, constructor `(Moshi)` or `(Moshi, Array<Type>)`).
 */
internal class ProjectAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null here and below lets Moshi try its other factories.
        if (annotations.isNotEmpty()) return null
        val raw = Types.getRawType(type)
        val jsonClass = raw.getAnnotation(JsonClass::class.java) ?: return null
        if (!jsonClass.generateAdapter) return null
        val name = raw.name.replace('$', '_') + "JsonAdapter"
        val adapterClass = try {
            Class.forName(name, true, raw.classLoader)
        } catch (e: ClassNotFoundException) {
            return null
        }
        // A parameterized type hands its type arguments to the two-argument constructor, while a
        // raw type uses the Moshi-only constructor.
        val args = (type as? java.lang.reflect.ParameterizedType)?.actualTypeArguments
        val adapter = if (args != null) {
            adapterClass.getDeclaredConstructor(Moshi::class.java, Array<Type>::class.java)
                .apply { isAccessible = true }.newInstance(moshi, args)
        } else {
            adapterClass.getDeclaredConstructor(Moshi::class.java)
                .apply { isAccessible = true }.newInstance(moshi)
        }
        // nullSafe makes JSON null read and write as null without reaching the generated adapter.
        return (adapter as JsonAdapter<*>).nullSafe()
    }
}
