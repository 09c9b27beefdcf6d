/*
 * Runs one of 30 deferred computations, chosen by an integer code, against one captured target, so
 * a single function type can stand for many lazily run tasks. Most branches cast the target to the
 * type they expect, so a mismatched code and target fails with ClassCastException only when
 * invoked. Code 0 is the task that StateHandle.dispose posts to the state runner. The other codes
 * compute member scopes, name sets, types, annotations or reflection accessors from their target.
 * Codes 29 and above run a lookup request.
 */
package ads.mediation.adapter

import builtins.KnownNames
import collectionutil.ArrayUtils
import collectionutil.CapacityUtils
import collectionutil.CollectionOps
import collectionutil.EmptyListHolder
import collectionutil.IterableUtils
import collectionutil.SetUtils
import com.airbnb.lottie.compose.LottieAnimatable
import com.google.accompanist.drawablepainter.DrawablePainter
import deserialized.DeserializedClass
import deserialized.LazyAnnotations
import deserialized.NameScope
import deserializer.ClassFilters
import deserializer.Components
import descriptorimpl.NamedDeclImpl
import descriptorimpl.SimpleFunctionImpl
import descriptors.CallableDecl
import descriptors.Decl
import descriptors.FunctionDecl
import descriptors.PropertyDecl
import descriptors.ScopeHolder
import drawables.PainterCallback
import erasure.ErasureInput
import errors.ErrorKind
import errors.ErrorTypes
import java.util.Arrays
import jvmbuiltins.BuiltinsHolder
import jvmbuiltins.BuiltinsSettings
import kotlin.jvm.internal.A_2
import kotlin.jvm.internal.H_2
import lazyscopes.ThrowingSource
import lookup.LookupRequest
import memberscopes.ClassMemberScope
import memberscopes.MemberScopeRef
import memberscopes.OverrideCollector
import memberscopes.ScopeWrapper
import metadata.NameTable
import names.ClassRef
import names.SimpleName
import namescopes.NameSetSource
import overrides.OverrideResolver
import packages.ProtoPackageFragment
import proto.FunctionMessage
import proto.PropertyMessage
import reflectimpl.OneArgAccessor
import reflectimpl.OneArgProperty
import reflectimpl.ReflectCallable
import reflectimpl.ReflectSupport
import reflectimpl.ReflectType
import reflectimpl.ReflectTypeParameter
import reflectimpl.TwoArgAccessor
import reflectimpl.TwoArgProperty
import reflectimpl.ZeroArgAccessor
import reflectimpl.ZeroArgProperty
import rendering.OptionProperty
import rendering.Options
import rendering.OptionsHolder
import scopeutil.ScopeHelpers
import textutil.TextUtils
import typechecker.SupertypeSource
import typechecker.TypeRefiners
import types.ComputedType
import types.Projection
import types.Substitutor
import types.TypeFactory
import types.TypeModel
import types.TypeProvider
import types.TypeSeed
import utilities.CompactLists

