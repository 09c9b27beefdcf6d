/*
 * Extends Kotlin's FunctionReferenceImpl so one class can act as several bound no-argument
 * function references, with kind choosing which call runs on the bound receiver. Kinds 1 and 2
 * make the same call. Kind 0 calls l() and then throws KotlinNullPointerException.
 */
package app.matisse.ui

import github.leavesczy.matisse.internal.MatisseActivity
import github.leavesczy.matisse.internal.logic.MatisseViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class MatisseCallback(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? = when (kind) {
        3 -> {
            val viewModel = receiver as MatisseViewModel
            // h is called only when f() returns a non-empty collection, and f() is passed in again
            // as h's second argument.
            if (viewModel.f().isNotEmpty()) {
                viewModel.h(null, viewModel.f())
            }
            Unit
        }
        1 -> Unit.also { MatisseActivity.n(receiver as MatisseActivity) }
        2 -> Unit.also { MatisseActivity.n(receiver as MatisseActivity) }
        0 -> throw KotlinNullPointerException().also { (receiver as MatisseActivity).l() }
        else -> Unit.also { MatisseViewModel.a(receiver as MatisseViewModel) }
    }
}
