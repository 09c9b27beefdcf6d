/*
 * Draws one bucket row for a dropdown, laid out left to right and centred vertically: a clipped
 * 52dp thumbnail box, the bucket name, and a parenthesised item count. The thumbnail is rendered
 * through viewState.mediaPreview from the first entry of bucket.bucketName. The count is that same
 * list's size, so both always reflect the same list.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.BucketItem
import app.media.MatisseUiState
import mediapicker.MediaResource

class ListLayout(
    private val bucket: BucketItem,
    private val viewState: MatisseUiState,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Thumbnail of the bucket's first media item
            Box(
                modifier = ComposeUtils.clip(Modifier.size(52.dp), 4)
                    .background(colorResource(2131100390)),
                contentAlignment = Alignment.Center,
            ) {
                // An empty list leaves the box showing only its background colour.
                val icon: MediaResource? = bucket.bucketName.firstOrNull()

                if (icon != null) {
                    viewState.mediaPreview.renderMedia(icon)
                }
            }

            val name = bucket.name

            // weight(1f, false) lets the name take the leftover width without forcing the row to
            // fill. Two lines with an ellipsis keep a long name from pushing the count out of the
            // row.
            Text(
                text = name,
                modifier = Modifier.weight(1f, false).padding(start = 10.dp),
                color = colorResource(2131100388), fontSize = 15.sp, fontStyle = FontStyle.Normal, fontWeight = FontWeight.Normal, overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // Built by string concatenation, e.g. a list of 12 entries shows (12).
            val count = "(" + bucket.bucketName.size + ")"

            Text(
                text = count,
                modifier = Modifier.padding(start = 6.dp, end = 6.dp),
                color = colorResource(2131100388), fontSize = 15.sp, fontStyle = FontStyle.Normal, fontWeight = FontWeight.Normal,
                maxLines = 1
            )
        }
    }
}
