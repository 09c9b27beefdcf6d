package app.state

/** A boolean flag that a callback sets and its owner reads afterwards (e.g. "an IOException happened"). */
class MutableBoolean(var value: Boolean = false)
