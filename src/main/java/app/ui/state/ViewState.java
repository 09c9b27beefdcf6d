/*
 * Stores a map and, when the given Drawable.Callback is a View, that view's application context,
 * otherwise null; key is left null.
 */
package app.ui.state;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

public final class ViewState {
    public final String key;
    public final Map map;
    public final Context context;
    public static final Object LOCK = new Object();

    public ViewState(Drawable.Callback callback, Map map) {
        if (!TextUtils.isEmpty(null)) {
            throw null;
        }
        this.key = null;
        this.map = map;
        if (!(callback instanceof View)) {
            this.context = null;
        } else {
            // Taking the application context rather than the view's own context keeps this object
            // from holding on to the view's activity.
            this.context = ((View) callback).getContext().getApplicationContext();
        }
    }
}
