package app.ui

import app.widget.DeferredFactory
import github.leavesczy.matisse.internal.logic.MatisseViewModel
import java.util.Collections

/**
 * Decompiled copy of library internals R8 merged into [DebouncedClickAction], moved out of it
 * verbatim: case 0 is Matisse's grid selection state (R8 names `f`, `a.a`, `z3.f` on Matisse's view
 * model and media), cases 5 and 6 and the `l4.m_2` constructor are kotlin-reflect internals (lazy
 * type construction and member mapping, R8 packages X4, l4, W4, Q4, g5). The libraries provide their
 * own (Matisse through its stand-in, github/leavesczy/matisse). Kept in left-out.txt.
 */
internal class DebouncedClickActionLibraryCopies(val receiver: Any?, val extra: Any?, val caseId: Int) {
    /**
     * The arguments are swapped: owner is stored as extra, and receiver stays receiver.
     */
    constructor(owner: l4.m_2, receiver: Any?, caseId: Int) : this(receiver, owner as Any?, caseId)

    fun invoke(): Any? {
        when (caseId) {

            0 -> {
                val viewModel = receiver as MatisseViewModel

                val indexOf = viewModel.f().indexOf(extra as z3.f)
                val selected = indexOf > -1
                // An item can be toggled if it is already selected, or if the selection is still
                // below the view model's limit.
                val enabled = selected || viewModel.f().size < viewModel.a.a

                // The badge is 1-based. The third selected item shows "3", and an unselected item
                // shows an empty label.
                return DialogContent(
                    if (selected) (indexOf + 1).toString() else "",
                    selected,
                    enabled
                )
            }
            5 -> {
                val attributes = X4.J_2.c
                val typeConstructor = (extra as l4.g_2).m()
                val computation = DeferredFactory(this, 1)
                val storageManager = W4.k_2.e
                // The result is built from a lazily computed value via DeferredFactory, with an
                // empty argument list.
                return X4.f.s(
                    Q4.j_2(storageManager, computation),
                    attributes,
                    typeConstructor,
                    Collections.emptyList(),
                    false
                )
            }
            6 -> {
                // Each member of extra is mapped with receiver, and the results are collected in
                // order.
                val members = g5.f<Any?>()
                for (member in (extra as l4.s_2).f()) {
                    members.add(member.b_4(receiver as X4.Z_2))
                }
                return members
            }
        }
        return Unit
    }
}
