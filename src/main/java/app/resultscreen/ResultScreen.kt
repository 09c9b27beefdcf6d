/*
 * Shows the outcome of one history record by observing its database row and switching the screen
 * between a failure view, a result list and a loading view. KmContent builds a Room flow for the
 * row whose id equals historyId, collects it as Compose state and hands that state to
 * ScaffoldContent inside a Scaffold. The state starts as null, so the loading view shows until the
 * first row is emitted, and the screen updates whenever the history table changes. BottomBar lays
 * out save, share and, for most task types, redo actions, each wrapped by BottomButton with click
 * throttling. Both the system back gesture and the failure button return to the home destination.
 */
package app.resultscreen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.base.BaseComposable
import app.navigation.AppScaffold
import app.ui.ContentLambda
import app.ui.component.AgreementIconContent
import app.ui.component.LoadingComponents
import app.ui.component.ThrottledCallbackAction
import app.ui.lazy.TaskInvoker
import app.ui.widget.RequestFailedView
import app.task.TaskType
import app.theme.ColorPalette
import com.brirarix.picture.R
import com.brirarix.picture.core.photo.PhotoViewModel
import history.BottomSheetState
import history.HistoryQueryTask
import layout.SizeLayoutModifier
import picture.util.AppDatabaseProvider

/**
 * historyId is bound as the single query argument, so one screen instance always follows exactly
 * one record.
 */
class ResultScreen(
    private val historyId: String
) : BaseComposable() {

    override val route: String = "result_screen"

    @Composable
    fun ScaffoldContent(
        modifier: Modifier,
        historyState: State<BottomSheetState?>
    ) {
        // A null state, before the first emission or when no row matches, maps to 2, which falls
        // into the loading branch below.
        val status = historyState.value?.status ?: 2

        val applicationContext = LocalContext.current
        // This composition local supplies navigateHome, used by the failure button here and by the
        // back handler in KmContent.
        val appPreferenceStringProvider = AppScaffold.LocalChatSession.current

        // Both states are remembered outside the when so they survive status changes and are
        // shared with the content built for status 100.
        val currentPrivacyData = remember { mutableStateOf<String?>(null) }
        val showPrivacySheet = remember { mutableStateOf(false) }

        when (status) {
            4 -> {
                // 创建失败
                RequestFailedView(
                    onClick = {
                        // 回到主页
                        appPreferenceStringProvider.navigateHome()
                    },
                    title = "制作失败！请重新尝试\n${if (historyState.value?.msg.isNullOrEmpty()) "" else "失败原因：${historyState.value?.msg ?: null}"}",
                    buttonText = "回到桌面"
                )
            }

            // The non-null assertion holds because status 100 can only come from a non-null value;
            // null always yields 2.
            100 -> {
                // 创建完成
                val shareInfo = historyState.value!!
                LazyColumn(
                    modifier = modifier.fillMaxWidth(),
                    content = remember(shareInfo, applicationContext) {
                        AgreementIconContent(
                            shareInfo = shareInfo,
                            applicationContext = applicationContext,
                            currentPrivacyData = currentPrivacyData,
                            showPrivacySheet = showPrivacySheet,
                        )
                    }
                )
            }

            else -> {
                // 显示生成中
                LoadingComponents.showResultLoadingView(historyState.value)
            }
        }
    }


    @Composable
    override fun KmContent() {

        val appPreferenceStringProvider = AppScaffold.LocalChatSession.current

        val historyDao = AppDatabaseProvider.database().wordDao()

        val query = "SELECT * FROM history WHERE id = (?)"

        // Room binding indexes start at 1, and the acquired query is sized for exactly one
        // argument, matching the single placeholder.
        val acquiredQuery = RoomSQLiteQuery.acquire(query, 1).apply {
            bindString(1, historyId)
        }

        // Passing the history table name makes the flow query again after each write to that
        // table, and false runs the query outside a transaction.
        val historyState = CoroutinesRoom.createFlow(
            historyDao.db,
            false,
            arrayOf("history"),
            HistoryQueryTask(historyDao, acquiredQuery, 1)
        ).let { @Suppress("UNCHECKED_CAST") (it as kotlinx.coroutines.flow.Flow<BottomSheetState?>) }.collectAsState(null)

        // taskType is null until a row arrives and is passed to the top bar as is.
        val taskType = historyState.value?.taskType()

        // Back is intercepted so leaving this screen always goes home instead of popping to the
        // previous destination.
        BackHandler {
            appPreferenceStringProvider.navigateHome()
        }

        Scaffold(
            topBar = { ContentLambda(taskType, appPreferenceStringProvider, 7).invoke(currentComposer, 0) },
            bottomBar = { ContentLambda(historyState, this@ResultScreen, 8).invoke(currentComposer, 0) },
            containerColor = ColorPalette.screenBackground,


            ) { padding ->
            val modifierPadding = Modifier.padding(padding)
            ScaffoldContent(modifierPadding, historyState)
        }

    }

    @Composable
    fun BottomBar(historyState: BottomSheetState) {
        val context = LocalContext.current
        val viewModel: PhotoViewModel = viewModel()
        val currentStatus = historyState.status
        val chatSession = AppScaffold.LocalChatSession.current
        val currentPageEvent = historyState.taskType()

        // 底部业务按钮
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.bottomBarBackground)
                .padding(vertical = 24.dp, horizontal = 16.dp)
                .navigationBarsPadding(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            // 保存
            val saveClickTime = remember { mutableLongStateOf(0L) }
            // Save and share each remember their own click time and differ only in the last
            // argument to ResultShareSaveClick, 0 for save and 1 for share.
            BottomButton(
                iconRes = R.drawable.ic_save,
                label = "保存",
                action = ResultShareSaveClick(saveClickTime, viewModel, context, historyState, 0)
            )

            // 分享
            val shareClickTime = remember { mutableLongStateOf(0L) }
            // When the status is not 100 the share button also gets SizeLayoutModifier; at 100 it
            // uses the plain modifier.
            BottomButton(
                modifier = if (currentStatus == 100) {
                    Modifier
                } else {
                    Modifier.then(SizeLayoutModifier)
                },
                iconRes = R.drawable.ic_share,
                label = "分享",
                action = ResultShareSaveClick(
                    shareClickTime,
                    viewModel,
                    context,
                    historyState,
                    1
                )
            )

            // Redo is left out for DISCOVER_VIDEO and PHOTOGRAPHY, so those task types show only
            // two buttons.
            if (currentPageEvent != TaskType.DISCOVER_VIDEO   && currentPageEvent != TaskType.PHOTOGRAPHY) {
                BottomButton(
                    iconRes = R.drawable.ic_again,
                    label = "重做",
                    action = remember(currentPageEvent, chatSession) {
                        // The invoker is remembered per task type and session, so recomposition
                        // reuses the same action object.
                        TaskInvoker(currentPageEvent, chatSession, -1)
                    }
                )
            }
        }
    }

    @Composable
    fun BottomButton(
        modifier: Modifier = Modifier,
        iconRes: Int,
        label: String,
        action: () -> Unit,
    ) {
        // Each button instance owns this click time, and the throttle tag combines a fixed prefix
        // with the label so each button's clicks are tagged separately.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        TextButton(
            onClick = ThrottledCallbackAction("结果页-${label}", lastClickTime, action),
            modifier = modifier,
            content = { PageIndexBadge(iconRes, label) }
        )
    }


}
