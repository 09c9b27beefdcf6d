package app.chat2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.ChatSession
import app.theme.ColorPalette
import app.ui.click.trackClickable
import bramevik.screen.BrameVikScreen
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brirarix.picture.R
import com.brirarix.picture.core.data.chat.Bot

/** A helper bot's card on the "助手" page; a tap opens the bot's own chat. */
@Composable
fun HelperItemCard(bot: Bot, navigator: ChatSession) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.paletteTone02, RoundedCornerShape(12.dp))
            .trackClickable("对话-机器人-${bot.title}") { navigator.push(BrameVikScreen(bot)) }
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(bot.avatar)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .build(),
            contentDescription = bot.name,
            modifier = Modifier.size(40.dp).clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
        Text(bot.name, color = ColorPalette.paletteTone01, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        Text(
            bot.title,
            color = ColorPalette.paletteTone04,
            fontSize = 12.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
