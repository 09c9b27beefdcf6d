/*
 * Converts UserAccountBean to and from JSON objects by matching the seven field names in options.
 * fromJson reads fields in any order and skips unknown names. It rejects JSON null for every field
 * except token, and records in a bitmask which defaulted fields appeared. It then builds the bean
 * with the primary constructor if all of them appeared, or otherwise through the reflected
 * default-argument constructor. toJson writes all seven fields in one fixed order.
 */
package com.brirarix.picture.user.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserAccountBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserAccountBean>() {

    /**
     * The position of each name here is the case number that selectName returns in fromJson. A
     * name not listed gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user",
        "token",
        "nickname",
        "avatar",
        "status",
        "create_at",
        "update_at",
    )

    private val userIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "userId",
    )

    private val tokenAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "token")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "status")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "createAt")

    @Volatile
    private var cachedConstructor: Constructor<UserAccountBean>? = null

    override fun fromJson(reader: JsonReader): UserAccountBean {
        var userId: String? = null
        var token: String? = null
        var nickname: String? = null
        var avatar: String? = null
        // These starting values reach the constructor only when the field was absent, and then its
        // set mask bit makes the class default apply instead.
        var status: Int? = 0
        var createAt: Long? = 0L
        var updateAt: Long? = 0L

        // Bit i set means parameter i takes its default. Reading token through updateAt clears
        // bits 1 to 6. Bit 0, for userId, is never cleared.
        var mask = 0xFFFFFFFF.toInt() // -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // userId may not be JSON null here. A missing "user" key is caught when the
                    // bean is built.
                    userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId",
                        "user",
                        reader
                    )
                }

                1 -> {
                    // Explicit null is accepted, and it still clears bit 1.
                    token = tokenAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    nickname = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nickName",
                        "nickname",
                        reader
                    )
                    mask = mask and 4.inv()
                }

                3 -> {
                    avatar = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "avatar",
                        "avatar",
                        reader
                    )

                    mask = mask and 8.inv()
                }

                4 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader
                    )

                    mask = mask and 16.inv()
                }

                5 -> {
                    createAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createAt",
                        "create_at",
                        reader
                    )

                    mask = mask and 32.inv()
                }

                6 -> {
                    updateAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updateAt",
                        "update_at",
                        reader
                    )

                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()

        // -127 is -1 with bits 1 to 6 (total 126) cleared, meaning every defaulted field was
        // present. Example: {"user":"a","nickname":"n"} gives -1 and not 4, which is -5, so the
        // other branch supplies avatar "", status 0, createAt -1L and updateAt -1L.
        return if (mask == -127) {
            UserAccountBean(
                userId ?: throw Util.missingProperty("userId", "user", reader),
                token = token,
                nickName = nickname as String,
                avatar = avatar as String,
                status = status!!,
                createAt = createAt!!,
                updateAt = updateAt!!
            )
        } else {
            val localConstructor: Constructor<UserAccountBean>? = cachedConstructor
            // The constructor Kotlin provides for default arguments takes the seven properties,
            // then the int mask, then a DefaultConstructorMarker.
            val finalConstructor: Constructor<UserAccountBean> = localConstructor
                ?: UserAccountBean::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Long::class.java,
                    Long::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { cachedConstructor = it }

            // null fills the DefaultConstructorMarker slot.
            finalConstructor.newInstance(
                userId ?: throw Util.missingProperty("userId", "user", reader),
                token,
                nickname,
                avatar,
                status,
                createAt,
                updateAt,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserAccountBean?) {
        // A null bean cannot be written directly. Callers needing that must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as options. token is written even when it is null.
        writer.beginObject()
        writer.name("user")
        userIdAdapter.toJson(writer, value_.userId)

        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)

        writer.name("nickname")
        userIdAdapter.toJson(writer, value_.nickName)

        writer.name("avatar")
        userIdAdapter.toJson(writer, value_.avatar)

        writer.name("status")
        intAdapter.toJson(writer, value_.status)

        writer.name("create_at")
        longAdapter.toJson(writer, value_.createAt)

        writer.name("update_at")
        longAdapter.toJson(writer, value_.updateAt)


        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserAccountBean)"
}
