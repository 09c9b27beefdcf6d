package app.option

/** One AI video 运镜方式 choice: the [label] shown, the [code] sent with the task. */
data class ShotOption(val label: String, val code: String)
