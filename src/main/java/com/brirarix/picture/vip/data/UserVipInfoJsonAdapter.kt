/*
 * Converts UserVipInfo to and from JSON with Moshi. fromJson matches each key by index in the
 * options table and reads its value with one of the typed adapters built in the constructor. It
 * also records in mask0 which parameters that have defaults were supplied. Required keys that are
 * missing or null make it throw, and unknown keys are skipped. When every defaulted key appeared,
 * the class constructor is called directly; otherwise a reflected constructor gets mask0 so that
 * Kotlin fills the absent parameters with their declared defaults. toJson writes all 24 keys in
 * declaration order.
 */
package com.brirarix.picture.vip.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserVipInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserVipInfo>() {
    /**
     * The order of names here fixes the index that selectName returns, and the when branches in
     * fromJson depend on it, so a key must be added, removed or moved in both places together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "expire_time",
        "period_status", "pay_days", "refund_count", "refund", "login", "agreement", "amount",
        "week", "product", "product_list", "banner_title", "sub_banner_title", "content",
        "button_title", "comment_status", "check", "vip_title", "new_page", "count_list",
        "auto_jump", "tab", "guide_type")

    /**
     * The last argument of each adapter lookup is a property name that Moshi uses in its error
     * messages; it does not affect how values are parsed.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "expireTime")

    /**
     * A null "product" is accepted and stored as null, unlike the keys read through intAdapter and
     * longAdapter.
     */
    private val nullableVipProductAdapter: JsonAdapter<VipProduct?> =
        moshi.adapter(VipProduct::class.java, emptySet(), "product")

    private val listOfVipProductAdapter: JsonAdapter<List<VipProduct>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VipProduct::class.java),
            emptySet(), "productList")

    /**
     * Used for the four banner and text keys and for tab, all of which accept JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "banner")

    /**
     * vip_title goes through a separate String adapter because a null there is rejected, since the
     * property is non-null.
     */
    private val stringAdapter1: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "vipTitle")

    /**
     * The same list type as listOfVipProductAdapter, but a null count_list is stored rather than
     * rejected.
     */
    private val nullableListOfVipProductAdapter: JsonAdapter<List<VipProduct>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VipProduct::class.java),
            emptySet(), "countList")

    /**
     * Built with the boxed Integer type so that a JSON null for auto_jump is returned as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "autoJump")

    @Volatile
    private var constructorRef: Constructor<UserVipInfo>? = null

    /**
     * If a key appears more than once, the last value read wins, and only that key's mask bit is
     * changed.
     */
    override fun fromJson(reader: JsonReader): UserVipInfo {
        var status: Int? = null
        var expireTime: Long? = null
        var periodStatus: Int? = null
        var payDays: Int? = null
        var refundCount: Int? = null
        var refund: Int? = null
        var isNeedLogin: Int? = null
        var isNeedAgree: Int? = null
        var amount: Int? = null
        var week: Int? = null
        var product: VipProduct? = null
        var countList: List<VipProduct>? = null
        var autoJump: Int? = null
        var tab: String? = null
        var productList: List<VipProduct>? = null
        var bannerTitle: String? = null
        var subBannerTitle: String? = null
        var content: String? = null
        var buttonTitle: String? = null
        // These four locals start at 0, but when their keys are absent that value is never used,
        // because the mask bit tells the constructor to apply the declared default.
        var commentStatus: Int? = 0
        var guideType: Int? = 0
        var check: Int? = 0
        var vipTitle: String? = null
        var vipPage: Int? = 0
        // Starts with all bits set, meaning "use the default" for every parameter; each defaulted
        // key that is read clears the bit at its constructor position, for example bit 11 for
        // product_list and bit 16 for comment_status.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped to keep the reader aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null Int is rejected here, at the key, and not treated
                    // as missing.
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                }
                1 -> {
                    expireTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireTime", "expire_time", reader)
                }
                2 -> {
                    periodStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("periodStatus", "period_status", reader)
                }
                3 -> {
                    payDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payDays", "pay_days", reader)
                }
                4 -> {
                    refundCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refundCount", "refund_count", reader)
                }
                5 -> {
                    refund = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refund", "refund", reader)
                }
                6 -> {
                    isNeedLogin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNeedLogin", "login", reader)
                }
                7 -> {
                    isNeedAgree = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNeedAgree", "agreement", reader)
                }
                8 -> {
                    amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                }
                9 -> {
                    week = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("week", "week", reader)
                }
                10 -> {
                    // This branch and branches 12 to 15 clear no mask bit, because those
                    // parameters have no default and are always passed as read.
                    product = nullableVipProductAdapter.fromJson(reader)
                }
                11 -> {
                    productList = listOfVipProductAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productList", "product_list", reader)
                    // 0xfffff7ff differs from all ones only in bit 11, which is product_list's
                    // constructor position.
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    bannerTitle = stringAdapter.fromJson(reader)
                }
                13 -> {
                    subBannerTitle = stringAdapter.fromJson(reader)
                }
                14 -> {
                    content = stringAdapter.fromJson(reader)
                }
                15 -> {
                    buttonTitle = stringAdapter.fromJson(reader)
                }
                16 -> {
                    commentStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentStatus", "comment_status", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    check = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("check", "check", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    vipTitle = stringAdapter1.fromJson(reader) ?: throw Util.unexpectedNull("vipTitle", "vip_title", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    vipPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipPage", "new_page", reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    countList = nullableListOfVipProductAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    autoJump = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    tab = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    guideType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guideType", "guide_type", reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
            }
        }
        // By this point every known key has been read or skipped, so mask0 holds the full record
        // of which defaulted keys were present.
        reader.endObject()
        // 0xff00f7ff is -1 with bit 11 and bits 16 to 23 cleared. It matches only when all nine
        // defaulted keys were present.
        if (mask0 == 0xff00f7ff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            val _productList = productList as List<VipProduct>
            // Both casts hold here because the mask check passed, so both keys were read, and
            // their branches throw on null.
            @Suppress("UNCHECKED_CAST")
            val _vipTitle = vipTitle as String
            // Only keys without defaults can still be absent at this point, and missingProperty
            // turns any such absence into a thrown error that names both the property and the JSON
            // key.
            return UserVipInfo(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                expireTime = expireTime ?: throw Util.missingProperty("expireTime", "expire_time", reader),
                periodStatus = periodStatus ?: throw Util.missingProperty("periodStatus", "period_status", reader),
                payDays = payDays ?: throw Util.missingProperty("payDays", "pay_days", reader),
                refundCount = refundCount ?: throw Util.missingProperty("refundCount", "refund_count", reader),
                refund = refund ?: throw Util.missingProperty("refund", "refund", reader),
                isNeedLogin = isNeedLogin ?: throw Util.missingProperty("isNeedLogin", "login", reader),
                isNeedAgree = isNeedAgree ?: throw Util.missingProperty("isNeedAgree", "agreement", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                week = week ?: throw Util.missingProperty("week", "week", reader),
                product = product,
                productList = _productList,
                banner = bannerTitle,
                bannerSub = subBannerTitle,
                payTips = content,
                payButton = buttonTitle,
                commentStatus = commentStatus as Int,
                check = check as Int,
                vipTitle = _vipTitle,
                vipPage = vipPage as Int,
                countList = countList,
                autoJump = autoJump,
                tab = tab,
                guideType = guideType as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserVipInfo>? = this.constructorRef ?:
            UserVipInfo::class.java.getDeclaredConstructor(
                Integer::class.javaPrimitiveType, java.lang.Long::class.javaPrimitiveType,
                Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType,
                Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType,
                Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType,
                Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType,
                VipProduct::class.java, List::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Integer::class.javaPrimitiveType,
                Integer::class.javaPrimitiveType, String::class.java, Integer::class.javaPrimitiveType,
                List::class.java, Integer::class.javaObjectType, String::class.java,
                Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the 24 declared parameters in order, then mask0 and a null
            // marker, matching the parameter types looked up above; if the types and the arguments
            // get out of step, the lookup or the call fails at runtime.
            return localConstructor!!.newInstance(
                status ?: throw Util.missingProperty("status", "status", reader),
                expireTime ?: throw Util.missingProperty("expireTime", "expire_time", reader),
                periodStatus ?: throw Util.missingProperty("periodStatus", "period_status", reader),
                payDays ?: throw Util.missingProperty("payDays", "pay_days", reader),
                refundCount ?: throw Util.missingProperty("refundCount", "refund_count", reader),
                refund ?: throw Util.missingProperty("refund", "refund", reader),
                isNeedLogin ?: throw Util.missingProperty("isNeedLogin", "login", reader),
                isNeedAgree ?: throw Util.missingProperty("isNeedAgree", "agreement", reader),
                amount ?: throw Util.missingProperty("amount", "amount", reader),
                week ?: throw Util.missingProperty("week", "week", reader),
                product,
                productList,// Constructor parameter with mask
                bannerTitle,
                subBannerTitle,
                content,
                buttonTitle,
                commentStatus,
                check,
                vipTitle,// Constructor parameter with mask
                vipPage,
                countList,
                autoJump,
                tab,
                guideType,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null value throws straight away; nullSafe() is the way to accept a null UserVipInfo.
     */
    override fun toJson(writer: JsonWriter, value_: UserVipInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including those still holding their defaults.
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("expire_time")
        longAdapter.toJson(writer, value_.expireTime)
        writer.name("period_status")
        intAdapter.toJson(writer, value_.periodStatus)
        writer.name("pay_days")
        intAdapter.toJson(writer, value_.payDays)
        writer.name("refund_count")
        intAdapter.toJson(writer, value_.refundCount)
        writer.name("refund")
        intAdapter.toJson(writer, value_.refund)
        writer.name("login")
        intAdapter.toJson(writer, value_.isNeedLogin)
        writer.name("agreement")
        intAdapter.toJson(writer, value_.isNeedAgree)
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.name("week")
        intAdapter.toJson(writer, value_.week)
        writer.name("product")
        nullableVipProductAdapter.toJson(writer, value_.product)
        writer.name("product_list")
        listOfVipProductAdapter.toJson(writer, value_.productList)
        writer.name("banner_title")
        stringAdapter.toJson(writer, value_.banner)
        writer.name("sub_banner_title")
        stringAdapter.toJson(writer, value_.bannerSub)
        writer.name("content")
        stringAdapter.toJson(writer, value_.payTips)
        writer.name("button_title")
        stringAdapter.toJson(writer, value_.payButton)
        writer.name("comment_status")
        intAdapter.toJson(writer, value_.commentStatus)
        writer.name("check")
        intAdapter.toJson(writer, value_.check)
        writer.name("vip_title")
        stringAdapter1.toJson(writer, value_.vipTitle)
        writer.name("new_page")
        intAdapter.toJson(writer, value_.vipPage)
        writer.name("count_list")
        nullableListOfVipProductAdapter.toJson(writer, value_.countList)
        writer.name("auto_jump")
        nullableIntAdapter.toJson(writer, value_.autoJump)
        writer.name("tab")
        stringAdapter.toJson(writer, value_.tab)
        writer.name("guide_type")
        intAdapter.toJson(writer, value_.guideType)
        writer.endObject()
    }

    /**
     * The 33 is only the starting capacity of the builder.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("UserVipInfo").append(')')
    }
}
