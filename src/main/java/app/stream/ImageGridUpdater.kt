package app.stream

import app.item.GetItemUrl
import app.keys.BuyParams

/**
 * What the merged click action of app.privacy (kind 7) builds and returns: the tracker, the
 * item-address source and the buy parameters it was given. Nothing in the tree reads a member of it.
 */
class ImageGridUpdater(
    val tracker: AutoAdTracker,
    val getItemUrl: GetItemUrl?,
    val buyParams: BuyParams?,
)
