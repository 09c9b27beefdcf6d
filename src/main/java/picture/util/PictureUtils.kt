package picture.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Paint
import android.media.AudioFormat
import android.media.AudioRecord
import android.os.Build
import android.os.Process
import android.text.TextUtils

import app.AppHelper

import arguments.ArgumentTypes

import builtins.BuiltIns
import builtins.BuiltinNames

import com.brirarix.picture.KMApplication

import common.CommonUtils

import app.config.AppConfig

import constants.ClassLiteral

import core.Lazy
import core.LazyThreadSafetyMode
import core.SafePublicationLazyImpl
import core.SynchronizedLazyImpl
import core.UnsafeLazyImpl

import descriptors.CallableMemberDescriptor

import encoding.AudioEncodings

import fetcher.Fetcher

import jvm.JvmPrimitiveType

import lists.ValueList

import loader.Loader

import mapping.JavaToKotlinMap

import metadata.VersionNumbers

import names.ClassId
import names.Name

import recorder.WavRecorder

import reflection.ReflectClassUtil

import resolve.DescriptorUtils

import special.SpecialProperties

import values.Value
import values.Values

import visitors.ArgumentVisitor

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.math.BigDecimal
import java.util.ArrayList
import java.util.LinkedHashSet

/**
 * Shared static helpers. The mutable fields below are process-wide caches or state that later
 * calls read.
 */
object PictureUtils {
    @JvmField
    var recorder: WavRecorder? = null

    /**
     * Returns "" when there is no app context or the lookup throws. It returns null only when the
     * package exists but has no versionName.
     */
    @JvmStatic
    fun getVersionName(packageName: String): String? {
        // Every throwable is logged and swallowed, so a missing package or any other failure ends
        // in the "" fallback.
        CommonUtils.appContext?.let { context ->
            try {
                val packageInfo= context.packageManager.getPackageInfo(packageName, 0)
                return packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.v("f","getVersion NameNotFoundException : ${e.message}")
            } catch (e: Exception) {
                Logger.v("f","getVersion: ${e.message}")
            }catch (e :Throwable){
                Logger.v("f","throwable")
            }
        }
        return ""
    }
    @JvmStatic
    @Synchronized
    fun syncCache(context: Context?, menuType: MeMenuType?, functionName: String?, type: String?) {
        if (context == null || menuType == null || functionName == null) {
            return
        }
        val cachePath: String? = menuType.resolvePath(functionName)
        synchronized(
            PictureUtils::class.java
        ) {
            // The request is recorded only for a non-empty path, but the background caching below
            // starts either way.
            if (!TextUtils.isEmpty(cachePath)) {
                Logger.recordRequest(context, cachePath, type)
            }
            // Runs off the caller's thread. ensureCached takes the same class lock, so loads queue
            // behind one another.
            Thread {
                ensureCached(context, cachePath)
            }.start()
        }
    }

    /**
     * Returns true only when the loader yields a non-null result. Any throwable is reported and
     * turned into false.
     */
    @JvmStatic
    fun ensureCached(
        context: Context?,
        url: String?,
    ): Boolean {
        // The whole load runs under the class lock, so at most one load is in flight across all
        // callers.
        synchronized(PictureUtils::class.java) {
            val loader: Loader = if (AppConfig.getInstance().enabled) {
                Fetcher(2)
            } else {
                Fetcher(3)
            }
            try {
                loader.load(null, context, url)?.also {
                    Logger.recordCached(context, url)
                    return true
                }
            } catch (e: Throwable) {
                AppHelper.reportError(e)
                return false
            }
        }
        return false
    }

    /**
     * Array dimensions are counted first. For a primitive, one dimension is folded into the
     * primitive-array type: int[][] gives the int-array type with dimension 1, and int gives int
     * with dimension 0.
     */
    @JvmStatic
    fun Class<*>.toClassId(): ClassLiteral {
        var currentClass = this
        var arrayDimension = 0
        while (currentClass.isArray) {
            arrayDimension++
            currentClass = currentClass.componentType
        }
        if (currentClass.isPrimitive) {
            // void maps to Unit and keeps every counted dimension.
            if (currentClass == Void.TYPE) return ClassLiteral(
                ClassId.topLevel(BuiltinNames.UNIT.toSafe()),
                arrayDimension,
            )
            val primitiveType = JvmPrimitiveType.get(currentClass.name).primitiveType
            val topType = if (arrayDimension > 0) {
                arrayDimension--
                primitiveType.arrayTypeFqName.value
            } else {
                primitiveType.typeFqName.value
            }
            return ClassLiteral(ClassId.topLevel(topType), arrayDimension)
        }
        val clsBId = ReflectClassUtil.getClassId(currentClass)
        val primitiveKt = JavaToKotlinMap.prefix
        val clsBIdPair = clsBId.asSingleFqName()
        // Uses the Kotlin equivalent when the map has one, otherwise the Java class id.
        val primitiveClsBId = JavaToKotlinMap.javaToKotlin[clsBIdPair.toUnsafe()] ?: clsBId
        return ClassLiteral(primitiveClsBId, arrayDimension)
    }

