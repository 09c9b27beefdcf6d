package developer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config.AppConfig
import app.dress.PresetList
import app.me.settings.ThrottledAction
import app.navigation.ChatSession
import app.navigation.LocalChatSession
import app.privacy.KmScreenPage
import app.theme.ColorPalette
import app.vip.VipManager
import user.UserComponents

/**
 * The debug page behind the settings' hidden switch (调试模式): the install's channel, account and
 * VIP state, then one row per paywall layout ([PresetList]) that opens the paywall in that layout
 * with the loaded products (ThrottledAction kind 4).
 */
@Composable
fun QAContent(page: KmScreenPage, paddingValues: PaddingValues) {
    val session = LocalChatSession.current
    val user = UserComponents.userRepository.currentUser()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        item {
            Text(
                text = "渠道: ${AppConfig.channel}\n用户: ${user.userId}\nVIP: ${VipManager.isVip()}",
                color = ColorPalette.textPrimary,
                fontSize = 14.sp,
                modifier = Modifier.padding(16.dp)
            )
        }
        items(PresetList.entries) { preset -> QAPaywallRow(preset, session) }
    }
}

/** One paywall layout's row of the debug page: a tap opens the paywall in that layout (ThrottledAction kind 4). */
@Composable
fun QAPaywallRow(preset: PresetList, session: ChatSession?) {
    val lastClick = remember { mutableLongStateOf(0L) }
    val label = "调试-付费页-${preset.name}"
    Text(
        text = "付费页 ${preset.name}",
        color = ColorPalette.textPrimary,
        fontSize = 16.sp,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = remember(session, preset) { ThrottledAction(label, lastClick, null, session, preset, 4) })
            .padding(16.dp)
    )
}
