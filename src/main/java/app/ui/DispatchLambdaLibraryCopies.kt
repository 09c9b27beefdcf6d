/*
 * Runs one of several descriptor lookups, or one of two Android effects, chosen by caseId.
 * capturedFirst and capturedSecond are cast to the types the chosen case expects, so an instance
 * must be built with the pair that matches its case or the cast throws ClassCastException. The
 * lookup cases map an index to a nullability qualifier, find classes in a Java package scope or
 * class member scope, list methods by name, build enum entry descriptors and test an annotation
 * for type use. They return a descriptor, a list or a flag, or null when nothing is found. The
 * effect cases forward lifecycle events for an AndroidScreenLifecycleOwner and cancel a task
 * posted to a handler.
 */
package app.ui

import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.callbacks.FallbackCallback
import app.common.PairDispatchLambda
import app.context.ResolverContext
import app.coroutines.HandlerDispatcher
import app.navigation.ChatSession
import app.navigation.JavaPropertyDescriptor
import app.navigation.NamedDeclaration
import app.nullability.NullabilityInfo
import app.nullability.NullabilityQualifier
import app.nullability.SignatureParts
import app.nullability.TypeComponent
import app.permissions.PermissionRequester
import app.permissions.PermissionStatus
import app.reflect.annotations.AnnotationDescriptor
import app.reflect.builtins.AnnotationNames
import app.reflect.builtins.BuiltIns
import app.reflect.components.DeserializationComponents
import app.reflect.deserialization.DeserializedAnnotations
import app.reflect.deserialization.DeserializedClassDescriptor
import app.reflect.descriptors.ClassDescriptor
import app.reflect.descriptors.SourceElement
import app.reflect.enums.EnumEntryTable
import app.reflect.header.HeaderKind
import app.reflect.java.components.JavaResolverComponents
import app.reflect.java.lazy.ClassMemberScope
import app.reflect.java.lazy.ClassMemberScopeLambda
import app.reflect.java.lazy.JavaAnnotationDescriptor
import app.reflect.java.lazy.JavaPackageScope
import app.reflect.java.lazy.LazyJavaClassDescriptor
import app.reflect.java.lazy.LookupResultFound
import app.reflect.java.lazy.LookupResultNotFound
import app.reflect.java.lazy.LookupResultSynthetic
import app.reflect.java.lazy.Request
import app.reflect.metadata.MetadataVersion
import app.reflect.names.ClassId
import app.reflect.names.Name
import app.reflect.proto.EnumEntryProto
import app.reflect.qualifiers.AnnotationArguments
import app.reflect.qualifiers.QualifierApplicability
import app.reflect.resolve.DescriptorClassIds
import app.reflect.results.ClassFinderResult
import app.reflect.runtime.ClassLoading
import app.reflect.runtime.KotlinClassFactory
import app.reflect.runtime.LookupResult
import app.reflect.runtime.components.ReflectKotlinClass
import app.reflect.runtime.structure.ReflectClassIds
import app.reflect.runtime.structure.ReflectJavaClass
import app.reflect.runtime.structure.ReflectJavaField
import app.reflect.storage.StorageLazyValue
import app.reflect.synthetic.SyntheticPartsProvider
import app.reflect.types.KotlinType
import app.reflect.util.JavaAnnotationResolver
import app.steps.StepDisposer
import app.tasks.ScheduledTask
import app.ui.items.IndexedItemLambda
import app.ui.lambdas.MediaItemLambda
import cafe.adriel.voyager.androidx.AndroidScreenLifecycleOwner
import kotlin.jvm.internal.Lambda

/**
 * Cases that R8 merged into [DispatchLambda] from libraries: kotlin-reflect's nullability lookup
 * (13), Java package/class member scopes (9, 10, 11), enum entry descriptors (2) and type-use
 * annotation check (else), kotlinx-coroutines-android's HandlerContext cancel handler (6) and
 * Voyager's AndroidScreenLifecycleOwner lifecycle effect (7, R8 names d, a, h). They are decompiled
 * copies of library internals: the libraries' own copies are the ones built, and this file stays
 * listed in left-out.txt.
 */
