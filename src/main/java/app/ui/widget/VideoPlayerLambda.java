/*
 * A recomposition entry point that calls VideoWidgets.KmVideoPlayer again with the player
 * arguments captured from the last call. The first changed mask gets bit 0 set through
 * updateChangedFlags so the player runs its body. The second mask is passed on as stored. The
 * changed argument given to invoke is not read.
 */
package app.ui.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.sanghun.compose.video.RepeatMode;
import io.sanghun.compose.video.uri.VideoPlayerMediaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda for VideoWidgets.kmVideoPlayer.
public final class VideoPlayerLambda implements Function2 {

    public final Modifier modifier;
    public final RepeatMode repeatMode;
    public final VideoPlayerMediaItem mediaItem;
    public final boolean autoPlay;
    /**
     * onStart and onEnd are passed on as given; this class never invokes them.
     */
    public final Function1 onStart;
    public final Function1 onEnd;
    public final boolean muted;
    public final boolean looping;
    /**
     * Changed bits for the leading parameters; bit 0 is added before each recomposition.
     */
    public final int changedFlags;
    /**
     * Passed on without going through updateChangedFlags.
     */
    public final int changedFlags2;

    /**
     * muted and looping reach kmVideoPlayer in the same order they arrive here.
     */
    public VideoPlayerLambda(Modifier modifier, RepeatMode repeatMode, VideoPlayerMediaItem videoPlayerMediaItem, boolean autoPlay, Function1 onStart, Function1 onEnd, boolean muted, boolean looping, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.repeatMode = repeatMode;
        this.mediaItem = videoPlayerMediaItem;
        this.autoPlay = autoPlay;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.muted = muted;
        this.looping = looping;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        VideoPlayerMediaItem videoPlayerMediaItem = this.mediaItem;
        VideoWidgets.KmVideoPlayer(this.modifier, this.repeatMode, videoPlayerMediaItem, this.autoPlay, this.onStart, this.onEnd, this.muted, this.looping, composer, updatedFlags, this.changedFlags2);
        return Unit.INSTANCE;
    }
}
