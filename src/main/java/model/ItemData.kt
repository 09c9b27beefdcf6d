package model

/** One choice of an option grid: its [id] (the value sent), the [name] shown, an optional icon. */
data class ItemData(val id: String, val name: String, val icon: Int?)
