package app.util

import collections.MapUtils
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ConstructorCaller(
    constructor: Constructor<*>,
    val outer: Any?,
    val kind: Int,
) : ItemTitleContent(
    constructor, constructor.declaringClass, null,
    when (kind) {
        /**
         * Kind 1 exposes every constructor parameter except the first one (outer).
         */
        1 -> constructor.genericParameterTypes.drop(1).toTypedArray()
        else -> {
            // Other kinds hide the first parameter (outer) and the last one; with two or fewer
            // parameters none are exposed.
            val allParamTypes: Array<Type> = constructor.genericParameterTypes
            // The first parameter takes the bound receiver and the last one is passed null in call
            if (allParamTypes.size <= 2) emptyArray()
            else allParamTypes.copyOfRange(1, allParamTypes.size - 1) // removes the first element and the last one
        }
    }
), BoundCaller {

    override fun call(args: Array<out Any?>): Any? {
        MapUtils.checkArguments(this, args)

        val list = when (kind) {
            // outer always goes first; only kind 0 also passes null as the last argument.
            0 -> arrayOf(outer, *args, null)
            else -> arrayOf(outer, *args)
        }
        return (member as Constructor<*>).newInstance(*list)
    }
}
