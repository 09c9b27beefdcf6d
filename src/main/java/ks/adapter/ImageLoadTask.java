/*
 * Downloads an image over HTTP on a background thread and shows it in an ImageView. doInBackground
 * fetches and decodes the first URL argument, and onPostExecute runs on the main thread, setting
 * the bitmap if the view is still reachable or logging a failure.
 */
package ks.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    /**
     * Held softly so a pending download does not by itself keep the view alive; if the view has
     * been collected, the result is dropped.
     */
    public final SoftReference<ImageView> imageViewRef;

    public ImageLoadTask(ImageView imageView) {
        this.imageViewRef = new SoftReference<>(imageView);
    }

    @Override
    public final Bitmap doInBackground(String... params) {
        // Only the first argument is used, and it is read outside the try, so the task must be
        // executed with at least one argument.
        String urlStr = params[0];
        Bitmap bitmap = null;
        if (urlStr != null) {
            HttpURLConnection httpURLConnection = null;
            try {
                URL url = new URL(urlStr);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.connect();
                // Any status other than 200 leaves bitmap null. Errors from parsing, connecting or
                // decoding are caught below and also give null.
                if (httpURLConnection.getResponseCode() == 200) {
                    InputStream inputStream = httpURLConnection.getInputStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    } finally {
                        inputStream.close();
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            } finally {
                if (httpURLConnection != null) {
                    // Runs on both the success and the failure paths.
                    httpURLConnection.disconnect();
                }
            }
        }
        return bitmap;
    }

    @Override
    public final void onPostExecute(Bitmap bitmap) {
        Bitmap bitmap2 = bitmap;
        super.onPostExecute(bitmap2);
        if (bitmap2 != null) {
            if (this.imageViewRef.get() != null) {
                this.imageViewRef.get().setImageBitmap(bitmap2);
                return;
            }
            return;
        }
        // A null result from any cause above ends up here.
        MediationApiLog.i("download Image", "Error download Image fail...");
    }
}