/** Function object whose [kind] selects the task that is run against [target]. */
class TaskInvoker(val target: Any?, val kind: Int) : () -> Any? {
    /**
     * Wraps a lambda under code 11, so invoking it copies the iterable the lambda returns.
     */
    constructor(block: () -> Any?) : this(block, 11)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as StateHandle).stateHolder.disposed.set(true)
                Unit
            }
            // Codes 1 and 2 give iterators over an array or an iterable.
            1 -> (target as Array<Any?>).iterator()
            2 -> (target as Iterable<*>).iterator()
            3 -> {
                // Builds a copy of the holder's options by reflection, then extends its name set
                // and locks it.
                val holder = target as OptionsHolder
                val original = holder.options
                val copy = Options()
                val declaredFields = Options::class.java.declaredFields
                for (field in declaredFields) {
                    // only instance fields are copied (8 is the static modifier)
                    if ((field.modifiers and 8) == 0) {
                        field.isAccessible = true
                        val property = field.get(original) as? OptionProperty
                        if (property != null) {
                            val name = field.name
                            TextUtils.startsWith(name, "is", false)
                            val ownerClass = H_2.a.b(Options::class.java)
                            val fieldName = field.name
                            // The getter name is "get" plus the capitalized field name: a field
                            // "verbose" gives "getVerbose", and an empty name gives "get".
                            val builder = StringBuilder("get")
                            var capitalized = field.name
                            if (capitalized.length > 0) {
                                val first = Character.toUpperCase(capitalized[0])
                                val rest = capitalized.substring(1)
                                capitalized = first.toString() + rest
                            }
                            val getterName = builder.append(capitalized).toString()
                            // property reference for the field; the instance itself is not kept
                            A_2(ownerClass, fieldName, getterName)
                            val value = property.value
                            // Each copied property keeps the original value but is created with
                            // the copy as its owner.
                            field.set(copy, OptionProperty(value, copy))
                        }
                    }
                }
                // The two KnownNames exclusions are added to the names the copy already holds.
                val names = SetUtils.union(
                    copy.nameSet(),
                    ArrayUtils.elementsOf(arrayOf(KnownNames.DEFAULT_EXCLUDED, KnownNames.EXTRA_EXCLUDED)) as Iterable<*>
                )
                // The setter is given the entry at index 35 of Options.PROPERTIES along with the
                // copy.
                val property = Options.PROPERTIES[35]
                copy.nameSetProperty.setValue(copy, property, names)
                // Locking comes only after every field and the name set are written, so those
                // writes happen while the copy is still unlocked.
                copy.locked = true
                OptionsHolder(copy)
            }
            4 -> (target as Projection).type()
            5 -> {
                // The cast runs first, so a wrong target gives ClassCastException; otherwise this
                // code always throws NullPointerException.
                target as ThrowingSource
                throw NullPointerException()
            }
            6 -> {
                // Returns the scope's declared members followed by overrides generated from the
                // callables of all supertypes.
                val scope = target as ClassMemberScope
                val declared = scope.declaredMembers()
                val generated = ArrayList<Any?>(3)
                val containingClass = scope.containingClass
                val supertypes = containingClass.typeConstructor().supertypes()
                val inherited = ArrayList<Any?>()
                for (supertype in supertypes as Iterable<TypeModel>) {
                    CollectionOps.addAll(inherited, ScopeHelpers.descriptorsOf(supertype.memberScope(), null, 3) as Iterable<*>)
                }
                val callables = ArrayList<Any?>()
                // Only callable descriptors from the supertypes take part.
                for (member in inherited) {
                    if (member is CallableDecl) {
                        callables.add(member)
                    }
                }
                // Groups by name in a LinkedHashMap, so overrides are generated in the order names
                // were first seen.
                val byName = LinkedHashMap<SimpleName, MutableList<Any?>>()
                for (member in callables) {
                    val name = (member as CallableDecl).name
                    var group = byName[name]
                    if (group == null) {
                        group = ArrayList()
                        byName[name] = group
                    }
                    group.add(member)
                }
                for ((name, group) in byName) {
                    // Functions and properties of the same name are split, and overrides are
                    // generated separately for each kind.
                    val byKind = LinkedHashMap<Boolean, MutableList<Any?>>()
                    for (member in group) {
                        val isFunction = (member as CallableDecl) is FunctionDecl
                        var kindGroup = byKind[isFunction]
                        if (kindGroup == null) {
                            kindGroup = ArrayList()
                            byKind[isFunction] = kindGroup
                        }
                        kindGroup.add(member)
                    }
                    for ((isFunction, members) in byKind) {
                        val resolver = OverrideResolver.DEFAULT
                        // Only functions receive the declared members of the same name as
                        // candidates; properties get an empty list.
                        val fromCurrent: Collection<*> = if (isFunction) {
                            val matching = ArrayList<Any?>()
                            for (member in declared as Iterable<*>) {
                                if (((member as FunctionDecl) as NamedDeclImpl).name == name) {
                                    matching.add(member)
                                }
                            }
                            matching
                        } else {
                            EmptyListHolder.INSTANCE as Collection<*>
                        }
                        // Results are gathered by an OverrideCollector that holds the generated
                        // list and the scope.
                        resolver.generateOverrides(name, members, fromCurrent, containingClass, OverrideCollector(generated, scope))
                    }
                }
                // Declared members come first, then the compacted generated overrides.
                IterableUtils.concat(declared as Collection<*>, CompactLists.compact(generated) as Iterable<*>)
            }
            7 -> {
                val wrapper = target as ScopeWrapper
                // The wrapper filters the descriptors of its inner scope.
                wrapper.filterDescriptors(ScopeHelpers.descriptorsOf(wrapper.innerScope, null, 3))
            }
            8 -> {
                val substitution = (target as Substitutor).substitution()
                // A new Substitutor is built from the target's substitution.
                Substitutor(substitution)
            }
            9 -> {
                val classIds = ((target as ProtoPackageFragment).classData.classIndex as LinkedHashMap<*, *>).keys as Collection<*>
                val topLevel = ArrayList<ClassRef>()
                for (entry in classIds) {
                    val classRef = entry as ClassRef
                    // Keeps class ids whose package path is the root and that are not in
                    // ClassFilters.EXCLUDED; a class in a nested package is dropped.
                    if (classRef.packageRef.path().isRoot() && !ClassFilters.EXCLUDED.contains(classRef)) {
                        topLevel.add(classRef)
                    }
                }
                // Maps the kept class ids to their short names, presizing the list from
                // sizeOrDefault.
                val shortNames = ArrayList<Any?>(CapacityUtils.sizeOrDefault(topLevel))
                for (classRef in topLevel) {
                    shortNames.add(classRef.shortName())
                }
                shortNames
            }
            10 -> {
                val source = target as NameSetSource
                val names = HashSet<Any?>()
                val classDescriptor = source.classDescriptor as DeserializedClass
                val supertypes = (classDescriptor.typeConstructor.supertypes() as Collection<*>).iterator()
                while (supertypes.hasNext()) {
                    for (decl in ScopeHelpers.descriptorsOf((supertypes.next() as TypeModel).memberScope(), null, 3) as Collection<Decl>) {
                        // Only function (SimpleFunctionImpl) and property descriptors of the
                        // supertypes add names.
                        if (decl !is SimpleFunctionImpl && decl !is PropertyDecl) {
                            continue
                        }
                        names.add(decl.name)
                    }
                }
                val classProto = classDescriptor.classProto
                val context = classDescriptor.context
                for (function in classProto.functionList) {
                    // Proto members store a name index, which is resolved through the context's
                    // name table.
                    names.add(SetUtils.nameAt(context.nameTable as NameTable, (function as FunctionMessage).nameIndex))
                }
                for (property in classProto.propertyList) {
                    names.add(SetUtils.nameAt(context.nameTable as NameTable, (property as PropertyMessage).nameIndex))
                }
                SetUtils.union(names, names)
            }
            // Copies the iterable returned by the wrapped lambda.
            11 -> IterableUtils.copyOf((target as () -> Any?).invoke() as Iterable<*>)
            12 -> {
                val scope = target as NameScope
                val extra = scope.optionalNames()
                // With no optional names the result is null; otherwise base names, indexed names
                // and the optional names are combined.
                if (extra == null) {
                    null
                } else {
                    SetUtils.union(SetUtils.union(scope.baseNames(), scope.impl.nameIndex.keys as Iterable<*>), extra as Iterable<*>)
                }
            }
            13 -> {
                val owner = target as LazyAnnotations
                val context = owner.context
                // Annotations are loaded through the components' loader using the owner's proto
                // and name table, and returned as a read-only copy.
                IterableUtils.readOnlyCopy((context.components as Components).loader.load(owner.proto, context.nameTable as NameTable))
            }
            14 -> ComputedType((target as TypeProvider).compute())
            15 -> TypeFactory.create((target as TypeSeed).value)
            // Builds an error type whose text is the erasure input's toString.
            16 -> ErrorTypes.create(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, (target as ErasureInput).toString())
            17 -> {
                val computation = (target as SupertypeSource).computation
                // Yields null when no computation is set; otherwise the computation's result as a
                // list.
                if (computation != null) computation.invoke() as List<*> else null
            }
            // Returns the animation's current value as a Float.
            18 -> ((target as LottieAnimatable).value as Number).toFloat()
            19 -> ReflectSupport.resolve((target as ReflectCallable).descriptor())
            // Codes 20 to 22 wrap a property in the accessor matching its argument count.
            20 -> ZeroArgAccessor(target as ZeroArgProperty)
            21 -> OneArgAccessor(target as OneArgProperty)
            22 -> TwoArgAccessor(target as TwoArgProperty)
            23 -> {
                // Each upper bound of the type parameter becomes a ReflectType with a null second
                // argument.
                val upperBounds = (target as ReflectTypeParameter).descriptor.upperBounds
                val bounds = ArrayList<Any?>(CapacityUtils.sizeOrDefault(upperBounds as Iterable<*>))
                for (bound in upperBounds as Iterable<TypeModel>) {
                    bounds.add(ReflectType(bound, null))
                }
                bounds
            }
            24 -> {
                // hash over named values, using content hashes for arrays
                var hash = 0
                for ((key, value) in target as Map<*, *>) {
                    val name = key as String
                    val valueHash = when (value) {
                        is BooleanArray -> Arrays.hashCode(value)
                        is CharArray -> Arrays.hashCode(value)
                        is ByteArray -> Arrays.hashCode(value)
                        is ShortArray -> Arrays.hashCode(value)
                        is IntArray -> Arrays.hashCode(value)
                        is FloatArray -> Arrays.hashCode(value)
                        is LongArray -> Arrays.hashCode(value)
                        is DoubleArray -> Arrays.hashCode(value)
                        is Array<*> -> Arrays.hashCode(value)
                        else -> value!!.hashCode()
                    }
                    // Contributions are summed, so the result does not depend on map order: a name
                    // hashing to 1 with a value hashing to 0 adds 127. A null value throws
                    // NullPointerException, and Arrays.hashCode on an object array hashes its
                    // elements by their own hashCode, so nested arrays are not hashed by content.
                    hash += valueHash xor (name.hashCode() * 127)
                }
                hash
            }
            25 -> PainterCallback(target as DrawablePainter)
            26 -> {
                val holder = target as BuiltinsHolder
                val factory = holder.settingsFactory
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val settings = factory.invoke() as BuiltinsSettings
                // The factory is cleared after its first use, so a second invocation throws
                // AssertionError.
                holder.settingsFactory = null
                settings
            }
            // Returns the target unchanged.
            27 -> target
            // Calls the holder's scope factory with the default type refiner.
            28 -> ((target as ScopeHolder).scopeFactory as (Any?) -> Any?).invoke(TypeRefiners.DEFAULT) as MemberScopeRef
            else -> {
                val request = target as LookupRequest
                // Codes 29 and above look up the request's key with its finder and return the
                // result.
                request.finder.find(request.key).result()
            }
        }
    }
}
