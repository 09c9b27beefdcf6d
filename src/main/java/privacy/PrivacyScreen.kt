package privacy

import androidx.compose.runtime.Composable
import app.base.BaseComposable
import app.privacy.PrivacyLayout

/**
 * Root screen shown until the privacy terms (version 1) are confirmed; the body is PrivacyLayout.
 */
class PrivacyScreen : BaseComposable() {
    override val route = "privacy"

    @Composable
    override fun KmContent() {
        PrivacyLayout()
    }
}
