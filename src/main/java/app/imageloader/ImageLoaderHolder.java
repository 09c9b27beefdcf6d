/*
 * Keeps one p for the process, built from the application context on the first getComponent call
 * and returned on every later call.
 */
package app.imageloader;

import D.h;
import D.p;

import android.content.Context;

public final class ImageLoaderHolder {
    public static p instance;
    public static final ImageLoaderHolder lock = new ImageLoaderHolder();

    public static final h getComponent(Context context) {
        p instance = ImageLoaderHolder.instance;
        if (instance == null) {
            synchronized (lock) {
                // Read again under the lock, so a thread that waited while another built the
                // loader returns that one.
                instance = ImageLoaderHolder.instance;
                if (instance == null) {
                    context.getApplicationContext();
                    instance = new ImageLoaderBuilder(context).build();
                    ImageLoaderHolder.instance = instance;
                }
            }
        }
        return instance;
    }
}
