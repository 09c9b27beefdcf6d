/*
 * Reads and writes HomeItem as a JSON object whose keys are the Json names on its constructor
 * parameters, handing each value to a Moshi adapter built once in the constructor. fromJson
 * collects fields into nullable locals and uses a bit mask to track whether enable appeared. It
 * then calls either the plain constructor or the defaults-aware constructor found by reflection
 * and kept in constructorCache. toJson writes all six keys in a fixed order.
 */
package com.brirarix.picture.core.data.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class HomeItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeItem>() {

    /**
     * selectName returns a key's index in this list, so the when branches 0 to 5 must stay in the
     * same order as these names.
     */
    private val options: Options = Options.of(
        "enable",
        "component",
        "image",
        "text",
        "list",
        "ItemType",
    )

    /**
     * The third argument only names the property in Moshi's error messages; the String adapter is
     * shared by component, image and text.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enable")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "component")

    /**
     * The element type is HomeSubItem, so each element goes through whatever adapter Moshi
     * resolves for that class.
     */
    private val listAdapter: JsonAdapter<List<HomeSubItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                com.brirarix.picture.core.data.home.HomeSubItem::class.java
            ),
            emptySet(),
            "list"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "type")

    @Volatile
    private var constructorCache: Constructor<HomeItem>? = null

    override fun fromJson(reader: JsonReader): HomeItem {
        // The required fields start as null so a missing key can be told apart from a present one
        // when the object is built.
        var enable = false
        var component: String? = null
        var image: String? = null
        var text: String? = null
        var list: List<HomeSubItem>? = null
        var itemType: Int? = null

        // Bits still set mark constructor parameters left to their defaults
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here rather than treated as an absent key.
                    enable = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enable", "enable", reader)
                    // -0x2 clears bit 0, the enable parameter, so mask goes from -1 to -2; no
                    // other branch touches the mask, because enable is the only parameter with a
                    // default.
                    mask = mask and -0x2
                }

                1 -> {
                    component = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("component", "component", reader)
                }

                2 -> {
                    image = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image", "image", reader)
                }

                3 -> {
                    text = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("text", "text", reader)
                }

                4 -> {
                    // list is nullable with no default, so a JSON null or a missing key both leave
                    // it null.
                    list = listAdapter.fromJson(reader)
                }

                5 -> {
                    // The error reports the Kotlin property name type alongside the JSON key
                    // ItemType.
                    itemType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "ItemType", reader)
                }

                -1 -> {
                    // Keys not in options give -1 and are skipped with their values, so unknown
                    // fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val result: HomeItem

        // A value of -2 means enable was read, so the public constructor suffices. Without an
        // enable key the mask stays -1, and the reflective path substitutes false.
        if (mask == -2) {
            result = HomeItem(
                enable = enable,
                component = component
                    ?: throw Util.missingProperty("component", "component", reader),
                image = image
                    ?: throw Util.missingProperty("image", "image", reader),
                text = text
                    ?: throw Util.missingProperty("text", "text", reader),
                list = list,
                type = itemType
                    ?: throw Util.missingProperty("type", "ItemType", reader)
            )
        } else {
            // Synthetic constructor that fills in defaults for the masked parameters
            val constructor = constructorCache ?: HomeItem::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Stored so that later calls needing defaults skip getDeclaredConstructor;
                // @Volatile makes the stored reference visible across threads.
                constructorCache = it
            }

            // Arguments follow parameter order, then the mask and a null marker; required fields
            // are still checked, because a mask cannot supply them.
            result = constructor.newInstance(
                enable,
                component
                    ?: throw Util.missingProperty("component", "component", reader),
                image
                    ?: throw Util.missingProperty("image", "image", reader),
                text
                    ?: throw Util.missingProperty("text", "text", reader),
                list,
                itemType
                    ?: throw Util.missingProperty("type", "ItemType", reader),
                mask,
                null
            )
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: HomeItem?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Every key is written even when list is null, leaving that case to listAdapter.
        writer.beginObject()

        writer.name("enable")
        booleanAdapter.toJson(writer, value.enable)

        writer.name("component")
        stringAdapter.toJson(writer, value.component)

        writer.name("image")
        stringAdapter.toJson(writer, value.image)

        writer.name("text")
        stringAdapter.toJson(writer, value.text)

        writer.name("list")
        listAdapter.toJson(writer, value.list)

        writer.name("ItemType")
        intAdapter.toJson(writer, value.type)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(HomeItem)"
    }
}