    /**
     * Returns src as is when merges is empty (src may be null) and returns merges itself when src
     * is null. A LinkedHashSet src is mutated in place. Otherwise a new ordered set drops
     * duplicates: list [a, b] plus [b, c] gives {a, b, c}.
     */
    @JvmStatic
    fun mergeCollections(src: Collection<Any?>?, merges: Collection<Any?>) =
        if (merges.isEmpty()) {
            src
        } else if (src == null) {
            merges
        } else if (src is LinkedHashSet<Any?>) {
            src.addAll(merges)
            src
        } else {
            val plus = LinkedHashSet(src)
            plus.addAll(merges)
            plus
        }
    @JvmField
    var processName: String? = null
    /**
     * The first non-empty name is cached in processName. Sources are tried cheapest first: the API
     * 28 call, then /proc, then ActivityManager.
     */
    @JvmStatic
    fun getProcessName(context: Context?): String? {
        if (!TextUtils.isEmpty(processName)) {
            return processName
        }
        var procName: String? = null

        //android p 的新方法
        if (Build.VERSION.SDK_INT >= 28) {
            procName = Application.getProcessName()
        }
        if (!TextUtils.isEmpty(procName)) {
            processName = procName
            return procName
        }
        // 1)通过/proc文件读取
        val pid = Process.myPid()
        val procPath = "/proc/${pid}/cmdline"
        var fs: FileInputStream? = null
        var buffer: ByteArray? = ByteArray(1024)
        var rlen = 0
        try {
            fs = FileInputStream(procPath)
            // Reads at most 1024 bytes. On failure rlen stays 0, or is -1 at end of stream, and
            // this source is skipped.
            rlen = fs.read(buffer)
        } catch (ignored: Exception) {
        } finally {
            try {
                fs?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        if (rlen > 0) {
            // cmdline ends in NUL separators. Trimming every char <= ' ' removes them along with
            // whitespace.
            procName = String(buffer!!, 0, rlen).trim { it <= ' ' }
        }
        if (!TextUtils.isEmpty(procName)) {
            processName = procName
            return procName
        }

        // 2)通过ActivityManager查询
        if (context != null) {
            val mypid = Process.myPid()
            with(context) {
                val activityManager = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)
                activityManager?.let { manager ->
                    val processes = manager.runningAppProcesses
                    if (processes != null) {
                        // Takes the first running process whose pid matches this one. It is left
                        // unset when there is no match.
                        processes.firstOrNull {
                            (it != null && it.pid == mypid)
                        }.apply {
                            this?.let {
                                procName = it.processName
                            }
                        }
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(procName)) {
            procName?.let {
                processName = it
                return it
            }
            return null
        }
        // No source gave a name, so this returns whatever is cached, which is empty or null here.
        return processName
    }
    @JvmField
    var filesDir: String? = null
    @JvmField
    var cacheDir: String? = null
    /**
     * Built once and cached in cacheDir. The external files dir is preferred, with the internal
     * one as fallback. A preset filesDir is used as the base. The result always ends with a
     * separator, e.g. "<filesDir>/lumora/".
     */
    @JvmStatic
    val cacheDirectory: String
        get() {
            if (null == cacheDir || cacheDir!!.isEmpty()) {
                val path: StringBuilder = StringBuilder()
                if (null == filesDir || filesDir!!.isEmpty()) {
                    val application = KMApplication.instance
                    val context = AppHelper.getAppContext()
                    var extFile: File? = context.getExternalFilesDir("")
                    if (extFile == null) {
                        extFile = context.filesDir
                    }
                    if (extFile != null && !extFile!!.exists()) {
                        extFile!!.mkdirs()
                    }
                    filesDir = extFile!!.absolutePath
                }
                path.append(filesDir + File.separator).append("lumora")
                cacheDir = path.toString()
            }
            return cacheDir + File.separator
        }
    /**
     * Returns null when outlineWidth is not positive, NaN included, so callers can skip the
     * outline.
     */
    @JvmStatic
    fun createStrokePaint(outlineWidth: Float, strokeColor: Int): Paint? {
        var strokePaint: Paint? = null
        if (outlineWidth > 0) {
            strokePaint = Paint()
            strokePaint.color = strokeColor
            strokePaint.strokeWidth = outlineWidth
            strokePaint.style = Paint.Style.STROKE
            strokePaint.isAntiAlias = true
        }
        return strokePaint
    }
    /**
     * cacheDirectory already ends with a separator: "a.png" gives
     * "<cacheDirectory>picture/cache/a.png". Only the path is built; no directories are created.
     */
    @JvmStatic
    fun getPictureCachePath(name: String): String {
        return "${cacheDirectory}picture${File.separator}cache${File.separator}$name"
    }
    @JvmStatic
    fun isBuiltinSpecialMember(callableMemberDescriptor: CallableMemberDescriptor): Boolean {
        // The short-name check is a cheap filter before the fq-name lookup and recursion.
        if (!SpecialProperties.shortNames.contains(callableMemberDescriptor.name)) return false
        // Matches a listed fq name with no value parameters, or a built-in that overrides such a
        // member at any depth.
        return (SpecialProperties.fqNames.contains(DescriptorUtils.fqNameOrNull(callableMemberDescriptor))
                && callableMemberDescriptor.valueParameters.isEmpty()
                ) || (BuiltIns.isBuiltIn(callableMemberDescriptor) && callableMemberDescriptor.overriddenDescriptors.any {
            isBuiltinSpecialMember(it)
        })
    }
    @JvmStatic
    fun <T> lazyOfMode(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
        when (mode) {
            LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
            LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)
            LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
        }
    @JvmStatic
    fun <T> lazySynchronized(initializer: () -> T) = SynchronizedLazyImpl(initializer)
    /**
     * Drops nulls and Values.MISSING. An element that is not a Value throws ClassCastException.
     */
    @JvmStatic
    fun ArrayList<*>.filterNonMissing(): ValueList<Value> {
        val actualList = ValueList<Value>()
        forEach {
            val value = it as Value?
            if (!(value == null || value === Values.MISSING)) {
                actualList.add(value)
            }
        }
        return actualList
    }
    /**
     * Visits each declared member of the annotation type and then calls visitEnd once at the end.
     */
    @JvmStatic
    fun ArgumentVisitor.visitAnnotation(
        annotation: Annotation,
        annotationType: Class<*>,
    ) {
        for (method in annotationType.declaredMethods) {
            val value = try {
                // Members that throw IllegalAccessException are skipped.
                method.invoke(annotation)!!
            } catch (e: IllegalAccessException) {
                continue
            }
            val name = Name.identifier(method.name)
            var valueClass: Class<*> = value::class.java
            when {
                // This branch must come before the SUPPORTED check so Class values become class
                // literals.
                valueClass == Class::class.java -> {
                    visitClassLiteral(name, (value as Class<*>).toClassId())
                }
                valueClass in ArgumentTypes.SUPPORTED -> {
                    visitValue(name, value)
                }
                Enum::class.java.isAssignableFrom(valueClass) -> {
                    // constants with a body are subclasses of their enum
                    if (!valueClass.isEnum) {
                        valueClass = valueClass.enclosingClass
                    }
                    visitEnum(name, ReflectClassUtil.getClassId(valueClass), Name.identifier((value as Enum<*>).name))
                }
                Annotation::class.java.isAssignableFrom(valueClass) -> {
                    // An annotation instance implements exactly one interface, its annotation
                    // type. single() throws if that does not hold.
                    val annotationClass = valueClass.interfaces.single() as Class<*>
                    val visitor = visitNestedAnnotation(ReflectClassUtil.getClassId(annotationClass), name)
                    if (visitor != null) {
                        visitor.visitAnnotation(value as Annotation, annotationClass)
                    }
                }
                // Elements are dispatched on the declared component type, and visitEnd runs only
                // when a visitor was returned.
                valueClass.isArray -> {
                    val visitor = visitArray(name)
                    if (visitor != null) {
                        val elementType = valueClass.componentType
                        if (elementType.isEnum) {
                            val classId = ReflectClassUtil.getClassId(elementType)
                            for (element in value as Array<*>) {
                                visitor.visitEnum(classId, Name.identifier((element as Enum<*>).name))
                            }
                        } else if (elementType == Class::class.java) {
                            for (element in value as Array<*>) {
                                visitor.visitClassLiteral((element as Class<*>).toClassId())
                            }
                        } else if (Annotation::class.java.isAssignableFrom(elementType)) {
                            for (element in value as Array<*>) {
                                val elementVisitor = visitor.visitAnnotation(ReflectClassUtil.getClassId(elementType))
                                if (elementVisitor != null) {
                                    elementVisitor.visitAnnotation(element as Annotation, elementType)
                                }
                            }
                        } else {
                            for (element in value as Array<*>) {
                                visitor.visitValue(element)
                            }
                        }
                        visitor.visitEnd()
                    }
                }
                else -> throw UnsupportedOperationException(
                    "Unsupported annotation argument value ($valueClass): $value",
                )
            }
        }
        visitEnd()
    }
    @JvmStatic
    fun readIntArray(stream: InputStream): VersionNumbers {
        val dataInput = DataInputStream(stream)
        // The leading int is the count, followed by that many big-endian ints. Bytes 00000002
        // 00000001 00000004 give (1, 4). A count of zero or less gives none. A short stream throws
        // EOFException.
        val values = (1..dataInput.readInt()).map { dataInput.readInt() }.toIntArray()
        return VersionNumbers(*values)
    }
    @JvmStatic
    fun recycleBitmap(bitmap: Bitmap) {
        // Guards against recycling twice.
        if (bitmap.isRecycled) {
            return
        }
        bitmap.recycle()
    }
    /**
     * The header is rewritten only when the recorder was initialized. recorder is cleared in every
     * case, so a second call returns early.
     */
    @JvmStatic
    fun finishWavRecording() {
        val recorder: WavRecorder = recorder ?: return
        if (recorder.audioRecorder?.state == AudioRecord.STATE_INITIALIZED) {
            recorder.audioRecorder?.stop()
            recorder.audioRecorder?.release()
            recorder.recording.set(false)
            recorder.paused.set(false)

            BigDecimal.ZERO.apply {
                val path = recorder.filePath!!
                val waveConfig = recorder.waveConfig
                //determine length of the file and then
                // set it to the appropriate wav header fields.
                val dataLength = FileInputStream(File(path)).use { it.channel.size() } - 44
                // The RIFF size counts everything after its own 8-byte prefix: 36 header bytes
                // plus the data.
                val riffLength = 36 + dataLength
                // Any channel config other than mono is written as 2 channels.
                val channels = if (waveConfig.channelConfig == AudioFormat.CHANNEL_IN_MONO) 1 else 2
                val sampleRate = waveConfig.sampleRate.toLong()
                // For 16-bit mono at 44100 Hz this is 16 * 44100 * 1 / 8 = 88200, and the block
                // align below is 2.
                val byteRate =
                    (AudioEncodings.bitsPerSample(waveConfig.audioEncoding) * waveConfig.sampleRate * channels / 8).toLong()
                val bitsPerSample = AudioEncodings.bitsPerSample(waveConfig.audioEncoding)
                val isFloat = waveConfig.audioEncoding == AudioFormat.ENCODING_PCM_FLOAT
                // Fields are little-endian and the lengths are truncated to 32 bits.
                val header = byteArrayOf(
                    // "RIFF"
                    82, 73, 70, 70,
                    (riffLength and 0xffL).toByte(), (riffLength shr 8 and 0xffL).toByte(),
                    (riffLength shr 16 and 0xffL).toByte(), (riffLength shr 24 and 0xffL).toByte(),
                    // "WAVE" "fmt "
                    87, 65, 86, 69, 102, 109, 116, 32,
                    16, 0, 0, 0,
                    // format tag: 3 = IEEE float, 1 = PCM
                    (if (isFloat) 3 else 1).toByte(), 0,
                    channels.toByte(), 0,
                    (sampleRate and 0xffL).toByte(), (sampleRate shr 8 and 0xffL).toByte(),
                    (sampleRate shr 16 and 0xffL).toByte(), (sampleRate shr 24 and 0xffL).toByte(),
                    (byteRate and 0xffL).toByte(), (byteRate shr 8 and 0xffL).toByte(),
                    (byteRate shr 16 and 0xffL).toByte(), (byteRate shr 24 and 0xffL).toByte(),
                    (channels * bitsPerSample / 8).toByte(), 0,
                    bitsPerSample.toByte(), 0,
                    // "data"
                    100, 97, 116, 97,
                    (dataLength and 0xffL).toByte(), (dataLength shr 8 and 0xffL).toByte(),
                    (dataLength shr 16 and 0xffL).toByte(), (dataLength shr 24 and 0xffL).toByte(),
                )
                val file = RandomAccessFile(File(path), "rw")
                // The header overwrites only the first 44 bytes in place, so the audio data is
                // kept.
                file.seek(0L)
                file.write(header)
                file.close()
            }
        }
        this.recorder = null
    }
}
