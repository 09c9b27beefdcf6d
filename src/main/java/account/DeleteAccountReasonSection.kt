/*
 * Collects a deletion reason in a text input limited to 200 and submits it to the session. The
 * text lives in the caller-owned reasonState, so it lasts only as long as the caller keeps that
 * state. Each keystroke writes the state back, and the confirm button sends whatever value the
 * state holds at the moment of the click. An empty reason is passed on as is.
 */
package account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.ChatSession
import app.theme.ColorPalette
import app.ui.widget.TextInputWithLimit

@Composable
fun DeleteAccountReasonSection(
    viewModel: ChatSession,
    reasonState: MutableState<String>,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(space = 18.dp)
    ) {
        // The field is fully controlled: it shows reasonState.value and reports each edit through
        // onTextInput, so it never keeps text of its own.
        TextInputWithLimit(
            inputText = reasonState.value,
            placeHolder = "请填写注销理由",
            limit = 200,
            title = "",
            onTextInput = {
                reasonState.value = it
            }
        )

        // Reads reasonState at click time, so a reason typed after the last recomposition is still
        // sent.
        TextButton(
            onClick = {
                viewModel.updateDeleteAccountReason(reason = reasonState.value)
            },
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorPalette.paletteTone03,
                contentColor = Color.White
            ),
            contentPadding = PaddingValues(horizontal = 48.dp, vertical = 12.dp),
            content = {
                Text(
                    text = "确认申请",
                    fontSize = 16.sp
                )
            }
        )
    }
}
