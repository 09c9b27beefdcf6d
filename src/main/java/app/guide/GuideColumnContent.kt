/*
 * Builds a padded, centered column with the animated robot head at the top. Below it comes one
 * animated progress line per entry of ProgressItem.items, in list order.
 */
package app.guide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A stateless object, so every caller shares one instance.
 */
object GuideColumnContent {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            Modifier.padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RobotHeadAnim()
            Spacer(Modifier.height(12.dp))
            // Each entry passes its text and progress value, here named speed, to ProgressLine. An
            // empty list leaves only the head and spacer.
            for (progress in ProgressItem.items) {
                ProgressLine(
                    text = progress.text,
                    speed = progress.progress
                )
            }
        }
    }
}
