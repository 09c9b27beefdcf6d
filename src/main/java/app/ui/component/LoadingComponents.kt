/*
 * Loading and empty-state composables, plus an object that exposes them as static methods.
 * EmptyView centres an image above a short caption. KmCircularProgressDialog shows a dialog that
 * back press and outside taps cannot close, and only while its showState is true.
 * KmCircularProgressIndicator is a spinner in the accent colour. ResultLoadingView shows a large
 * spinner, a wait message built from a BottomSheetState and a gradient button whose clicks go to
 * the session object taken from the composition. The LoadingComponents members only forward to
 * these functions.
 */
package app.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.brirarix.picture.R
import history.BottomSheetState
import app.navigation.LocalChatSession
import app.theme.ColorPalette.textSecondary as ColorE
import app.theme.ColorPalette.textColor as ColorN
import app.theme.ColorPalette.accent as ColorR
import app.theme.GradientPalette.horizontalBlueGradient

@Composable
fun EmptyView(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.align(Alignment.Center), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // FillWidth scales the drawable to fill the 64 dp width, and the 16 dp bottom padding
            // separates it from the caption.
            Image(painter = painterResource(id = R.drawable.pic), contentDescription = "", modifier = Modifier.padding(bottom = 16.dp).size(64.dp), contentScale = ContentScale.FillWidth)
            Text(text = "暂无内容", color = ColorE, fontSize = 12.sp, fontWeight = FontWeight.Normal)
        }
    }
}

@Composable
fun KmCircularProgressDialog(showState: MutableState<Boolean>, title: String = "", onDismissRequest: () -> Unit) {
    // Only showState controls visibility: the dialog leaves composition as soon as the value turns
    // false.
    if (showState.value) {
        // Back press and outside taps are both disabled, so these gestures don't close the dialog
        // and the caller must reset showState itself.
        Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
            // LoadingDialogContent is built from the title and then invoked as a composable inside
            // the dialog.
            LoadingDialogContent(title)()
        }
    }
}

@Composable
fun KmCircularProgressIndicator(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier, color = ColorR)
}

@Composable
fun ResultLoadingView(sheetState: BottomSheetState?) {
    // A non-empty waitDesc always wins. Otherwise a null sheetState or a waitTime of null, 0 or 1
    // gives the fixed message. Any larger value gives a range: waitTime 5 reads "5~8" minutes,
    // because the upper bound is waitTime plus 3.
    var text = if (sheetState?.waitDesc?.isNotEmpty() == true) {
        sheetState!!.waitDesc!!
    } else if ((sheetState?.waitTime ?: 0 ) <= 1) {
        "任务处理中，请稍等。\n可返回首页后在我的页面查看结果"
    } else {
        "本次任务预计需要 ${sheetState?.waitTime}~${sheetState?.waitTime?.plus(3)} 分钟\n可返回首页后在我的页面查看结果"
    }
    // Resolved from the nearest CompositionLocal provider at composition time, and used only by
    // the button's click handler.
    val listener = LocalChatSession.current
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The 150 dp bottom padding lifts the centred column above the screen's midpoint.
        Column(modifier = Modifier.align(Alignment.Center).padding(bottom = 150.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator(modifier = Modifier.padding(bottom = 48.dp).size(96.dp), color = ColorR, strokeWidth = 6.dp)
            Text(text = text, color = ColorE, fontSize = 14.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Center)
            // Kept across recompositions for the back-to-home click handling
            val lastClickTime = remember { mutableLongStateOf(0L) }
            // The click passes the remembered state object itself rather than its value, so
            // checkClick can both read and update it.
            Box(modifier = Modifier.padding(top = 64.dp).background(brush = horizontalBlueGradient, shape = RoundedCornerShape(50)).clickable(onClick = { listener.checkClick(lastClickTime) }), contentAlignment = Alignment.TopStart) {
                Text(text = "返回首页", modifier = Modifier.padding(vertical = 19.dp, horizontal = 42.dp).align(Alignment.Center), color = ColorN, fontSize = 18.sp)
            }
        }
    }
}

/**
 * The composables above under the names callers use (`LoadingComponents.showEmptyView(...)`);
 * Java callers reach them as static methods.
 */
object LoadingComponents {
    /**
     * JvmStatic makes each forwarder a static method for Java callers. The defaults match those of
     * the wrapped functions, so Kotlin calls behave the same either way.
     */
    @JvmStatic
    @Composable
    fun showEmptyView(modifier: Modifier = Modifier) = EmptyView(modifier)

    @JvmStatic
    @Composable
    fun showCircularProgressDialog(showState: MutableState<Boolean>, title: String = "", onDismissRequest: () -> Unit) =
        KmCircularProgressDialog(showState, title, onDismissRequest)

    @JvmStatic
    @Composable
    fun showCircularProgressIndicator(modifier: Modifier = Modifier) = KmCircularProgressIndicator(modifier)

    @JvmStatic
    @Composable
    fun showResultLoadingView(sheetState: BottomSheetState? = null) = ResultLoadingView(sheetState)
}
