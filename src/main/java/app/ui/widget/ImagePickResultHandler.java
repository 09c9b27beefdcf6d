/*
 * Handles the result of an image pick, which is a single Uri for kind 0 or a list of MediaResource
 * whose first item is used for any other kind. When a crop launcher is present, the image goes to
 * cropping with options from PickerConfigFactory.buildConfig(sourceId, targetId). Without one, the
 * shared generation queue is checked for an unfinished task of the same TaskType. If there is
 * none, onResult receives the Uri and a TaskCreateCallback. A missing image ends in a toast asking
 * the user to pick again.
 */
package app.ui.widget;

import android.content.Context;
import android.net.Uri;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.core.app.ActivityOptionsCompat;

import java.util.Collection;
import java.util.List;

import app.navigation.ChatSession;
import history.BottomSheetState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import mediapicker.MediaResource;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageContractOptions;
import app.task.TaskCreateCallback;
import app.task.TaskType;
import app.util2.ToastUtil;

public final class ImagePickResultHandler implements Function1 {
    public final int kind;
    /**
     * May be null. When it is set, the picked image goes to cropping, and the queue check and
     * onResult are skipped on that path.
     */
    public final ManagedActivityResultLauncher launcher;
    public final int sourceId;
    public final int targetId;
    public final Context context;
    /**
     * This is the same kind of task list ClickThrottleAction scans. A null list lets submission go
     * ahead.
     */
    public final List generationQueue;
    public final Function2 onResult;
    public final TaskType taskType;
    public final MutableState pendingState;
    public final ChatSession pickerState;
    public final MutableState progressState;
    /**
     * Receives the message passed to the lambda inside the TaskCreateCallback.
     */
    public final MutableState errorState;
    public final MutableState flagState;

    public ImagePickResultHandler(ManagedActivityResultLauncher launcher, int sourceId, int targetId, Context context, List generationQueue, Function2 onResult, TaskType taskType, MutableState pendingState, ChatSession pickerState, MutableState progressState, MutableState errorState, MutableState flagState, int kind) {
        this.kind = kind;
        this.launcher = launcher;
        this.sourceId = sourceId;
        this.targetId = targetId;
        this.context = context;
        this.generationQueue = generationQueue;
        this.onResult = onResult;
        this.taskType = taskType;
        this.pendingState = pendingState;
        this.pickerState = pickerState;
        this.progressState = progressState;
        this.errorState = errorState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke(Object picked) {
        // kind fixes the type of the picked argument: 0 expects a Uri, and any other value expects
        // a List of MediaResource. A mismatch throws ClassCastException.
        switch (this.kind) {
            case 0: {
                Uri uri = (Uri) picked;
                // A null Uri ends the handling with a retry toast, and no crop or task starts.
                if (uri == null) {
                    ToastUtil.show("未获取到照片，请重新选择");
                    return Unit.INSTANCE;
                }
                ManagedActivityResultLauncher resultLauncher = this.launcher;
                if (resultLauncher != null) {
                    // The crop options depend only on sourceId and targetId. The Uri travels
                    // separately inside CropImageContractOptions.
                    CropImageOptions options = PickerConfigFactory.buildConfig(this.sourceId, this.targetId);
                    // makeCustomAnimation takes these two resource ids as the enter and exit
                    // animations for the crop screen.
                    ActivityOptionsCompat animation = ActivityOptionsCompat.makeCustomAnimation(this.context, 2130772046, 2130772047);
                    resultLauncher.launch(new CropImageContractOptions(uri, options), animation);
                    return Unit.INSTANCE;
                }
                // This point is reached only when no crop launcher was supplied.
                Iterable queue = (Iterable) this.generationQueue;
                if (queue != null) {
                    // An unfinished task of the same type blocks a new one
                    for (Object item : queue) {
                        BottomSheetState task = (BottomSheetState) item;
                        // The first unfinished task of the same type ends the handling with the
                        // queue-full toast. If no such task is found, the loop finishes and
                        // submission follows.
                        if (this.taskType.getKey().equals(task.type) && !task.isFinished()) {
                            ToastUtil.show("当前生成队列已满，请等待历史记录中的视频转换任务完成后，方可提交下一次转换任务");
                            return Unit.INSTANCE;
                        }
                    }
                }
                // The same TaskCreateCallback ClickThrottleAction builds: the loading flag, then the error message.
                TaskCreateCallback callback = new TaskCreateCallback(this.pendingState, message -> { this.errorState.setValue(message); return Unit.INSTANCE; });
                // onResult gets the picked Uri and the callback, which carries pendingState and a
                // writer into errorState.
                this.onResult.invoke(uri, callback);
                return Unit.INSTANCE;
            }
            default: {
                List resources = (List) picked;
                // A null or empty list skips to the retry toast at the end. Otherwise only the
                // first resource is used, so a pick of three images submits just the item at index
                // 0.
                if (!(((Collection) resources == null || resources.isEmpty()))) {
                    MediaResource resource = (MediaResource) resources.get(0);
                    // From here on the steps match kind 0, applied to this resource's Uri.
                    Uri uri = resource.getUri();
                    ManagedActivityResultLauncher resultLauncher = this.launcher;
                    if (resultLauncher != null) {
                        CropImageOptions options = PickerConfigFactory.buildConfig(this.sourceId, this.targetId);
                        ActivityOptionsCompat animation = ActivityOptionsCompat.makeCustomAnimation(this.context, 2130772046, 2130772047);
                        resultLauncher.launch(new CropImageContractOptions(uri, options), animation);
                        return Unit.INSTANCE;
                    }
                    Iterable queue = (Iterable) this.generationQueue;
                    if (queue != null) {
                        for (Object item : queue) {
                            BottomSheetState task = (BottomSheetState) item;
                            if (this.taskType.getKey().equals(task.type) && !task.isFinished()) {
                                ToastUtil.show("当前生成队列已满，请等待历史记录中的视频转换任务完成后，方可提交下一次转换任务");
                                return Unit.INSTANCE;
                            }
                        }
                    }
                    TaskCreateCallback callback = new TaskCreateCallback(this.pendingState, message -> { this.errorState.setValue(message); return Unit.INSTANCE; });
                    this.onResult.invoke(uri, callback);
                    return Unit.INSTANCE;
                }
                // Reached only when the list was null or empty.
                ToastUtil.show("未获取到照片，请重新选择");
                return Unit.INSTANCE;
            }
        }
    }
}
