/*
 * Converts VipProduct objects to and from JSON with Moshi, mapping snake_case keys such as
 * purchase_id and price_title to the model's properties. fromJson reads the object once, matching
 * each key by its index in options. It stores each value in a local and clears a bit in mask0 for
 * every parameter that has a Kotlin default. At the end it calls the primary constructor when
 * every such parameter was read. Otherwise it calls the synthetic defaults constructor, looked up
 * by reflection and cached in constructorRef, so absent keys take the model's defaults. toJson
 * writes the same keys in the same order, and six delegate adapters are shared across fields of
 * the same type and nullability.
 */
package com.brirarix.picture.vip.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class VipProductJsonAdapter(moshi: Moshi) : JsonAdapter<VipProduct>() {

    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson depend on this order, and inserting a name shifts every later branch.
     */
    private val options = JsonReader.Options.of(
        "id", "purchase_id", "price", "price_type", "price_title",
        "price_desc", "price_three", "title", "sub_title", "num",
        "limit_time", "type", "discount", "sign_type", "period", "content",
        "button_title", "button_tip", "sub_banner_title", "banner_title",
        "popup", "light",
        "pay_type", "show", "timer",
        "pop_count", "pop_style", "pop_image"
    )

    /**
     * Non-null Int delegate, reused for num, limit_time and type. A JSON null read through it
     * still comes back as null, which the caller turns into an exception.
     */
    private val productIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "productId")

    /**
     * Nullable String delegate shared by every optional text field, both when reading and when
     * writing.
     */
    private val purchaseIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "purchaseId")

    /**
     * Delegate for required text (price, title, discount, sign_type). fromJson still checks its
     * result, because a JSON null is returned as null.
     */
    private val priceAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "price")

    /**
     * Boxed Int delegate, so a JSON null stays null; it is also used for timer and pop_count.
     */
    private val priceTypeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "priceType")

    /**
     * Boxed Boolean delegate shared by popup, light and show.
     */
    private val isPopupAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPopup")

    /**
     * Delegate for a JSON array of strings, built from a List<String> parameterized type.
     */
    private val payTypesAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "payTypes"
    )

    /**
     * Synthetic defaults constructor, looked up on the first call that needs it and reused
     * afterwards; the volatile write makes the cached reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<VipProduct>? = null

    override fun fromJson(reader: JsonReader): VipProduct {
        // Locals start as null or 0 and keep that value when a key is absent. For a defaulted
        // parameter the constructor uses its own default instead, because that parameter's mask
        // bit is still set.
        var id: Int? = null
        var purchaseId: String? = null
        var price: String? = null
        var priceType: Int? = null
        var priceTitle: String? = null
        var priceDesc: String? = null
        var priceThree: String? = null
        var title: String? = null
        var subTitle: String? = null
        var num: Int = 0
        var limitTime: Int = 0
        var type: Int = 0
        var discount: String? = null
        var signType: String? = null
        var period: String? = null
        var content: String? = null
        var buttonTitle: String? = null
        var buttonTip: String? = null
        var subBannerTitle: String? = null
        var bannerTitle: String? = null
        var isPopup: Boolean? = null
        var isLight: Boolean? = null
        var payTypes: List<String>? = null
        var show: Boolean? = null
        var timer: Int? = null
        var popCount: Int? = null
        var popStyle: String? = null
        var popImage: String? = null
        // A cleared bit marks a defaulted parameter that was read from the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the key in options, or -1 for a key that is not
            // listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so the reader is
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                // id is required but has no default, so it has no mask bit. An explicit null
                // throws here, while an absent id is caught later, when the object is built.
                0 -> id = productIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productId", "id", reader)
                // This branch and the others that leave mask0 alone (content, button_title,
                // sub_banner_title, banner_title, pay_type) pass null to the constructor when
                // their key is absent.
                1 -> purchaseId = purchaseIdAdapter.fromJson(reader)
                2 -> {
                    price = priceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price", "price", reader)
                    // Bit n of mask0 belongs to the constructor parameter at index n, counted from
                    // zero. price is the parameter at index 2, so it clears 0x4.
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    priceType = priceTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // price_title is kept in priceTitle and handed to the constructor as
                    // priceText.
                    priceTitle = purchaseIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    priceDesc = purchaseIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    priceThree = purchaseIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    title = priceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    subTitle = purchaseIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    // A JSON null for num throws. A missing num leaves the local at 0, and the
                    // defaults constructor then ignores that 0 and uses its own default.
                    num = productIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dayNum", "num", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    limitTime = productIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("limitMinute", "limit_time", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    type = productIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    discount = priceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discount", "discount", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    signType = priceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("signType", "sign_type", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    period = purchaseIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> content = purchaseIdAdapter.fromJson(reader)
                16 -> buttonTitle = purchaseIdAdapter.fromJson(reader)
                17 -> {
                    buttonTip = purchaseIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> subBannerTitle = purchaseIdAdapter.fromJson(reader)
                19 -> bannerTitle = purchaseIdAdapter.fromJson(reader)
                20 -> {
                    // The same Boolean delegate fills isPopup, isLight and show, each with its own
                    // bit (0x100000, 0x200000, 0x800000).
                    isPopup = isPopupAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    isLight = isPopupAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> payTypes = payTypesAdapter.fromJson(reader)
                23 -> {
                    show = isPopupAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    timer = priceTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    popCount = priceTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    popStyle = purchaseIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }
                27 -> {
                    popImage = purchaseIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000000.inv()
                }
            }
        }
        // If a key appears twice, the later value has already overwritten the local, and its bit
        // stays cleared.
        reader.endObject()

        // The constant is -1 with all 21 defaulted-parameter bits cleared (0x4 through 0x4000,
        // 0x20000, 0x100000, 0x200000 and 0x800000 through 0x8000000), that is ~0x0FB27FFC. If
        // only price were missing, bit 0x4 would stay set, mask0 would be -263356409, and the
        // defaults path would run.
        if (mask0 == -263356413) {
            // Every defaulted parameter was present, so the primary constructor can be used
            return VipProduct(
                productId = id ?: throw Util.missingProperty("productId", "id", reader),
                purchaseId = purchaseId,
                price = price as String,
                priceType = priceType,
                priceText = priceTitle,
                priceDesc = priceDesc,
                priceLine3 = priceThree,
                title = title as String,
                subTitle = subTitle,
                dayNum = num,
                limitMinute = limitTime,
                type = type,
                discount = discount as String,
                signType = signType as String,
                period = period,
                content = content,
                button = buttonTitle,
                buttonTip = buttonTip,
                bannerSubTitle = subBannerTitle,
                bannerTitle = bannerTitle,
                isPopup = isPopup,
                isHighlight = isLight,
                payTypes = payTypes,
                show = show,
                timer = timer,
                popCount = popCount,
                popStyle = popStyle,
                popImage = popImage,
            )
        } else {
            // Missing values are filled in by the synthetic defaults constructor
            val localConstructor: Constructor<VipProduct> = this.constructorRef
                ?: VipProduct::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The parameter types looked up above and these arguments must both follow
            // VipProduct's declared parameter order, then mask0 and a null marker. An id that is
            // still null throws missingProperty before the call.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("productId", "id", reader),
                purchaseId,
                price,
                priceType,
                priceTitle,
                priceDesc,
                priceThree,
                title,
                subTitle,
                num,
                limitTime,
                type,
                discount,
                signType,
                period,
                content,
                buttonTitle,
                buttonTip,
                subBannerTitle,
                bannerTitle,
                isPopup,
                isLight,
                payTypes,
                show,
                timer,
                popCount,
                popStyle,
                popImage,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property under its JSON key, in the same order as options, using the same
     * delegates as fromJson. A null value throws instead of being written as null.
     */
    override fun toJson(writer: JsonWriter, value: VipProduct?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        productIdAdapter.toJson(writer, value.productId)
        writer.name("purchase_id")
        purchaseIdAdapter.toJson(writer, value.purchaseId)
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.name("price_type")
        priceTypeAdapter.toJson(writer, value.priceType)
        writer.name("price_title")
        purchaseIdAdapter.toJson(writer, value.priceText)
        writer.name("price_desc")
        purchaseIdAdapter.toJson(writer, value.priceDesc)
        writer.name("price_three")
        purchaseIdAdapter.toJson(writer, value.priceLine3)
        writer.name("title")
        priceAdapter.toJson(writer, value.title)
        writer.name("sub_title")
        purchaseIdAdapter.toJson(writer, value.subTitle)
        writer.name("num")
        productIdAdapter.toJson(writer, value.dayNum)
        writer.name("limit_time")
        productIdAdapter.toJson(writer, value.limitMinute)
        writer.name("type")
        productIdAdapter.toJson(writer, value.type)
        writer.name("discount")
        priceAdapter.toJson(writer, value.discount)
        writer.name("sign_type")
        priceAdapter.toJson(writer, value.signType)
        writer.name("period")
        purchaseIdAdapter.toJson(writer, value.period)
        writer.name("content")
        purchaseIdAdapter.toJson(writer, value.content)
        writer.name("button_title")
        purchaseIdAdapter.toJson(writer, value.button)
        writer.name("button_tip")
        purchaseIdAdapter.toJson(writer, value.buttonTip)
        writer.name("sub_banner_title")
        purchaseIdAdapter.toJson(writer, value.bannerSubTitle)
        writer.name("banner_title")
        purchaseIdAdapter.toJson(writer, value.bannerTitle)
        writer.name("popup")
        isPopupAdapter.toJson(writer, value.isPopup)
        writer.name("light")
        isPopupAdapter.toJson(writer, value.isHighlight)
        writer.name("pay_type")
        payTypesAdapter.toJson(writer, value.payTypes)
        writer.name("show")
        isPopupAdapter.toJson(writer, value.show)
        writer.name("timer")
        priceTypeAdapter.toJson(writer, value.timer)
        writer.name("pop_count")
        priceTypeAdapter.toJson(writer, value.popCount)
        writer.name("pop_style")
        purchaseIdAdapter.toJson(writer, value.popStyle)
        writer.name("pop_image")
        purchaseIdAdapter.toJson(writer, value.popImage)
        writer.endObject()
    }

    /**
     * 32 is only the builder's initial capacity; the returned text names the adapter and its
     * target type.
     */
    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(VipProduct)")
        }
    }
}
