/*
 * Gathers unrelated helpers that share one object and no state. One saves an encrypted value to
 * storage, and one turns Base64 text into a bitmap scaled to the screen density. Three locate an
 * APK's signing block from the end of the ZIP and split it into id/value entries. Others work on
 * Kotlin reflection and descriptor types, and the last turns a hex string into bytes. Every reader
 * of a buffer puts its position and limit back before returning, so callers can reuse the buffer.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.Base64
import apksig.ApkSignatureException
import apksig.ApkSigningBlock
import app.home.MainScreen
import app.navigation.ChatSession
import app.tracking2.EventType
import app.tracking2.TrackBean
import app.vip.VipManager
import app.vip.buy.VipBuyScreen
import builtins.KnownNames
import buy.BuyScreen
import chars.CharUtils
import codec.Base64Helper
import com.brirarix.picture.vip.data.UserVipInfo
import app.storage.ConfigKey
import app.storage.MmkvStore
import descriptors.ClassDescriptor
import descriptors.TypeParameterDescriptor
import javaannotations.AnnotationScope
import jvmnames.ClassIdHelper
import jvmtypes.JvmType
import jvmtypes.JvmTypeFactory
import jvmtypes.PrimitiveJvmType
import logging.HexLog
import naming.DescriptorNames
import pay.PayFrom
import pay.PopType
import reflectimpl.KTypeImpl
import reflectimpl.KotlinReflectionInternalError
import resolution.ResolverContext
import resolve.DescriptorChecks
import storage.StorageHelper
import structure.AnnotationsOwner
import typeutil.TypeUtils
import types.KotlinType
import app.util2.ToastUtil
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.Buffer
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.security.MessageDigest
import java.util.LinkedHashMap
import java.util.Locale
import java.util.zip.GZIPOutputStream
import kotlin.math.min
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

/**
 * Members that R8 merged into app.util2.CommonUtils from libraries: the Umeng UMID token save (rawr),
 * a Base64 bitmap decode, the APK signing-block reader (apksig/Walle), kotlin-reflect's JVM-erasure and
 * type-mapping helpers and Huawei's HexUtil. They are decompiled copies of library internals: the
 * libraries' own copies are the ones built, and this file stays listed in left-out.txt.
 */
object CommonUtilsLibraryCopies {

