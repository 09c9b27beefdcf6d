/*
 * Decompiled copy of library internals R8 merged into app.splash.TaskRunnable (CameraX, Compose
 * ripple/content capture/text input, media3, Room, Material Components, Guava futures; kinds 1 and 2,
 * a stream reader and a semaphore-guarded value delivery under names the decompilation gave, sit
 * among them), moved out of it; the libraries provide their own. Kept out of the build (left-out.txt).
 */
package app.splash;

import app.listener.ValueListener;
import app.ui.widget.DeferredAction;
import app.media.GuardedWorker;

import android.view.View;
import android.widget.EditText;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.impl.CameraStateRegistry;
import androidx.camera.core.impl.DeferrableSurfaces;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.SilentAudioStream;
import androidx.compose.material.ripple.RippleHostView;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider;
import androidx.room.InvalidationTracker;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.common.util.concurrent.A_2;
import com.brirarix.picture.ads.splash.SplashAdsActivity;

import app.stream.StreamTasks;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Semaphore;

// The library routines of the merged runnable; kind selects which one.
public final class TaskRunnableLibraryCopies implements Runnable {
    /**
     * Picks the routine run() performs: kinds 1, 2 and 4 to 20 each have their own case, and any
     * other value, 3 and 0 included, falls to the default case.
     */
    public final int kind;
    /**
     * The object the chosen routine acts on; run() casts it to the type its kind expects, so a
     * target of any other type makes run() throw ClassCastException.
     */
    public final Object target;

    /**
     * Both values are stored as given; nothing checks that the target fits the kind until run()
     * casts it.
     */
    public TaskRunnableLibraryCopies(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.kind) {
            case 1:
                StreamTasks.processStream((ByteArrayInputStream) target);
                return;
            case 2:
                // Kind 2 hands the worker's source value to its listener while holding one permit
                // of the worker's semaphore, so deliveries that share that semaphore never
                // overlap; with no listener it returns at once and takes no permit.
                GuardedWorker worker = (GuardedWorker) target;
                Semaphore semaphore = worker.semaphore;
                ValueListener listener = worker.listener;
                if (listener != null) {
                    try {
                        // Blocks until a permit is free, and the value is read only after that,
                        // inside the guarded section; if the wait is interrupted, no permit was
                        // taken and the routine returns without releasing one.
                        semaphore.acquire();
                        listener.deliver(worker.source.value());
                    } catch (InterruptedException ignored) {
                        return;
                    } catch (Throwable throwable) {
                        // Any other failure from reading or delivering the value gives the permit
                        // back before rethrowing, so the semaphore is not left one permit short.
                        semaphore.release();
                        throw throwable;
                    }
                    // On the normal path the permit taken above is returned here, matching the
                    // release in the failure branch.
                    semaphore.release();
                    return;
                }
                return;
            // Kinds 4 to 20 each cast the target to the type their case names, then either pass it
            // to one static routine of that class or, for kinds 5 and 6, call one listener method
            // on it.
            case 4:
                Camera2CameraControl.d((Camera2CameraControl) target);
                return;
            case 5:
                ((CameraStateRegistry.OnOpenAvailableListener) target).onOpenAvailable();
                return;
            case 6:
                ((CameraStateRegistry.OnConfigureAvailableListener) target).onConfigureAvailable();
                return;
            case 7:
                DeferrableSurfaces.b((A_2) target);
                return;
            case 8:
                Futures.g((CallbackToFutureAdapter.Completer) target);
                return;
            case 9:
                DualSurfaceProcessor.d((DualSurfaceProcessor) target);
                return;
            case 10:
                DualSurfaceProcessorNode.a((DualSurfaceProcessorNode) target);
                return;
            case 11:
                ProcessCameraProvider.b((ProcessCameraProvider) target);
                return;
            case 12:
                SilentAudioStream.a((AudioStream.AudioStreamCallback) target);
                return;
            case 13:
                RippleHostView.a((RippleHostView) target);
                return;
            case 14:
                AndroidContentCaptureManager.a((AndroidContentCaptureManager) target);
                return;
            case 15:
                TextInputServiceAndroid.a((TextInputServiceAndroid) target);
                return;
            case 16:
                DefaultAnalyticsCollector.Q((DefaultAnalyticsCollector) target);
                return;
            case 17:
                CompositingVideoSinkProvider.a((CompositingVideoSinkProvider) target);
                return;
            case 18:
                InvalidationTracker.a((InvalidationTracker) target);
                return;
            case 19:
                BottomAppBar.a((View) target);
                return;
            case 20:
                DateSelector.a((EditText) target);
                return;
            // Every kind without its own case treats the target as a MaterialBackOrchestrator and
            // starts its back-callback listening with the overlay priority.
            default:
                ((MaterialBackOrchestrator) target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
        }
    }
}
