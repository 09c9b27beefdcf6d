package app.option

/** One AI video 风格 choice: the [label] shown, the [code] sent with the task. */
data class StyleOption(val label: String, val code: String)
