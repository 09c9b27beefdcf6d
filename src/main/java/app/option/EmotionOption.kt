package app.option

/** One AI video 情感氛围 choice: the [label] shown, the [code] sent with the task. */
data class EmotionOption(val label: String, val code: String)
