package app.keys

/**
 * The buy parameters that the merged click action of app.privacy (kind 7) hands, with the tracker
 * and the item-address source, to the image-grid updater it builds. Nothing in the tree reads a
 * member of it.
 */
class BuyParams
