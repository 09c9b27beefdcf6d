/*
 * Handles a click on a task-submit control and drops any click that comes within 500 ms of the
 * last handled one. A handled click scans the shared task list for an unfinished task of this
 * TaskType and shows a queue-full toast if it finds one. Otherwise it either sends the user to log
 * in or hands a TaskCreateCallback to onEnqueue. Every handled click, whichever branch it takes,
 * stores its time in lastClickTime and reports message to BankRegistry.
 */
package app.ui.widget;

import android.content.Context;
import android.os.SystemClock;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import com.brirarix.picture.login.LoginActivity;

import java.util.List;

import app.navigation.ChatSession;
import bank.detect.BankRegistry;
import history.BottomSheetState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.task.TaskCreateCallback;
import app.task.TaskType;
import app.util2.ToastUtil;
import user.UserComponents;
import app.vip.VipManager;
import picture.util.MediaStoreWriter;

public final class ClickThrottleAction implements Function0 {
    public final String message;
    /**
     * Holds the uptimeMillis of the last handled click. The throttle test reads this state, and it
     * is written only after a click has been handled.
     */
    public final MutableLongState lastClickTime;
    public final List tasks;
    public final Context appContext;
    public final Function1 onEnqueue;
    public final TaskType taskType;
    public final MutableState showDialog;
    public final ChatSession picker;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    public ClickThrottleAction(String message, MutableLongState lastClickTime, List tasks, Context appContext, Function1 onEnqueue, TaskType taskType, MutableState showDialog, ChatSession picker, MutableState firstState, MutableState secondState, MutableState thirdState) {
        this.message = message;
        this.lastClickTime = lastClickTime;
        this.tasks = tasks;
        this.appContext = appContext;
        this.onEnqueue = onEnqueue;
        this.taskType = taskType;
        this.showDialog = showDialog;
        this.picker = picker;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke() {
        // uptimeMillis is monotonic and ignores wall-clock changes, so adjusting the clock cannot
        // shrink or stretch the 500 ms gap.
        long now = SystemClock.uptimeMillis();
        // Clicks within 500 ms of the last handled one are ignored
        if (now - 500 < this.lastClickTime.getLongValue()) {
        } else {
            // A null list counts as having no running tasks, so the click goes on to submission.
            Iterable it = this.tasks;
            boolean isBusy = false;
            if (it != null) {
                loop_end: for (Object entry : it) {
                    BottomSheetState task = (BottomSheetState) entry;
                    // A task blocks only when its type equals taskType's key and it is not
                    // finished. Tasks of other types never block, and the first match ends the
                    // scan.
                    if (this.taskType.getKey().equals(task.type) && !task.isFinished()) {
                        isBusy = true;
                        break loop_end;
                    }
                }
            }
            if (isBusy) {
                ToastUtil.show("当前生成队列已满，请等待历史记录中的视频转换任务完成后，方可提交下一次转换任务");
            } else {
                VipManager vipManager = VipManager.INSTANCE;
                // Submission goes ahead unless the VipManager channel check is true and the user
                // is not logged in. In that case a three-second toast asks the user to log in, and
                // AccountManager.startLogin opens the login flow.
                if (!VipManager.isHuaweiChannel() || UserComponents.getUserRepository().isLoggedIn()) {
                    MutableState firstState = this.firstState;
                    MutableState secondState = this.secondState;
                    MutableState thirdState = this.thirdState;

                    MutableState showDialogCallback = this.showDialog;
                    ChatSession pickerState = this.picker;

                    // The same TaskCreateCallback ImagePickResultHandler builds: the loading flag, then the error message.
                    TaskCreateCallback callback = new TaskCreateCallback(showDialogCallback, message -> { secondState.setValue(message); return Unit.INSTANCE; });
                    // The callback is built from showDialog and a lambda that stores a message in
                    // secondState, so whatever onEnqueue starts reports back into those states.
                    this.onEnqueue.invoke(callback);
                } else {
                    ToastUtil.showFor(3000, "请先登录完成实名验证后使用");
                    account.AccountManager.startLogin(this.appContext);
                }
            }
            // This is set only after a handled click, so ignored clicks do not extend the window.
            // For example, with clicks at 1000, 1300 and 1600 ms, 1300 is dropped (1300 - 500 =
            // 800 < 1000) and 1600 is handled (1100 >= 1000).
            this.lastClickTime.setLongValue(now);
            BankRegistry bankRegistry = BankRegistry.instance;
            // The click is reported for every handled click, including those that end in the
            // queue-full toast or the login prompt.
            BankRegistry.reportClick(this.message);
            return Unit.INSTANCE;
        }
        // Only throttled clicks reach this return, so they skip the report and leave lastClickTime
        // unchanged.
        return Unit.INSTANCE;
    }
}
