package app.image

import android.view.View
import com.brirarix.picture.R
import O.o_2

// Coil's view-target request manager lookup (coil.util.requestManager), which R8 merged into
// ImageUtils; moved here verbatim. Coil provides its own.
object ImageUtilsLibraryCopies {
    /** Get (or create) the attach listener kept in this view's tag. */

    fun View.getOrCreateViewAttachListener(): o_2 {
        // Lock-free read first; the re-check inside synchronized stops concurrent callers from
        // registering two listeners on one view.
        return (getTag(R.id.ate_attach_listener) as? o_2)
            ?: synchronized(this) {
                (getTag(R.id.ate_attach_listener) as? o_2)
                    ?: o_2(this)
                        .also {
                            addOnAttachStateChangeListener(it)
                            setTag(R.id.ate_attach_listener, it)
                        }
            }
    }
}
