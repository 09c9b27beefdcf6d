package app.item

/**
 * The item-address source that the merged click action of app.privacy (kind 7) hands, with the
 * tracker and the buy parameters, to the image-grid updater it builds. Nothing in the tree reads a
 * member of it.
 */
class GetItemUrl
