package app.stream

/**
 * The tracker that the merged click action of app.privacy (kind 7) hands, with the item-address
 * source and the buy parameters, to the image-grid updater it builds. Nothing in the tree reads a
 * member of it.
 */
class AutoAdTracker
