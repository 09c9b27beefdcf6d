/*
 * Static helpers that mostly join strings: each takes fragments and numbers, concatenates them,
 * and either returns the text or passes it with a tag to a logger. In several helpers the output
 * order differs from the parameter order, so read the body before adding a call. Helpers that take
 * a StringBuilder append to the caller's builder, so its existing text stays in front and the
 * caller sees the change. A null argument prints as the text "null" under both Kotlin
 * concatenation and StringBuilder.append.
 */
package androidx.media3.container

import androidx.compose.runtime.Composer
import androidx.media3.common.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.mediation.MediationApiLog
import com.huawei.hms.support.log.HMSLog
import com.kwad.sdk.core.d.c
import com.umeng.commonsdk.debug.UMLogUtils
import java.io.File
import java.util.LinkedHashMap
import java.util.UUID
import kotlin.jvm.internal.Intrinsics

object a_2 {
    @JvmStatic
    fun A(s1: String, s2: String?, s3: String) {
        // The message is s1 followed by s2, and s3 is passed first to c.d. With s1 = "id=" and s2
        // = null, the message is "id=null".
        c.d(s3, StringBuilder(s1).append(s2).toString())
    }

    /**
     * 连续开始两个替换组，然后返回 rememberedValue()。
     */
    @JvmStatic
    fun a(outerKey: Int, composer: Composer, innerKey: Int): Any? {
        // Both groups are still open on return, so the caller must end the inner group and then
        // the outer one to match these two starts.
        composer.startReplaceGroup(outerKey)
        composer.startReplaceGroup(innerKey)
        return composer.rememberedValue()
    }

    @JvmStatic
    fun b(settingKey: String?): Any? {
        return com.baidu.mobads.sdk.internal.c.a().a(settingKey).a()
    }

    @JvmStatic
    fun c(intA: Int, intB: Int, prefix: String, sep: String?): String {
        // The order is prefix, intA, sep, intB, not the parameter order: c(3, 4, "size ", "x")
        // gives "size 3x4".
        return prefix + intA + sep + intB
    }

    @JvmStatic
    fun d(n: Int, prefix: String): String {
        return prefix + n
    }

    @JvmStatic
    fun e(n: Int, prefix: String, suffix: String?): String {
        return prefix + n + suffix
    }

    @JvmStatic
    fun f(view: RecyclerView, label: StringBuilder): String {
        // This appends to the caller's builder, not a copy, so label also holds the full text
        // afterwards.
        label.append(view.exceptionLabel())
        return label.toString()
    }

    /**
     * s 为空值检查失败时使用的表达式描述。
     */
    @JvmStatic
    fun g(s: String): String {
        // A new random UUID is made on each call, so two calls never share a result.
        val uuid = UUID.randomUUID().toString()
        Intrinsics.checkNotNullExpressionValue(uuid, s)
        return uuid
    }

    @JvmStatic
    fun h(prefix: String, n: Long): String {
        return prefix + n
    }

    @JvmStatic
    fun i(dirHint: String, file: File?, suffix: String?): String {
        // The file goes in through its toString, which is its path as given; a null file prints
        // "null".
        return dirHint + file + suffix
    }

    @JvmStatic
    fun j(sb: StringBuilder, url: String?): String {
        sb.append(UMLogUtils.makeUrl(url))
        return sb.toString()
    }

    @JvmStatic
    fun k(sb: StringBuilder, suffix: String?, value: Long): String {
        // value goes before suffix, even though suffix is the earlier parameter.
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun l(p1: Int, p2: Int, seg3: String, seg4: String?, seg5: String?): StringBuilder {
        // The builder is returned unfinished so callers can keep appending. For example, l(2, 5,
        // "page ", "/", "") holds "page 2/5".
        return StringBuilder(seg3).append(p1).append(seg4).append(p2).append(seg5)
    }

    @JvmStatic
    fun m(seg1: String, value: Long, tail: String?): StringBuilder {
        return StringBuilder(seg1).append(value).append(tail)
    }

    /**
     * 返回只含一个键值对的 LinkedHashMap。
     */
    @JvmStatic
    fun n(k: String?, v: String?): LinkedHashMap<String?, String?> {
        val m = LinkedHashMap<String?, String?>()
        m[k] = v
        return m
    }

    @JvmStatic
    fun o(n: Int, prefix: String, tag: String) {
        Log.w(tag, prefix + n)
    }

    @JvmStatic
    fun p(code: Int, tag: String, hex: StringBuilder) {
        // The hex has no prefix and no padding: 255 appends "ff", and -1 appends "ffffffff" in
        // two's-complement form.
        hex.append(Integer.toHexString(code))
        c.d(tag, hex.toString())
    }

    @JvmStatic
    fun q(e: Exception?, prefix: String, tag: String) {
        android.util.Log.e(tag, prefix + e)
    }

    @JvmStatic
    fun r(e: Exception, suffix: StringBuilder, tag: String) {
        // A null message appends "null" after the caller's prefix.
        suffix.append(e.message)
        HMSLog.e(tag, suffix.toString())
    }

    @JvmStatic
    fun s(prefix: String, value: String?, tag: String) {
        Log.w(tag, prefix + value)
    }

    @JvmStatic
    fun t(prefix: String, tag: String, t: Throwable?) {
        android.util.Log.e(tag, prefix + t)
    }

    @JvmStatic
    fun u(prefix: String, tag: String, value: Boolean) {
        c.d(tag, prefix + value)
    }

    @JvmStatic
    fun v(prefix: String, m: Map<*, *>?) {
        MediationApiLog.i(prefix + m)
    }

    @JvmStatic
    fun w(sb: StringBuilder, s1: String?, s2: String?, s3: String?, s4: String?) {
        // This appends in place and returns nothing; the caller reads sb itself.
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
        sb.append(s4)
    }

    @JvmStatic
    fun x(t: Throwable, suffix: StringBuilder, tag: String) {
        suffix.append(t.message)
        HMSLog.e(tag, suffix.toString())
    }

    @JvmStatic
    fun y(n: Int, prefix: String, tag: String) {
        HMSLog.i(tag, prefix + n)
    }

    @JvmStatic
    fun z(e: Exception, mid: StringBuilder, tag: String) {
        mid.append(e.message)
        com.tencent.mm.opensdk.utils.Log.e(tag, mid.toString())
    }
}
