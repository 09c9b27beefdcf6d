/*
 * Bundles several separate helpers in one class: kind records which constructor ran, and with it
 * what the Object fields context, key and cache hold and which methods can use them. Kind 2 keeps
 * a p, an o_2 and a chosen cache implementation, which newRequest and sanitizeRequest read to
 * build or adjust j_2 option sets from image requests. Kind 6 keeps a Context and a name and
 * builds a decryptor in cache on the first a(String) call. Kind 4 keeps a label and a linked chain
 * for toString, and the two static helpers need no instance.
 */
package history;

import D.p;

import O.i;
import O.j_2;

import P.g_2;
import P.h;

import T.n;
import T.o_2;

import Y.l;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import com.brirarix.picture.database.BriraRixDatabase_Impl;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImageRequestHelper implements o1.b {
    // Selects which constructor built this instance and how the fields are used
    public final int kind;
    public final Object context;
    public final Object key;
    /**
     * Not final, because a(String) fills it in when a constructor left it null.
     */
    public Object cache;

    /**
     * Kind 3: context and key become lists of the same length as images, filled in the same index
     * order, so entry i of each comes from images.get(i).
     */
    public ImageRequestHelper(final List images) {
        this.kind = 3;
        this.cache = images;
        this.context = new ArrayList(images.size());
        this.key = new ArrayList(images.size());
        for (int index = 0; index < images.size(); index++) {
            ((ArrayList) this.context).add(new l((List) ((d0.f) images.get(index)).b.b_3));
            ((ArrayList) this.key).add(((d0.f) images.get(index)).c.o0());
        }
    }
    /**
     * Kind 2: T.c.a is checked before the SDK level, so when it is true the SDK version has no
     * effect.
     */
    public ImageRequestHelper(final p owner, final o_2 cache) {
        this.kind = 2;
        this.context = owner;
        this.key = cache;
        int sdkInt = Build.VERSION.SDK_INT;
        // API 26 and 27 get their own implementation
        this.cache = T.c.a ? new N4.b(false) : sdkInt != 26 && sdkInt != 27 ? new N4.b(true) : new n();
    }
    public ImageRequestHelper(final z4.d owner, final n4.b macClient) {
        this.kind = 5;
        this.context = owner;
        this.key = macClient;
        this.cache = new ConcurrentHashMap();
    }
    /**
     * Kind 4: key and cache point at the same r0.a_2, and toString prints its chain under the
     * label held in context.
     */
    public ImageRequestHelper(final String line) {
        this.kind = 4;
        this.key = new r0.a_2();
        this.cache = this.key;
        this.context = line;
    }
    /**
     * Kind 6: cache starts null and is built from this Context and name on the first a(String)
     * call.
     */
    public ImageRequestHelper(final Context context, String TAG) {
        this.kind = 6;
        Log.d("AGC_FlexibleDecrypt", "init");
        this.context = context;
        this.key = TAG;
    }
    /**
     * Kind 0: key holds a new HistoryDao's insert adapter, and cache holds a delete adapter for
     * the same database.
     */
    public ImageRequestHelper(final BriraRixDatabase_Impl database_Impl) {
        this.kind = 0;
        this.context = database_Impl;
        this.key = new HistoryDao(database_Impl).insertAdapter;
        this.cache = new HistoryEntityAdapter(database_Impl, 0);
        new HistoryEntityAdapter(database_Impl, 1);
    }
    public ImageRequestHelper(final Method unwrapMethod, final Method adaptToSpliteratorMethod, final Method getInfiniteIteratorMethod) {
        this.kind = 1;
        this.context = unwrapMethod;
        this.key = adaptToSpliteratorMethod;
        this.cache = getInfiniteIteratorMethod;
    }
    /**
     * Picks the drawable for a failed request: for a throwable of type i, request.B.l is used when
     * it is set; otherwise, on either path, one is derived from request.B.k through T.f.b. The
     * result wraps the drawable, the request and the throwable.
     */
    public static O.d buildErrorResult(final O.f request, final Throwable throwable) {
        Drawable drawable;
        if (throwable instanceof i) {
            final Drawable fallback = request.B.l;
            if (fallback == null) {
                final Drawable d = request.B.k;
                drawable = T.f.b(request, request.z, d);
            }
            else {
                drawable = fallback;
            }
        }
        else {
            final Drawable error = request.B.k;
            drawable = T.f.b(request, request.z, error);
        }
        return new O.d(drawable, request, throwable);
    }
    /**
     * Any config other than HARDWARE passes, and HARDWARE passes only when imageRequest.k is true.
     */
    public static boolean canUseConfig(final O.f imageRequest, final Bitmap.Config config) {
        if (config == Bitmap.Config.HARDWARE) {
            if (!imageRequest.k) {
                return false;
            }
            final E.n target = imageRequest.c;
        }
        return true;
    }
    /**
     * Decrypts the value stored under name s, building the decryptor only once and keeping it in
     * cache for later calls.
     */
    @Override
    public String a(final String s) {
        if (this.cache == null) {
            boolean loaded = false;
            final String componentConfig = n0.b.c((Context)this.context, (String)this.key, "agc_plugin_", "crypto_component");
            J4.a_2 cache = null;
            if (componentConfig != null) {
                try {
                    // The entry is decoded by p1.a_2.a, read as UTF-8 text and parsed as JSON; all
                    // six fields are required, and a missing one throws JSONException.
                    final String s2 = new String(p1.a_2.a(componentConfig), "utf-8");
                    final JSONObject jsonObject = new JSONObject(s2);
                    final String rx = jsonObject.getString("rx");
                    final String ry = jsonObject.getString("ry");
                    final String rz = jsonObject.getString("rz");
                    final String salt = jsonObject.getString("salt");
                    final int iterationCount = jsonObject.getInt("iterationCount");
                    final String algorithm = jsonObject.getString("algorithm");
                    cache = new J4.a_2(new p1.d(iterationCount, rx, ry, rz, salt, algorithm));
                    loaded = true;
                }
                catch (UnsupportedEncodingException | JSONException | IllegalArgumentException ex) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("FlexibleDecrypt exception: ");
                    sb.append(ex.getMessage());
                    Log.e("AGC_FlexibleDecrypt", sb.toString());
                }
            }
            if (!loaded) {
                Log.w("AGC_FlexibleDecrypt", "decrypt Flexible Decrypt error, use old instead");
                Log.d("AGC_FixedDecrypt", "init");
                // These four values are read under the agc_ prefix rather than agc_plugin_, and
                // the iteration count and algorithm are fixed in the code below.
                final String fixedRx = n0.b.c((Context)this.context, (String)this.key, "agc_", "/AD91D45E3E72DB6989DDCB13287E75061FABCB933D886E6C6ABEF0939B577138");
                final String fixedRy = n0.b.c((Context)this.context, (String)this.key, "agc_", "/B314B3BF013DF5AC4134E880AF3D2B7C9FFBE8F0305EAC1C898145E2BCF1F21C");
                final String fixedRz = n0.b.c((Context)this.context, (String)this.key, "agc_", "/C767BD8FDF53E53D059BE95B09E2A71056F5F180AECC62836B287ACA5793421B");
                final String fixedSalt = n0.b.c((Context)this.context, (String)this.key, "agc_", "/DCB3E6D4C2CF80F30D89CDBC412C964DA8381BB84668769391FBCC3E329AD0FD");
                cache = new J4.a_2(new p1.d(5000, fixedRx, fixedRy, fixedRz, fixedSalt, "PBKDF2WithHmacSHA1"));
            }
            // Stored so that later calls skip the whole setup; whichever path ran, cache is
            // non-null from this point on.
            this.cache = cache;
        }
        // The stored value for s is read under the agc_plugin_ prefix and handed to the
        // decryptor's d method.
        return ((J4.a_2)this.cache).d(n0.b.c((Context)this.context, (String)this.key, "agc_plugin_", s));
    }
    /**
     * Builds the options for one request at size dstSize, copying most settings straight from
     * imageRequest and leaving the color space and the text slot null.
     */
    public j_2 newRequest(final O.f imageRequest, final h dstSize) {
        Bitmap.Config bitmapConfig = imageRequest.d;
        // Fall back to ARGB_8888 when the hardware config can't be used for this request
        if (bitmapConfig == Bitmap.Config.HARDWARE && (!canUseConfig(imageRequest, bitmapConfig) || !((T.l)this.cache).b(dstSize))) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        final q0.b firstDimension = dstSize.a;
        final P.b undefined = P.b.e;
        final g_2 scale;
        // The request's own scale is kept only when both dimensions differ from P.b.e; if either
        // one equals it, FIT is used.
        if (!firstDimension.equals(undefined) && !dstSize.b_3.equals(undefined)) {
            scale = imageRequest.w;
        }
        else {
            scale = g_2.FIT;
        }
        final boolean allowConfigChange;
        if (imageRequest.l && bitmapConfig != Bitmap.Config.ALPHA_8) {
            allowConfigChange = true;
        }
        else {
            allowConfigChange = false;
        }
        final boolean computedFlag = T.f.a(imageRequest);
        final O.n extras = imageRequest.i;
        final O.l params = imageRequest.x;
        final O.a_2 secondPolicy = imageRequest.o;
        final O.a_2 thirdPolicy = imageRequest.p;
        final Context applicationContext = imageRequest.a;
        final boolean requestFlag = imageRequest.m;
        final Headers headers = imageRequest.h;
        final O.a_2 firstPolicy = imageRequest.n;
        return new j_2(applicationContext, bitmapConfig, null, dstSize, scale, computedFlag, allowConfigChange, requestFlag, null, headers, extras, params, firstPolicy, secondPolicy, thirdPolicy);
    }
    /**
     * Rechecks finished options against the current state and returns a copy only when something
     * has to change.
     */
    public j_2 sanitizeRequest(j_2 imageOptions) {
        Bitmap.Config bitmapConfig = imageOptions.b;
        boolean changed = false;
        O.a_2 thirdPolicy = imageOptions.o;
        final Bitmap.Config hardware = Bitmap.Config.HARDWARE;
        if (bitmapConfig == hardware && !((T.l)this.cache).a()) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
            changed = true;
        }
        // Checked only when the third policy's a flag is set; callbacks is locked so that a() runs
        // and e is read under the same lock.
        if (imageOptions.o.a) {
            final o_2 callbacks = (o_2)this.key;
            boolean enabled;
            synchronized (callbacks) {
                callbacks.a();
                enabled = callbacks.e;
            }
            if (!enabled) {
                thirdPolicy = O.a_2.DISABLED;
                changed = true;
            }
        }
        // When nothing changed, the same instance comes back; otherwise every other field is
        // copied over, and only the config and the third policy may differ.
        if (changed) {
            Context applicationContext = imageOptions.a;
            ColorSpace colorSpace = imageOptions.c;
            h size = imageOptions.d;
            g_2 scale = imageOptions.e;
            boolean computedFlag = imageOptions.f;
            boolean allowConfigChange = imageOptions.g;
            boolean requestFlag = imageOptions.h;
            String text = imageOptions.i;
            Headers headers = imageOptions.j;
            O.n extras = imageOptions.k;
            O.l params = imageOptions.l;
            O.a_2 firstPolicy = imageOptions.m;
            O.a_2 secondPolicy = imageOptions.n;
            return new j_2(applicationContext, bitmapConfig, colorSpace, size, scale, computedFlag, allowConfigChange, requestFlag, text, headers, extras, params, firstPolicy, secondPolicy, thirdPolicy);
        }
        return imageOptions;
    }
    @Override
    public String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 4: {
                final StringBuilder sb = new StringBuilder(32);
                sb.append((String)this.context);
                sb.append('{');
                // Printing starts at the head's c_3, so the head node itself is never printed.
                r0.a_2 holder = (r0.a_2) ((r0.a_2)this.key).c_3;
                String separator = "";
                while (holder != null) {
                    final Object value = holder.b_3;
                    sb.append(separator);
                    // Arrays are wrapped in a one-element array for deepToString and the outer
                    // brackets are cut off: an int array holding 1 and 2 gives [[1, 2]], which is
                    // trimmed to [1, 2].
                    if (value != null && value.getClass().isArray()) {
                        final String deepToString = Arrays.deepToString(new Object[] { value });
                        sb.append(deepToString, 1, deepToString.length() - 1);
                    }
                    else {
                        sb.append(value);
                    }
                    holder = (r0.a_2) holder.c_3;
                    separator = ", ";
                }
                sb.append('}');
                return sb.toString();
            }
        }
    }
}