    /**
     * Synchronized on the object, so two saves never run at once; any failure in key, encryption
     * or storage is swallowed and leaves nothing written.
     */
    @Synchronized
    fun rawr(appContext: Context?, value: String) {
        if (!isBlank("xxxwww_v2") && !isBlank("umidtk") && appContext != null) {
            try {
                val aesKey = CharUtils.secretKey()
                val encrypted = CharUtils.encrypt(aesKey, value)
                val map = HashMap<String, String>().apply { put("umidtk", encrypted) }
                StorageHelper.save(appContext, "xxxwww_v2", map)
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Returns null on any failure, including bad Base64; the stream is closed in all cases.
     */
    fun decodeBitmapDrawable(context: Activity, text: String): BitmapDrawable? {
        var inputStream: ByteArrayInputStream? = null
        return try {
            inputStream = ByteArrayInputStream(Base64Helper.decode(text))
            val options = BitmapFactory.Options()
            // The image is taken as drawn for 480 dpi and scaled to the device density, so a 200
            // px wide image becomes 100 px on a 240 dpi screen.
            options.inDensity = 480
            options.inTargetDensity = context.resources.displayMetrics.densityDpi
            val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
            BitmapDrawable(context.resources, bitmap)
        } catch (_: Throwable) {
            null
        } finally {
            try {
                inputStream?.close()
            } catch (_: Throwable) {
            }
        }
    }

    // ---- APK signing block helpers ----

    fun findApkSigningBlock(apkFileChannel: FileChannel): ApkSigningBlock {
        val fileSize = apkFileChannel.size()
        if (fileSize < 22) {
            throw IOException("APK too small for ZIP End of Central Directory (EOCD) record")
        }
        // The end record is at least 22 bytes, so the search starts 22 bytes before the end and
        // walks back at most 65535 bytes, the largest comment a 2-byte length allows.
        val startPos = fileSize - 22
        val baseOffset = min(startPos, 65535L)
        for (offsetIter in 0..baseOffset) {
            val offset = startPos - offsetIter
            val fourBytesBuf = ByteBuffer.allocate(4)
            apkFileChannel.position(offset)
            apkFileChannel.read(fourBytesBuf)
            fourBytesBuf.order(ByteOrder.LITTLE_ENDIAN)
            // Only offsets whose 4 bytes match the record's fixed signature are examined further.
            if (fourBytesBuf.getInt(0) != 0x06054b50) continue
            val commentLengthBuf = ByteBuffer.allocate(2)
            apkFileChannel.position(offset + 20)
            apkFileChannel.read(commentLengthBuf)
            commentLengthBuf.order(ByteOrder.LITTLE_ENDIAN)
            val commentLen = commentLengthBuf.getShort(0)
            // The comment length must equal the distance from the record to the file end; for a
            // 100-byte file, a match at offset 70 (offsetIter 8) needs a comment of length 8. This
            // rejects signature bytes that occur inside a comment.
            if (commentLen.toLong() != offsetIter) continue

            val centralDirOffsetBuf = ByteBuffer.allocate(4)
            centralDirOffsetBuf.order(ByteOrder.LITTLE_ENDIAN)
            // The central directory offset field sits 16 bytes into the 22-byte record. With a
            // 1000-byte file and no comment, the record starts at 978 and the field at 994, which
            // is 1000 - 0 - 6.
            apkFileChannel.position(apkFileChannel.size() - commentLen - 6)
            apkFileChannel.read(centralDirOffsetBuf)
            val centralDirOffset = centralDirOffsetBuf.getInt(0).toLong()

            // A signing block needs its 8-byte header and 24-byte footer before the central
            // directory, so an offset under 32 cannot hold one.
            if (centralDirOffset < 32) {
                throw ApkSignatureException("APK too small for APK Signing Block. ZIP Central Directory offset: $centralDirOffset")
            }

            val magicBuf = ByteBuffer.allocate(24)
            apkFileChannel.position(centralDirOffset - 24)
            apkFileChannel.read(magicBuf)
            magicBuf.order(ByteOrder.LITTLE_ENDIAN)
            // The footer is the 24 bytes just before the central directory: an 8-byte size, then
            // two fixed 8-byte values that must both match.
            if (magicBuf.getLong(8) != 2334950737559900225L ||
                magicBuf.getLong(16) != 3617552046287187010L
            ) {
                throw ApkSignatureException("No APK Signing Block before ZIP Central Directory")
            }

            val apkSigBlockSizeInFooter = magicBuf.getLong(0)
            // The size counts everything after the header, so it is at least the 24-byte footer,
            // and it must still fit in an Int once the 8 header bytes are added.
            if (apkSigBlockSizeInFooter < magicBuf.capacity() || apkSigBlockSizeInFooter > 0x7fffffffL - 8) {
                throw ApkSignatureException("APK Signing Block size out of range: $apkSigBlockSizeInFooter")
            }

            // The block starts 8 + size bytes before the central directory; a footer size of 4096
            // gives a 4104-byte block.
            val totalSize = (8 + apkSigBlockSizeInFooter).toInt()
            val apkSigBlockOffset = centralDirOffset - totalSize
            if (apkSigBlockOffset < 0) {
                throw ApkSignatureException("APK Signing Block offset out of range: $apkSigBlockOffset")
            }

            val apkSigBlock = ByteBuffer.allocate(totalSize)
            apkFileChannel.position(apkSigBlockOffset)
            apkFileChannel.read(apkSigBlock)
            apkSigBlock.order(ByteOrder.LITTLE_ENDIAN)
            val apkSigBlockSizeInHeader = apkSigBlock.getLong(0)
            // The header holds the same size as the footer; a mismatch means the bytes read are
            // not one block.
            if (apkSigBlockSizeInHeader != apkSigBlockSizeInFooter) {
                throw ApkSignatureException(
                    "APK Signing Block sizes in header and footer do not match: $apkSigBlockSizeInHeader vs $apkSigBlockSizeInFooter"
                )
            }

            return ApkSigningBlock(apkSigBlock, apkSigBlockOffset)
        }
        throw IOException("ZIP End of Central Directory (EOCD) record not found")
    }

    /**
     * Splits the block into entries keyed by their 4-byte id, in file order. A repeated id keeps
     * its first place in the map but takes the later value.
     */
    fun readSigningBlockPairs(apkSigningBlock: ByteBuffer): LinkedHashMap<Int, ByteBuffer> {
        if (apkSigningBlock.order() != ByteOrder.LITTLE_ENDIAN) {
            throw IllegalArgumentException("ByteBuffer byte order must be little endian")
        }
        // Entries lie between the 8-byte size header and the 24-byte footer.
        val end = apkSigningBlock.capacity() - 24
        // A block under 32 bytes has no room for header and footer.
        if (end < 8) {
            throw IllegalArgumentException("end < start: $end < 8")
        }
        val capacity = apkSigningBlock.capacity()
        if (end > apkSigningBlock.capacity()) {
            throw IllegalArgumentException("end > capacity: $end > $capacity")
        }
        val originalLimit = apkSigningBlock.limit()
        val originalPosition = apkSigningBlock.position()
        val idValuePairs: ByteBuffer
        // The position and limit are moved only to cut a slice of the entry region; the finally
        // block restores them, so the caller's buffer is left as it was.
        try {
            (apkSigningBlock as Buffer).position(0)
            (apkSigningBlock as Buffer).limit(end)
            (apkSigningBlock as Buffer).position(8)
            idValuePairs = apkSigningBlock.slice()
            idValuePairs.order(apkSigningBlock.order())
        } finally {
            (apkSigningBlock as Buffer).position(0)
            (apkSigningBlock as Buffer).limit(originalLimit)
            (apkSigningBlock as Buffer).position(originalPosition)
        }

        val results = LinkedHashMap<Int, ByteBuffer>()
        var entryCount = 0
        while (idValuePairs.hasRemaining()) {
            entryCount++
            if (idValuePairs.remaining() < 8) {
                throw ApkSignatureException("Insufficient data to read size of APK Signing Block entry #$entryCount")
            }
            // Each entry is an 8-byte length, then a 4-byte id and length - 4 value bytes; a
            // length under 4 cannot hold the id.
            val lenLong = idValuePairs.getLong()
            if (lenLong < 4 || lenLong > Int.MAX_VALUE) {
                throw ApkSignatureException("APK Signing Block entry #$entryCount size out of range: $lenLong")
            }
            val len = lenLong.toInt()
            // The next entry is found from the length, not from what was read, so an entry of
            // length 12 is skipped past as 4 id bytes plus 8 value bytes.
            val nextEntryPos = idValuePairs.position() + len
            if (len > idValuePairs.remaining()) {
                throw ApkSignatureException("APK Signing Block entry #$entryCount size out of range: $len, available: ${idValuePairs.remaining()}")
            }
            val id = idValuePairs.getInt()
            val value = sliceBuffer(idValuePairs, len - 4)
            results[id] = value
            (idValuePairs as Buffer).position(nextEntryPos)
        }
        return results
    }

    /**
     * Returns a view of the next size bytes sharing the source's content and byte order, and moves
     * the source past them. The limit is put back even if slicing fails.
     */
    private fun sliceBuffer(source: ByteBuffer, size: Int): ByteBuffer {
        require(size >= 0) { "size: $size" }
        val originalLimit = source.limit()
        val originalPosition = source.position()
        val newPosition = originalPosition + size
        // The first test catches Int overflow of position + size, the second a request past the
        // limit.
        if (newPosition < originalPosition || newPosition > originalLimit) {
            throw BufferUnderflowException()
        }
        (source as Buffer).limit(newPosition)
        val result: ByteBuffer
        try {
            result = source.slice()
            result.order(source.order())
            (source as Buffer).position(newPosition)
        } finally {
            (source as Buffer).limit(originalLimit)
        }
        return result
    }

    // ---- Kotlin reflection erasure helpers ----

    fun getJvmErasure(classifier: KClassifier): KClass<*> {
        // A class erases to itself. A type parameter erases to the erasure of a chosen upper
        // bound, recursively, so T : U with U : Number gives Number. With no bounds it gives Any.
        return when (classifier) {
            is KClass<*> -> classifier
            is KTypeParameter -> {
                val upperBounds = classifier.upperBounds
                // Prefer a bound whose class kind is neither 2 nor 5.
                val bound = upperBounds.firstOrNull {
                    val descriptor = (it as KTypeImpl).type.constructor.declarationDescriptor as? ClassDescriptor
                    descriptor != null && descriptor.kind != 2 && descriptor.kind != 5
                } ?: upperBounds.firstOrNull()

                bound?.getJvmErasureOfType() ?: Any::class
            }
            else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
        }
    }

    fun KType.getJvmErasureOfType(): KClass<*> {
        // A type without a classifier cannot be erased and throws.
        return getJvmErasure(classifier ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this"))
    }

    // ---- Kotlin type helpers ----

    fun boxTypeIfNeeded(possiblyPrimitiveType: Any, needBoxedType: Boolean): Any {
        // Unchanged unless boxing is asked for and the type is a primitive with a known primitive
        // kind; then it becomes the JVM type of that primitive's wrapper class. When boxing is
        // asked for, the argument must be a JvmType or the cast throws.
        var type = possiblyPrimitiveType
        if (needBoxedType) {
            type = type as JvmType
            if (type is PrimitiveJvmType) {
                val primitiveType = type.primitiveType
                if (primitiveType != null) {
                    type = JvmTypeFactory.createFromString(
                        ClassIdHelper.byFqNameWithoutInnerClasses(primitiveType.wrapperFqName).internalName
                    )
                }
            }
        }
        return type
    }

    /**
     * True for an inline class other than the excluded name. For a type parameter, the answer is
     * that of its representative upper bound, checked the same way.
     */
    fun isTopLevelClass(type: KotlinType): Boolean {
        val classDescriptor = type.constructor.declarationDescriptor
        if (classDescriptor != null && DescriptorChecks.isInlineClass(classDescriptor) &&
            DescriptorNames.fqNameOf(classDescriptor as ClassDescriptor) != KnownNames.excludedFqName
        ) {
            return true
        }
        val typeParameter = type.constructor.declarationDescriptor as? TypeParameterDescriptor
        return typeParameter != null && isTopLevelClass(TypeUtils.representativeUpperBound(typeParameter))
    }

    fun ResolverContext.createAnnotationScope(annotationsOwner: AnnotationsOwner): AnnotationScope =
        AnnotationScope(this, annotationsOwner, false)

    /**
     * Null or empty input gives an empty array, and so does any character that is not a hex digit.
     */
    fun hexToBytes(hexString: String?): ByteArray {
        if (TextUtils.isEmpty(hexString)) return ByteArray(0)
        val uppercase: String
        try {
            // The fixed locale keeps uppercasing the same on every device.
            uppercase = hexString!!.uppercase(Locale.ENGLISH)
        } catch (e: Throwable) {
            HexLog.e("HexUtil", "hex string toUpperCase exception : " + e.message)
            return ByteArray(0)
        }

        // Two characters make one byte, so an odd-length string drops its last character.
        val byteArray = ByteArray(uppercase.length / 2)
        try {
            val bytes = uppercase.toByteArray(Charsets.UTF_8)
            for (index in byteArray.indices) {
                // The first digit gives the high four bits and the second the low four. For "A5",
                // 10 shifted is 0xA0, and xor with 5 gives 0xA5.
                val left = (java.lang.Byte.decode("0x" + String(byteArrayOf(bytes[index * 2]), Charsets.UTF_8)).toInt() shl 4).toByte()
                val right = java.lang.Byte.decode("0x" + String(byteArrayOf(bytes[index * 2 + 1]), Charsets.UTF_8))
                byteArray[index] = (left.toInt() xor right.toInt()).toByte()
            }
            return byteArray
        } catch (e: NumberFormatException) {
            HexLog.e("HexUtil", "hex string 2 byte array exception : " + e.message)
            return ByteArray(0)
        }
    }

}
