/*
 * Receives a feed ad's render result. A failure forwards its code and message to the holder. A
 * success first fetches the feed view and then reports success.
 */
package ks.adapter;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

public final class FeedRenderListener implements KsFeedAd.AdRenderListener {
    public final FeedAdHolder feed;

    public FeedRenderListener(FeedAdHolder feedAdHolder) {
        this.feed = feedAdHolder;
    }

    public final void onAdRenderFailed(int i, String str) {
        this.feed.notifyRenderFail(null, i, str);
    }

    public final void onAdRenderSuccess(View view) {
        // The held context wins, and the rendered view's context is the fallback. getFeedView is
        // skipped when there is no context or no feed ad.
        Context context = (Context) this.feed.contextRef.get();
        if (context == null && view != null) {
            context = view.getContext();
        }
        if (!(this.feed.feedAd == null || context == null)) {
            this.feed.feedView = this.feed.feedAd.getFeedView(context);
        }
        this.feed.notifyRenderSuccess(-1.0f, -2.0f);
    }
}
