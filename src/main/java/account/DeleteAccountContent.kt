/*
 * Shows the account-deletion warning screen: an icon, a notice that deleted data and unused vip
 * time cannot be recovered, and two buttons. The composable keeps no state of its own. Both
 * actions leave through its parameters: "继续注销" (continue deletion) calls updatePageIndexBadge on
 * the shared ChatSession, and "申请强制注销" (apply for forced deletion) sets dialogState so the caller
 * can react to it.
 */
package account

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em
import app.R
import app.navigation.ChatSession
import app.ui.component.StyledText
import app.theme.ColorPalette

/**
 * values carries the caller's insets, and clicks change only viewModel and dialogState.
 */
@Composable
fun DeleteAccountContent(
    values: PaddingValues,
    viewModel: ChatSession,
    dialogState: MutableState<Boolean>,
) {
    // The caller's padding is applied first, so the 24dp horizontal and 8dp vertical inset is
    // added inside it rather than replacing it.
    Column(
        modifier = Modifier
            .padding(paddingValues = values)
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(space = 12.dp)
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_account_128),
            contentDescription = "",
            modifier = Modifier.size(size = 48.dp)
        )

        // The leading spaces and the "\n" joins indent each paragraph of the notice, because the
        // three sentences form one string.
        StyledText(
            text = "    请注意，账号注销后将无法恢复，您在账户中的所有数据将被删除，包括您未使用完的vip时长都将被清除。\n" +
                    "    即使您再次使用相同方式注册账号，也无法查询和找回注销前的相关记录及vip状态。\n" +
                    "    为确保您的账号安全，请您谨慎点击继续注销按钮，一旦完成账号注销，将视为您主动放弃上述提及的用户数据及vip状态。",
            color = Color.White,
            fontSize = 16.sp,
            lineHeight = 1.3.em
        )

        // Passes 3 to updatePageIndexBadge; this composable does not navigate itself, so what page
        // 3 shows is decided wherever ChatSession's value is read.
        TextButton(
            onClick = {
                viewModel.updatePageIndexBadge(pageIndexBadge = 3)
            },
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorPalette.paletteTone01,
                contentColor = Color.White
            ),
            contentPadding = PaddingValues(horizontal = 48.dp, vertical = 12.dp),
            content = {
                Text(
                    text = "继续注销",
                    fontSize = 16.sp
                )
            }
        )

        // Only sets dialogState to true; showing and closing the dialog are left to the code that
        // owns the state.
        OutlinedButton(
            onClick = {
                dialogState.value = true
            },
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = Color.White.copy(alpha = 0.6f)
            ),
            border = BorderStroke(1.dp, ColorPalette.paletteTone02),
            contentPadding = PaddingValues(horizontal = 48.dp, vertical = 12.dp),
            content = {
                Text(
                    text = "申请强制注销",
                    fontSize = 16.sp
                )
            }
        )
    }
}
