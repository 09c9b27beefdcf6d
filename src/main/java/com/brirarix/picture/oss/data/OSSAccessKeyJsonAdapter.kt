/*
 * Converts OSSAccessKey to and from JSON by hand. fromJson stores each known key's value in a slot
 * array and clears that key's bit in a mask. It then builds the object through the data class's
 * defaults constructor, so fields that were not read take their defaults. toJson always writes all
 * six fields. The reflected constructor is looked up once and then cached.
 */
package com.brirarix.picture.oss.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** Reads and writes [OSSAccessKey] under its JSON names; every absent key keeps its default. */
class OSSAccessKeyJsonAdapter(moshi: Moshi) : JsonAdapter<OSSAccessKey>() {

    /** The index selectName answers is the field's bit in the defaults mask. */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "AccessKeyId", "AccessKeySecret", "SecurityToken", "Expiration", "Endpoint", "Bucket",
    )

    /**
     * One String adapter serves all five text fields; the last argument only names the field in
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessKeyId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "expiration")

    /**
     * Volatile so a constructor found on one thread is seen by others; two threads may both look
     * it up, which only repeats the work.
     */
    @Volatile
    private var constructorCache: Constructor<OSSAccessKey>? = null

    override fun toString(): String = "GeneratedJsonAdapter(OSSAccessKey)"

    override fun fromJson(reader: JsonReader): OSSAccessKey {
        val names = arrayOf("accessKeyId", "accessKeySecret", "securityToken", "expiration", "endpoint", "bucket")
        val values = arrayOfNulls<Any>(6)
        // A set bit asks the defaults constructor for that field's default; reading clears it.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for an unknown key, whose
            // name and value are then skipped.
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for any known key throws rather than falling back to the
                // default.
                3 -> values[3] = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(names[3], "Expiration", reader)
                else -> values[index] = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(names[index], options.strings()[index], reader)
            }
            // Example: reading only Expiration (index 3) turns -1 into ...11110111, so every other
            // field keeps its default.
            if (index >= 0) mask = mask and (1 shl index).inv()
        }
        reader.endObject()
        // Parameters are the six fields, then the mask, then a marker argument, matching the data
        // class's synthetic defaults constructor.
        val constructor = constructorCache ?: OSSAccessKey::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorCache = it }
        // Unread slots pass null, or 0L for the primitive Long; their set mask bits make the
        // constructor ignore them.
        return constructor.newInstance(
            values[0], values[1], values[2], values[3] ?: 0L, values[4], values[5], mask, null,
        )
    }

    override fun toJson(writer: JsonWriter, value: OSSAccessKey?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AccessKeyId")
        stringAdapter.toJson(writer, value.accessKeyId)
        writer.name("AccessKeySecret")
        stringAdapter.toJson(writer, value.accessKeySecret)
        writer.name("SecurityToken")
        stringAdapter.toJson(writer, value.securityToken)
        writer.name("Expiration")
        longAdapter.toJson(writer, value.expiration)
        writer.name("Endpoint")
        stringAdapter.toJson(writer, value.endpoint)
        writer.name("Bucket")
        stringAdapter.toJson(writer, value.bucket)
        writer.endObject()
    }
}
