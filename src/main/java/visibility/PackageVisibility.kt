package visibility

import descriptors.DescriptorVisibility
import descriptors.LocalVisibility
import descriptors.PrivateVisibility
import descriptors.PublicVisibility

class PackageVisibility(name: String, isPublicAPI: Boolean) : DescriptorVisibility(name, isPublicAPI) {
    /**
     * The identity check comes first, so a second PackageVisibility instance compares as -1, not
     * 0. This method never returns null.
     */
    override fun compareVisibility(visibility: DescriptorVisibility): Int? {
        return if (this === visibility) {
            0
        } else if (visibility === PrivateVisibility || visibility === LocalVisibility) {
            1
        } else -1
    }

    override fun displayName(): String {
        return "public/*package*/"
    }

    override fun normalize(): DescriptorVisibility {
        return PublicVisibility
    }

    companion object {
        val PACKAGE = PackageVisibility("package", false)
    }
}
