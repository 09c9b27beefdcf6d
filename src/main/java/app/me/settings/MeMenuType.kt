package app.me.settings

/** The settings files name the menu enum [MenuItem] MeMenuType: one enum under both names. */
typealias MeMenuType = MenuItem
