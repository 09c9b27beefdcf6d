/*
 * Forwards the media player's end-of-playback callback to the view model: each completion calls
 * onPlaybackComplete, and the player argument is not used.
 */
package app.bririvel;

import android.media.MediaPlayer;

import com.brirarix.picture.core.page.shuziren.BririVelViewModel;

public final class BririVelCompletionListener implements MediaPlayer.OnCompletionListener {
    public final BririVelViewModel viewModel;

    public BririVelCompletionListener(BririVelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.viewModel.onPlaybackComplete();
    }
}
