/*
 * Collects annotation arguments into a shared map through the k_2 callbacks m, n and p, and starts
 * nested builders through o. On k it turns the map into one entry appended to the pending list,
 * unless the resolver checks reject it. State sits in untyped public fields, each of which must
 * hold the type its users cast it to.
 */
package args

import G4.f
import L4.i
import L4.p
import L4.r_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import i4.N_2
import i4.e
import j4.c
import y0.d
import z4.k_2
import z4.l
import java.util.ArrayList
import java.util.HashMap

class ArgumentBuilder : k_2 {
    @JvmField var parser: Any? = null
    @JvmField var arguments: Any? = null
    @JvmField var context: Any? = null
    @JvmField var source: Any? = null
    @JvmField var type: Any? = null
    @JvmField var pending: Any? = null
    @JvmField var holder: Any? = null

    val isSelected: Boolean
        get() = (holder as State<Boolean>).value

    fun setState(state: v.b) {
        (arguments as MutableState<v.b>).value = state
    }

    // Adds the collected arguments unless the annotation, or the class literal in its "value" argument, is skipped
    override fun k() {
        val argumentMap = arguments as HashMap<f, Any?>
        val resolver = context as d
        val classId = type as G4.b
        var skip = false
        // Only this class id has its value argument inspected; for any other class id, skip stays
        // false.
        if (classId == e4.a_2.b_3) {
            // as? leaves skip false when the value argument is missing or of another type, instead
            // of throwing.
            val literal = argumentMap[f.f("value")] as? r_2
            if (literal != null) {
                val value = literal.a as? p
                if (value != null) {
                    skip = resolver.u(value.a.a)
                }
            }
        }
        if (skip) return
        // The annotation's own class id is checked even when its value argument passed.
        if (resolver.u(classId)) return
        val desc = c((source as e).g(), argumentMap, holder as N_2)
        (pending as MutableList<Any?>).add(desc)
    }

    override fun l(description: f): l {
        return G0.a_2(parser as d, description, this)
    }

    override fun m(name: f, type: G4.b, source: f) {
        (arguments as HashMap<f, Any?>)[name] = i(type, source)
    }

    override fun n(name: f, value: L4.f) {
        (arguments as HashMap<f, Any?>)[name] = r_2(L4.p(value))
    }

    override fun o(annotation: G4.b, source: f): k_2 {
        val pending = ArrayList<Any?>()
        // The nested builder gets a fresh list of its own, which is also passed to D.b.
        val builder: ArgumentBuilder = (parser as d).v(annotation, N_2.N, pending)
        return D.b(builder, this, source, pending)
    }

    override fun p(name: f?, value: Any?) {
        (arguments as HashMap<f?, Any?>)[name] = d.o(parser as d, name, value)
    }
}
