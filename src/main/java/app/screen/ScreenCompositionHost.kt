/*
 * Composer callback with two modes. Kind 0 hosts content for an AndroidScreenLifecycleOwner: it
 * records the current context and lifecycle owner, then provides the host as lifecycle, view-model
 * store and saved-state owner so the content resolves those locals to the host. Any other kind
 * renders a ChatSession through PictureUtils.SessionContent.
 */
package app.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import cafe.adriel.voyager.androidx.AndroidScreenLifecycleOwner
import app.ui.component.PictureUtils
import app.navigation.ChatSession

internal class ScreenCompositionHost(
    private val owner: Any,
    private val content: Any,
    private val flags: Int,
    private val kind: Int
) : Function2<Any, Any, Any?> {
    override fun invoke(p1: Any, p2: Any): Any? = when (kind) {
        0 -> {
            val host = owner as AndroidScreenLifecycleOwner
            val composer = p1 as Composer
            AndroidScreenLifecycleOwner.c(host, composer, 8)

            // Each reference is only set while it is still empty
            val currentContext = composer.consume(LocalContext)
            // The loop ends once the store succeeds or a non-null value is already there, so a
            // later composition never replaces the first context.
            while (!host.c.compareAndSet(null, currentContext) && host.c.get() == null) {
            }

            // Read before the provider below replaces it, so the surrounding lifecycle owner is
            // captured rather than the host.
            val currentLifecycleOwner = composer.consume(LocalLifecycleOwner)
            while (!host.d.compareAndSet(null, currentLifecycleOwner) && host.d.get() == null) {
            }

            // Keyed on host, so the three provided values keep their identity across
            // recompositions and are rebuilt only for a different host.
            val providedValues = remember(host) {
                arrayOf(
                    LocalLifecycleOwner provides host,
                    LocalViewModelStoreOwner provides host,
                    LocalSavedStateRegistryOwner provides host
                )
            }
            CompositionLocalProvider(*providedValues) {
                (content as ComposableLambda).invoke(composer, flags shr 3 and 14)
            }
            Unit
        }

        else -> {
            val composer = p1 as Composer
            // Only the lowest changed bit is added to flags before passing through.
            PictureUtils.SessionContent(
                owner as ChatSession,
                content as Function1<*, *>,
                composer,
                flags or 1
            )
            Unit
        }
    }
}
