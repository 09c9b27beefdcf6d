/*
 * Converts AliyunAccessKey to and from a JSON object with Moshi. fromJson walks the object's names
 * once, matches each against options by index, and keeps each value in a local, skipping unknown
 * names. A bit mask records whether expiration_timestamp was seen, and that decides between the
 * plain constructor and the reflective defaults constructor. toJson writes all five keys in the
 * same order as options.
 */
package com.brirarix.picture.log

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter as l
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AliyunAccessKeyJsonAdapter(moshi: Moshi): l<AliyunAccessKey>() {
    /**
     * The index of each name here is what selectName returns, so the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expiration_time", "expiration_timestamp", "access_key_id", "access_key_secret", "security_token")

    private val stringAdapter: l<String?> = moshi.adapter(String::class.java, emptySet(), "expirationTime")

    private val longAdapter: l<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "expirationTimestamp")

    /**
     * Used for both required fields; a null result from it is rejected in fromJson instead of
     * being passed to the non-null constructor parameters.
     */
    private val accessKeyAdapter: l<String> = moshi.adapter(String::class.java, emptySet(), "accessKeyId")

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(AliyunAccessKey)") }

    @Volatile
    var constructorCache: Constructor<AliyunAccessKey>? = null

    override fun fromJson(reader: JsonReader): AliyunAccessKey {
        reader.beginObject()

        var expirationTime: String? = null
        // Starts at 0 rather than null; when the key is absent this value is still passed but
        // ignored, because its mask bit stays set and the default -1 is used instead.
        var expirationTimestamp: Long? = 0L

        var accessKeyId: String? = null

        var accessKeySecret: String? = null

        var securityToken: String? = null

        // All bits set means every parameter takes its default; bit 1, for the second parameter
        // expirationTimestamp, is cleared once that key is read.
        var mask = -1
        while (reader.hasNext()) {
            // Gives the index of the matched name in options, or -1 for any other name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    expirationTime = stringAdapter.fromJson(reader)
                }

                1 -> {
                    expirationTimestamp = longAdapter.fromJson(reader)
                    if (expirationTimestamp == null) {
                        throw Util.unexpectedNull("expirationTimestamp", "expiration_timestamp", reader)
                    }
                    // 0xFFFFFFFD is every bit except bit 1, so this clears only the
                    // expirationTimestamp bit; for example, -1 becomes 0xFFFFFFFD.
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    accessKeyId = accessKeyAdapter.fromJson(reader)
                    if (accessKeyId == null) {
                        throw Util.unexpectedNull("accessKeyId", "access_key_id", reader)
                    }
                }

                3 -> {
                    accessKeySecret = accessKeyAdapter.fromJson(reader)
                    if (accessKeySecret == null) {
                        throw Util.unexpectedNull("accessKeySecret", "access_key_secret", reader)
                    }
                }

                4 -> {
                    securityToken = stringAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()
        // The mask equals 0xFFFFFFFD only when expiration_timestamp was present, so every value is
        // known and no default is needed; otherwise the -1 default has to come from the synthetic
        // constructor.
        return if (mask == 0xFFFFFFFD.toInt()) {

            // Call all-args constructor
            AliyunAccessKey(
                expirationTime = expirationTime,
                expirationTimestamp = expirationTimestamp!!,
                accessKeyId = accessKeyId ?: throw Util.missingProperty("accessKeyId", "access_key_id", reader),
                accessKeySecret = accessKeySecret ?: throw Util.missingProperty("accessKeySecret", "access_key_secret", reader),
                securityToken = securityToken,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor

            @Suppress("UNCHECKED_CAST")
            val constructor = this.constructorCache ?: AliyunAccessKey::class.java.getDeclaredConstructor(
                String::class.java,
                Long::class.javaPrimitiveType!!,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorCache = it }
            // A required key that never appeared fails here with missingProperty, on this path
            // after the constructor lookup.
            val localAccessKeyId = accessKeyId ?: throw Util.missingProperty("accessKeyId", "access_key_id", reader)

            val localAccessKeySecret = accessKeySecret ?: throw Util.missingProperty("accessKeySecret", "access_key_secret", reader)

            // The trailing mask tells the constructor which parameters to replace with their
            // defaults, and the null fills the marker parameter.
            constructor.newInstance(
                expirationTime,
                expirationTimestamp,
                localAccessKeyId,
                localAccessKeySecret,
                securityToken,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AliyunAccessKey?) {
        if (value == null) {
            // A null value is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expiration_time")
        stringAdapter.toJson(writer, value.expirationTime)
        writer.name("expiration_timestamp")
        longAdapter.toJson(writer, value.expirationTimestamp)
        writer.name("access_key_id")
        accessKeyAdapter.toJson(writer, value.accessKeyId)
        writer.name("access_key_secret")
        accessKeyAdapter.toJson(writer, value.accessKeySecret)
        writer.name("security_token")
        stringAdapter.toJson(writer, value.securityToken)
        writer.endObject()
    }
}