class DispatchLambdaLibraryCopies(
    val capturedFirst: Any?,
    val capturedSecond: Any?,
    val caseId: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Any caseId not matched below, not only a reserved one, runs the annotation type-use check in
     * the else branch.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseId) {
            // Case 13 maps a type-argument index to a qualifier: capturedFirst is an optional
            // NullabilityInfo with qualifiers by index, and capturedSecond is the fallback array.
            13 -> {
                val it: Int = (arg as Number).toInt()
                val values: NullabilityInfo? = capturedFirst as NullabilityInfo?
                if (values != null) {
                    // A qualifier recorded in the info for this index wins; a null entry falls
                    // through to the array.
                    val q: NullabilityQualifier? = values.qualifiersByIndex[it] as NullabilityQualifier?
                    if (q != null) return q
                }
                // Outside the array's bounds the result is NONE. For example, with a 2-element
                // array and no recorded qualifier, index 1 reads the array while index 2 or -1
                // returns NONE.
                if (it >= 0) {
                    val listNullability: Array<NullabilityQualifier> = capturedSecond as Array<NullabilityQualifier>
                    if (it <= listNullability.size - 1) {
                        return listNullability[it]
                    }
                }
                return NullabilityQualifier.NONE
            }
            // Case 11 resolves a class requested by name in a Java package scope. It first tries a
            // compiled Kotlin class and then a plain Java class, and returns null when neither
            // fits this package.
            11 -> {
                val request: Request = arg as Request
                val packageScope = capturedFirst as JavaPackageScope
                val classId = ClassId(packageScope.packageFragment.fqName, request.name)
                val context = capturedSecond as ResolverContext
                val scopeContext = packageScope.context
                val components = context.components as JavaResolverComponents
                var javaClass: ReflectJavaClass? = request.javaClass
                val found: ClassFinderResult?
                if (javaClass != null) {
                    (scopeContext.components as JavaResolverComponents).descriptorResolver.components.configuration
                    val kotlinClassFinder = components.kotlinClassFinder
                    val binaryName = javaClass.fqName.asString()
                    // When the request names a Java class, its binary name is loaded through the
                    // Kotlin class finder's loader. A class that fails to load, or for which
                    // KotlinClassFactory.create returns null, leaves found null.
                    val loaded = ClassLoading.tryLoadClass(kotlinClassFinder.classLoader, binaryName)
                    found = if (loaded != null) {
                        val loadedKotlinClass = KotlinClassFactory.create(loaded)
                        if (loadedKotlinClass != null) {
                            ClassFinderResult(loadedKotlinClass, 7)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    (scopeContext.components as JavaResolverComponents).descriptorResolver.components.configuration
                    // Without a Java class, the finder is asked by class id at the default
                    // metadata version.
                    val metadataVersion = MetadataVersion.DEFAULT
                    found = components.kotlinClassFinder.findKotlinClass(classId, metadataVersion)
                }
                // A found class is cast to ReflectKotlinClass, and its own class id is read back
                // from the loaded class.
                val kotlinClass = if (found != null) found.kotlinClass as ReflectKotlinClass else null
                val actualKey = if (kotlinClass != null) ReflectClassIds.classId(kotlinClass.klass) else null
                var result: ClassDescriptor? = null
                // The lookup only goes on for a top-level, non-local class id or when no Kotlin
                // class was found. A nested or local Kotlin class ends with null.
                if (actualKey == null || actualKey.relativeClassName.parent().isRoot() && !actualKey.isLocal) {
                    var lookup: LookupResult = LookupResultNotFound
                    if (kotlinClass != null) {
                        // Only a header of kind CLASS is deserialized; any other kind is treated
                        // as synthetic, which ends the lookup with null.
                        if (kotlinClass.classHeader.kind as HeaderKind == HeaderKind.CLASS) {
                            val resolver = (scopeContext.components as JavaResolverComponents).descriptorResolver
                            val classData = resolver.readClassData(kotlinClass)
                            // Missing class data or a failed deserialization leaves the lookup
                            // NotFound, so the Java fallback below still runs.
                            val resolvedSymbol: ClassDescriptor? = if (classData == null) {
                                null
                            } else {
                                val deserializationComponents = resolver.components
                                val kotlinClassId = ReflectClassIds.classId(kotlinClass.klass)
                                deserializationComponents.classDeserializer.deserializeClass(kotlinClassId, classData)
                            }
                            if (resolvedSymbol != null) {
                                lookup = LookupResultFound(resolvedSymbol)
                            }
                        } else {
                            lookup = LookupResultSynthetic
                        }
                    }
                    // Found returns the descriptor and Synthetic returns null. NotFound goes on to
                    // the Java class, and any other LookupResult kind throws.
                    if (lookup is LookupResultFound) {
                        result = lookup.descriptor
                    } else if (lookup !is LookupResultSynthetic) {
                        if (lookup !is LookupResultNotFound) {
                            throw NoWhenBranchMatchedException()
                        }
                        // With no Java class in the request, the binary name is built from the
                        // class id with nested names joined by '$'. For example, package a.b with
                        // class Outer.Inner loads a.b.Outer$Inner, and in the root package there
                        // is no leading dot.
                        if (javaClass == null) {
                            val finder = components.finder
                            val packageFqName = classId.packageFqName
                            val relativeName = classId.relativeClassName.asString().replace('.', '$')
                            val binaryName = if (!packageFqName.isRoot()) packageFqName.asString() + "." + relativeName else relativeName
                            val loaded = ClassLoading.tryLoadClass(finder.classLoader, binaryName)
                            javaClass = if (loaded != null) {
                                ReflectJavaClass(loaded)
                            } else {
                                null
                            }
                        }
                        val fqName = javaClass?.fqName
                        // A Java class is only described when its parent name equals this
                        // fragment's package name, so a class of another package gives null.
                        if (javaClass != null && fqName != null && !fqName.isRoot()) {
                            val parentFqName = fqName.parent()
                            val fragment = packageScope.packageFragment
                            if (parentFqName == fragment.fqName) {
                                result = LazyJavaClassDescriptor(context, fragment, javaClass, null)
                            }
                        }
                    }
                }
                return result
            }
            // Case 10 finds a nested classifier of a Java class by name. It tries, in order, the
            // declared nested class names, the names the synthetic parts provider generates, and
            // the enum entry fields.
            10 -> {
                val it: Name = arg as Name
                val scope = capturedFirst as ClassMemberScope
                val contains = (scope.nestedClassNames.invoke() as Set<*>).contains(it)
                val context = capturedSecond as ResolverContext
                val thisDescriptor: ClassDescriptor = scope.ownerDescriptor
                var result: ClassDescriptor? = null
                if (contains) {
                    val components = context.components as JavaResolverComponents
                    // The !! throws NullPointerException when the owner descriptor has no class
                    // id. The binary name is then formed with '$' as in case 11.
                    val classId = DescriptorClassIds.classIdOf(thisDescriptor)!!.createNestedClassId(it)
                    val finder = components.finder
                    val packageFqName = classId.packageFqName
                    val relativeName = classId.relativeClassName.asString().replace('.', '$')
                    val binaryName = if (!packageFqName.isRoot()) packageFqName.asString() + "." + relativeName else relativeName
                    val loaded = ClassLoading.tryLoadClass(finder.classLoader, binaryName)
                    val javaClass = if (loaded != null) {
                        ReflectJavaClass(loaded)
                    } else {
                        null
                    }
                    if (javaClass != null) {
                        result = LazyJavaClassDescriptor(context, thisDescriptor, javaClass, null)
                    }
                } else if ((scope.generatedNestedClassNames.invoke() as Set<*>).contains(it)) {
                    // The provider appends into the list. An empty list leaves null, one class is
                    // the result, and two or more throw IllegalStateException naming them all.
                    val list = buildList<ClassDescriptor> {
                        ((context.components as JavaResolverComponents).syntheticPartsProvider as SyntheticPartsProvider)
                            .generateNestedClass(context, thisDescriptor, it, this)
                    }
                    val count = list.size
                    if (count != 0) {
                        if (count != 1) {
                            throw IllegalStateException("Multiple classes with same name are generated: $list")
                        }
                        result = list.single()
                    }
                } else {
                    // An enum entry field becomes a descriptor through ChatSession.create. It uses
                    // the owner, the name, the field's resolved annotations and source, and a
                    // StorageLazyValue over ClassMemberScopeLambda case 2.
                    val field = (scope.enumEntryFields.invoke() as Map<*, *>)[it] as ReflectJavaField?
                    if (field != null) {
                        val storageManager = (context.components as JavaResolverComponents).storageManager
                        val memberNames = StorageLazyValue(storageManager, ClassMemberScopeLambda(scope, 2), 0)
                        val components = context.components as JavaResolverComponents
                        val annotations = JavaAnnotationResolver.resolveAnnotations(context, field)
                        val source = components.sourceElementFactory.source(field)
                        result = ChatSession.create(components.storageManager, scope.ownerDescriptor, it, memberNames, annotations, source)
                    }
                }
                return result
            }
            // Case 9 returns the property itself when its name matches. Otherwise it returns the
            // scope's methods of that name followed by those found in supertypes.
            9 -> {
                val it: Name = arg as Name
                val p: NamedDeclaration = capturedFirst as JavaPropertyDescriptor
                return if (p.name == it) {
                    listOf(p)
                } else {
                    val injectedProvider = capturedSecond as ClassMemberScope
                    ClassMemberScope.findMethodsByName(injectedProvider, it) +
                        ClassMemberScope.findSupertypeMethodsByName(injectedProvider, it)
                }
            }
            // Case 7 is a DisposableEffect body. It observes the LifecycleOwner read from owner.d
            // and passes each event to owner.a.handleLifecycleEvent; capturedSecond is cast but
            // not used.
            7 -> {
                val scope = arg as DisposableEffectScope
                val owner = capturedFirst as AndroidScreenLifecycleOwner
                // When d yields null, no observer is added, and disposing runs
                // FallbackCallback.DEFAULT instead.
                val lifecycleOwner = owner.d.get() as LifecycleOwner?
                val bundle = capturedSecond as Bundle?
                val unregister: () -> Any?
                if (lifecycleOwner != null) {
                    val lifecycleObserver = LifecycleEventObserver { _, event ->
                        owner.a.handleLifecycleEvent(event)
                    }
                    val lifecycle = lifecycleOwner.lifecycle
                    lifecycle.addObserver(lifecycleObserver)
                    // PairDispatchLambda case 14 keeps this lifecycle and observer for the dispose
                    // step.
                    unregister = PairDispatchLambda(lifecycle, lifecycleObserver, 14)
                } else {
                    unregister = FallbackCallback.DEFAULT
                }
                // The events listed in AndroidScreenLifecycleOwner.h are sent to owner.a at once,
                // after the observer is added. This happens whether or not a LifecycleOwner was
                // found.
                for (event in AndroidScreenLifecycleOwner.h) {
                    owner.a.handleLifecycleEvent(event)
                }
                // The returned DisposableEffectResult runs unregister when the effect leaves
                // composition or restarts.
                return scope.onDispose {
                    unregister()
                }
            }
            // Case 6 removes the captured ScheduledTask from the dispatcher's handler, so a
            // pending post of it does not run; a run already started is not stopped.
            6 -> {
                (capturedFirst as HandlerDispatcher).handler.removeCallbacks(capturedSecond as ScheduledTask)
                return Unit
            }
            // Case 2 builds an enum entry descriptor of a deserialized class by name. The entry
            // proto comes from the table's creators map, and a name not in that map gives null.
            2 -> {
                val key = arg as Name
                val p = capturedFirst as EnumEntryTable
                val factory = (p.creators as LinkedHashMap<*, *>)[key] as EnumEntryProto?
                val result = if (factory != null) {
                    val descriptor = capturedSecond as DeserializedClassDescriptor
                    // The entry's annotations are read through PairDispatchLambda case 3 over the
                    // class descriptor and the entry proto, and the entry gets
                    // SourceElement.NO_SOURCE.
                    ChatSession.create(
                        (descriptor.context.components as DeserializationComponents).storageManager,
                        descriptor,
                        key,
                        p.target as StorageLazyValue,
                        DeserializedAnnotations(
                            (descriptor.context.components as DeserializationComponents).storageManager,
                            PairDispatchLambda(descriptor, factory, 3)
                        ),
                        SourceElement.NO_SOURCE
                    )
                } else {
                    null
                }
                return result
            }
            else -> {
                // The remaining cases decide whether an annotation applies to a type use. A Java
                // annotation that supports type use counts at once, as does any Java annotation in
                // the type-parameter-bounds position.
                val typeComponent = capturedSecond as TypeComponent
                val signatureParts = capturedFirst as SignatureParts
                val annotation = arg as AnnotationDescriptor
                if (annotation is JavaAnnotationDescriptor) {
                    if (annotation.typeUseSupported) {
                        return true
                    }
                    if (signatureParts.applicability == QualifierApplicability.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                val typeMarker = typeComponent.type
                // Otherwise only a primitive type can qualify, and only when the annotation's
                // Target names TYPE. For example, Target(TYPE, FIELD) returns true and
                // Target(FIELD) returns false; a missing or empty Target gives false.
                if (typeMarker != null) {
                    val kotlinType = typeMarker as KotlinType
                    val classifier = kotlinType.constructor.declarationDescriptor
                    if (classifier != null && BuiltIns.primitiveTypeOf(classifier) != null) {
                        val targetArgument = AnnotationArguments.findArgument(annotation, AnnotationNames.TARGET)
                        if (targetArgument != null) {
                            val targets = AnnotationArguments.enumNames(targetArgument, false)
                            if (targets.isNotEmpty()) {
                                for (value in targets) {
                                    if (value == "TYPE") {
                                        return true
                                    }
                                }
                                return false
                            }
                        }
                    }
                }
                return false
            }
        }
    }
}
