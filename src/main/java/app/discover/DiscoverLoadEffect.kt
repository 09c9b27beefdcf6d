/*
 * Calls the view model load that matches the given tab type; any other type does nothing.
 */
package app.discover

import com.brirarix.picture.core.home.tab.discover.DiscoverViewModel

suspend fun rememberDiscoverLoadEffect(
    tab: PeigeType,
    viewModel: DiscoverViewModel,
) {
    when (tab) {
        PeigeType.NEWEST -> viewModel.loadNewest()
        PeigeType.RECOMMEND -> viewModel.loadRecommend()
        PeigeType.FEATURED -> viewModel.loadFeatured()
        else -> {}
    }
}
