package app.guide

/**
 * One line of the guide's loading column (GuideColumnContent): its label and how long its
 * indicator takes to fill, in ms (ProgressLine's speed).
 */
class ProgressItem(val text: String, val progress: Long) {
    companion object {
        /** The lines in the order they show, as the robot head announces: gender, age, then the model. */
        val items: List<ProgressItem> = listOf(
            ProgressItem("分析性别", 1000L),
            ProgressItem("分析年龄", 2000L),
            ProgressItem("加载AI模型", 3000L),
        )
    }
}
