package app.discover

/**
 * The pages of the Discover tab, in tab order: [title] is the tab's label, [route] keys the
 * page's first load, [tab] names the list the backend answers for it.
 */
enum class PeigeType(val title: String, val route: String, val tab: String) {
    RECOMMEND("推荐", "recommend", "recommend"),
    FEATURED("精选", "featured", "featured"),
    NEWEST("最新", "newest", "newest"),
}
