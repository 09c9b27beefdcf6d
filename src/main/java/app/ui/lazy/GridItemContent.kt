/*
 * Draws one grid cell for the entry at index, with the layout picked by kind. Word chips and
 * template cards both send clicks back through onItemClick. The chip wraps it in a
 * ClickDebounceAction that passes the word. The card cover hands it to NoRippleClickHandler
 * together with the index. Each cell remembers its own click-time state, so the debounce applies
 * per cell and survives recomposition.
 */
package app.ui.lazy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brirarix.picture.R
import com.brirarix.picture.core.data.WordItem
import com.brirarix.picture.core.data.template.TemplateItem
import app.ui.component.NoRippleClickHandler
import app.theme.ColorPalette
import coil.compose.AsyncImage
import coil.request.ImageRequest

// Item content: kind 0 shows a word of a lazy grid, any other kind a template of a staggered grid.
class GridItemContent(
	private val items : List<Any>,
	private val kind : Int,
	private val onItemClick : (Any) -> Unit,
) {
	
	/**
	 * items[index] must hold the type that kind expects, or the cast throws.
	 */
	@Composable
	operator fun invoke(scope : Any , index : Int) = when (kind) {
		0 -> {
			val word = items[index] as WordItem
			
			// The report label is built from the word name. The remembered time starts at 0, so
			// the first click passes once the device has been up for at least 500 ms.
			Text(
				text = word.name,
				color = ColorPalette.ChipText,
				fontSize = 12.sp,
				fontWeight = FontWeight.Normal,
				textAlign = TextAlign.Center,
				overflow = TextOverflow.Ellipsis,
				maxLines = 1,
				modifier = Modifier.fillMaxWidth().background(ColorPalette.ChipBackground , RoundedCornerShape(4.dp)).padding(horizontal = 4.dp , vertical = 8.dp).clickable(onClick = ClickDebounceAction("词库-删除-${word.name}" , remember { mutableLongStateOf(0L) } , onItemClick , word , 0)))
		}
		
		else -> {
			val item = items[index] as TemplateItem
			val context = LocalContext.current  // 获取当前 Context
			
			val clickState = remember { mutableLongStateOf(0L) }
			Column(modifier = Modifier.padding(bottom = 12.dp).fillMaxWidth() , verticalArrangement = Arrangement.Top , horizontalAlignment = Alignment.Start) {
				// An aspect ratio of 0.6666667 makes the cover two-thirds as wide as it is tall.
				// For example, 300 px wide gives 450 px high. The clip rounds the image corners
				// before the click area is attached.
				Box(modifier = Modifier.fillMaxWidth().aspectRatio(0.6666667f).clip(RoundedCornerShape(6.dp)).clickable(onClick = NoRippleClickHandler(clickState , onItemClick , index , 1)) , contentAlignment = Alignment.TopStart) {
					val request = ImageRequest.Builder(context).data(item.cover).crossfade(100).build()
					// The cover fades in over 100 ms, and the placeholder shows while it loads.
					// Passing error = null sets no separate failure image.
					AsyncImage(model = request , contentDescription = "" , modifier = Modifier.fillMaxSize() , placeholder = painterResource(R.drawable.suiyan_b) , error = null , contentScale = ContentScale.Crop)
				}
				
				(item.name ?:item.category ?: "").let { asName ->
					if (asName.isNotEmpty()) {
						// The title uses name when it is non-null, otherwise category. An empty
						// result, including a name of "", hides the title entirely.
						Text(text = asName , color = Color.White , fontSize = 14.sp , fontWeight = FontWeight.Black , maxLines = 1 , overflow = TextOverflow.Ellipsis , modifier = Modifier.padding(top = 12.dp))
					}
				}
				
				// The author row appears only when extra exists and has a non-empty avatar. A
				// missing nickname shows as empty text.
				item.extra?.let { it ->
					if (!it.avatar.isNullOrEmpty()) {
						Row(modifier = Modifier.padding(top = 12.dp).fillMaxWidth() , horizontalArrangement = Arrangement.Start , verticalAlignment = Alignment.CenterVertically) {
							val request = ImageRequest.Builder(context).data(it.avatar).placeholder(R.drawable.suiyan_b).error(R.drawable.suiyan_b).build()
							AsyncImage(model = request , contentDescription = "" , modifier = Modifier.size(20.dp).clip(CircleShape) , contentScale = ContentScale.Crop)
							
							Text(text = it.nickName ?: "" ,
								color = ColorPalette.TextSecondary ,
								fontSize = 12.sp ,
								fontWeight = FontWeight.Normal ,
								maxLines = 1 ,
								overflow = TextOverflow.Ellipsis ,
								modifier = Modifier.padding(horizontal = 6.dp)
								)
							
							// The weighted spacer takes the leftover width and pushes the heart
							// and count to the row's right edge.
							Spacer(modifier = Modifier.weight(1f))
							
							// When likeNum is null, neither the heart icon nor the count is drawn.
							it.likeNum?.let { num ->
								Image(painter = painterResource(R.drawable.tear) , contentDescription = "heart" , modifier = Modifier.size(12.dp))
								Text(text = num.toString() ,
									color = ColorPalette.TextSecondary ,
									fontSize = 12.sp ,
									fontWeight = FontWeight.Normal ,
									maxLines = 1 ,
									overflow = TextOverflow.Ellipsis ,
									modifier = Modifier.padding(horizontal = 6.dp)
									)
								
							}
						}
					}
				}
			}
		}
	}
	
}
