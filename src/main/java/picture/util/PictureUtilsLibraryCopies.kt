/*
 * Groups helpers that share no fields. getVersionName reads a package's version name through the
 * application context. syncCache and ensureCached form one path: syncCache resolves a cache path
 * from a MeMenuType, records the request, and then starts a thread that calls ensureCached. Both
 * hold the lock on the PictureUtils class, so the background load waits until syncCache leaves its
 * block. The other members turn reflected Java data into reflection-model values: class ids,
 * special-member checks, annotation arguments fed to an ArgumentVisitor, filtered value lists and
 * version numbers read from a stream.
 */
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
 * Members that R8 merged into picture.util.PictureUtils from libraries: an SDK's version-name lookup and
 * resource cache (getVersionName, syncCache, ensureCached on its own Logger, Loader and Fetcher), and
 * kotlin-reflect's class-id, special-member, annotation-argument and version-number helpers. They are
 * decompiled copies of library internals: the libraries' own copies are the ones built, and this file
 * stays listed in left-out.txt.
 */
object PictureUtilsLibraryCopies {

    @JvmStatic
    fun getVersionName(packageName: String): String? {
        // With no application context nothing is looked up, and the empty string is answered.
        CommonUtils.appContext?.let { context ->
            try {
                val packageInfo= context.packageManager.getPackageInfo(packageName, 0)
                // versionName is answered as the package manager gives it and may be null.
                return packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                // Every failure, including a missing package, is only logged and falls through to
                // the empty string.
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
        // A null context, menu type or function name ends the call silently; a null type is passed
        // on.
        if (context == null || menuType == null || functionName == null) {
            return
        }
        val cachePath: String? = menuType.resolvePath(functionName)
        synchronized(
            PictureUtils::class.java
        ) {
            // An empty path skips the request record, but the background load is still started
            // with whatever path was resolved.
            if (!TextUtils.isEmpty(cachePath)) {
                Logger.recordRequest(context, cachePath, type)
            }
            // Starts a new thread on each call; that thread blocks on the same class lock until
            // this block exits.
            Thread {
                ensureCached(context, cachePath)
            }.start()
        }
    }

    @JvmStatic
    fun ensureCached(
        context: Context?,
        url: String?,
    ): Boolean {
        synchronized(PictureUtils::class.java) {
            // The Fetcher argument depends only on whether AppConfig is enabled.
            val loader: Loader = if (AppConfig.getInstance().enabled) {
                Fetcher(2)
            } else {
                Fetcher(3)
            }
            try {
                // Only a non-null load result counts as cached: it is recorded and true is
                // answered. A null result leaves the lock and ends in false.
                loader.load(null, context, url)?.also {
                    Logger.recordCached(context, url)
                    return true
                }
            } catch (e: Throwable) {
                // Any throwable from loading is reported and turned into false, so callers never
                // see it.
                AppHelper.reportError(e)
                return false
            }
        }
        return false
    }

    @JvmStatic
    fun Class<*>.toClassId(): ClassLiteral {
        var currentClass = this
        var arrayDimension = 0
        // Peels off the array layers and counts them. Example: int[][] leaves int with dimension
        // 2.
        while (currentClass.isArray) {
            arrayDimension++
            currentClass = currentClass.componentType
        }
        if (currentClass.isPrimitive) {
            // void maps to the Unit id and keeps the counted dimension.
            if (currentClass == Void.TYPE) return ClassLiteral(
                ClassId.topLevel(BuiltinNames.UNIT.toSafe()),
                arrayDimension,
            )
            val primitiveType = JvmPrimitiveType.get(currentClass.name).primitiveType
            // For a primitive array, one dimension is folded into the primitive's array type:
            // int[][] becomes the int array type with dimension 1. A plain int keeps its own type
            // with dimension 0.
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
        // Java classes that have a counterpart in JavaToKotlinMap are swapped for it; all others
        // keep their own id.
        val primitiveClsBId = JavaToKotlinMap.javaToKotlin[clsBIdPair.toUnsafe()] ?: clsBId
        return ClassLiteral(primitiveClsBId, arrayDimension)
    }

    @JvmStatic
    fun isBuiltinSpecialMember(callableMemberDescriptor: CallableMemberDescriptor): Boolean {
        // The short-name set is checked first, so most descriptors are rejected before a full name
        // is computed.
        if (!SpecialProperties.shortNames.contains(callableMemberDescriptor.name)) return false
        // A member is special either directly, by full name with no value parameters, or as a
        // builtin that overrides a special member. The second case is checked recursively up the
        // overridden chain.
        return (SpecialProperties.fqNames.contains(DescriptorUtils.fqNameOrNull(callableMemberDescriptor))
                && callableMemberDescriptor.valueParameters.isEmpty()
                ) || (BuiltIns.isBuiltIn(callableMemberDescriptor) && callableMemberDescriptor.overriddenDescriptors.any {
            isBuiltinSpecialMember(it)
        })
    }
    @JvmStatic
    fun ArrayList<*>.filterNonMissing(): ValueList<Value> {
        val actualList = ValueList<Value>()
        forEach {
            // Each element is cast to Value?, so an element of any other type throws. Nulls and
            // the MISSING object, compared by identity, are dropped.
            val value = it as Value?
            if (!(value == null || value === Values.MISSING)) {
                actualList.add(value)
            }
        }
        return actualList
    }
    @JvmStatic
    fun ArgumentVisitor.visitAnnotation(
        annotation: Annotation,
        annotationType: Class<*>,
    ) {
        for (method in annotationType.declaredMethods) {
            val value = try {
                // Each declared member of the annotation type is invoked on the instance. An
                // inaccessible member is skipped, and a null value fails the !! check.
                method.invoke(annotation)!!
            } catch (e: IllegalAccessException) {
                continue
            }
            val name = Name.identifier(method.name)
            var valueClass: Class<*> = value::class.java
            when {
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
                    // The annotation's runtime class must implement exactly one interface, taken
                    // as the annotation type; single() throws otherwise.
                    val annotationClass = valueClass.interfaces.single() as Class<*>
                    val visitor = visitNestedAnnotation(ReflectClassUtil.getClassId(annotationClass), name)
                    // A null visitor from visitNestedAnnotation skips the nested annotation.
                    // Otherwise it is walked recursively and closed by its own visitEnd.
                    if (visitor != null) {
                        visitor.visitAnnotation(value as Annotation, annotationClass)
                    }
                }
                valueClass.isArray -> {
                    // A null array visitor skips the whole array. Elements are dispatched by
                    // component type: enums, then class literals, then nested annotations, and
                    // plain values for everything else.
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
        // The outer visitor is closed once, after all members have been visited.
        visitEnd()
    }
    @JvmStatic
    fun readIntArray(stream: InputStream): VersionNumbers {
        val dataInput = DataInputStream(stream)
        // Reads a big-endian count and then that many ints. Example: 00000002 00000001 00000004
        // gives VersionNumbers(1, 4). A count of 0 or less reads nothing more, and a short stream
        // throws EOFException.
        val values = (1..dataInput.readInt()).map { dataInput.readInt() }.toIntArray()
        return VersionNumbers(*values)
    }
}
