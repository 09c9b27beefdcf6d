/*
 * Converts HomeSubItem to and from a JSON object with the keys prompt, image, video and mode.
 * Every constructor parameter has a default, so fromJson records in a four-bit mask which keys
 * appeared. It then picks either the plain constructor or a reflectively found constructor, cached
 * after first use, that fills the rest.
 */
package com.brirarix.picture.core.data.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class HomeSubItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeSubItem>() {

    private val options: Options = Options.of(
        "prompt",
        "image",
        "video",
        "mode"
    )

    /**
     * One nullable String adapter is reused for prompt, image and video.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "prompt")

    /**
     * javaObjectType gives java.lang.Integer, matching the nullable Int? mode.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "mode")

    @Volatile
    private var constructorCache: Constructor<HomeSubItem>? = null

    override fun fromJson(reader: JsonReader): HomeSubItem {
        var prompt: String? = null
        var image: String? = null
        var video: String? = null
        var mode: Int? = null
        // Bits still set mark constructor parameters left to their defaults
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check: an explicit null still clears the bit, so prompt
                    // becomes null rather than the default empty string.
                    prompt = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    image = stringAdapter.fromJson(reader)
                    // 1.shl(n).inv() clears bit n, so image, video and mode clear bits 1, 2 and 3.
                    mask = mask and 1.shl(1).inv()
                }
                2 -> {
                    video = stringAdapter.fromJson(reader)
                    mask = mask and 1.shl(2).inv()
                }
                3 -> {
                    mode = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.shl(3).inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -16 means bits 0 to 3 are all clear. If only prompt and mode are present, the mask is -1
        // and ~1 and ~8 = -10, so image and video get their empty-string defaults.
        return if (mask == -16) {
            HomeSubItem(
                prompt = prompt,
                image = image,
                video = video,
                mode = mode,
            )
        } else {
            // Synthetic constructor that fills in defaults for the masked parameters
            val constructor = constructorCache ?: HomeSubItem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorCache = it
            }

            // Slots for still-set bits hold null and are replaced by defaults inside the
            // constructor.
            constructor.newInstance(prompt, image, video, mode, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: HomeSubItem?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        // Keys are written in a fixed order whatever their values; how a null is emitted is left
        // to the delegate adapter.
        writer.name("prompt")
        stringAdapter.toJson(writer, value.prompt)

        writer.name("image")
        stringAdapter.toJson(writer, value.image)

        writer.name("video")
        stringAdapter.toJson(writer, value.video)

        writer.name("mode")
        nullableIntAdapter.toJson(writer, value.mode)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(HomeSubItem)"
    }
}
