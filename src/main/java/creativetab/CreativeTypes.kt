package creativetab

import app.task.TaskType

/**
 * How the creative tab groups its items by feature: [primary] are the headline features (the
 * tab's own list, as in tabTypes), [secondary] every other generation feature. Items whose component
 * names no feature are in neither.
 */
object CreativeTypes {
    val primary: Set<TaskType> = setOf(
        TaskType.AIHUITU, TaskType.AISHIPIN,
        TaskType.BAIBIANRENSHENG, TaskType.ZHAOPIANSHUOHUA,
    )

    val secondary: Set<TaskType> = TaskType.entries.toSet() - primary - TaskType.UNKNOWN
}
