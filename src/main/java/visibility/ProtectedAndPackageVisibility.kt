/*
 * Defines a combined protected-and-package visibility that compares like package visibility. The
 * difference is that comparing it with unknown visibility gives no ordering.
 */
package visibility

import descriptors.DescriptorVisibility
import descriptors.LocalVisibility
import descriptors.PrivateVisibility
import descriptors.PublicVisibility
import descriptors.UnknownVisibility

class ProtectedAndPackageVisibility(name: String, isPublicAPI: Boolean) : DescriptorVisibility(name, isPublicAPI) {
    override fun compareVisibility(visibility: DescriptorVisibility): Int? {
        // The check uses equals rather than identity. Unknown visibility returns null, private and
        // local rank below this one (1), and every other visibility ranks above it (-1).
        if (this == visibility) {
            return 0
        } else if (visibility === UnknownVisibility) {
            return null
        }
        return if (visibility === PrivateVisibility || visibility === LocalVisibility) {
            1
        } else -1
    }

    override fun displayName(): String {
        return "protected/*protected and package*/"
    }

    override fun normalize(): DescriptorVisibility {
        return PublicVisibility
    }

    companion object {
        /**
         * Unlike PACKAGE, this instance is marked as public API.
         */
        val PROTECTED_AND_PACKAGE = ProtectedAndPackageVisibility("protected_and_package", true)
    }
}
