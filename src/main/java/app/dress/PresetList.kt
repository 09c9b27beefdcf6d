package app.dress

/**
 * The paywall layouts ThrottledAction (kind 6) picks from when it opens the popup buy screen:
 * which screen, which tab and how many products each shows.
 */
enum class PresetList {
    TYPE1, TYPE2, TYPE3, TYPE4, TYPE5, TYPE6, TYPE7, TYPE8
}
