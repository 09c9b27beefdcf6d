/*
 * Decompiled copy of library lambdas R8 merged into app.imageloader.SingletonFactory (kind 0:
 * Coil's ImageLoader.Builder call factory, lazy { OkHttpClient() }; kind 9: a Haze value, in the
 * app.haze package of Haze's internals), moved out of it; the libraries provide their own. Kept out
 * of the build (left-out.txt).
 */
package app.imageloader;

import kotlin.jvm.functions.Function0;

import app.haze.LocalValue;

import okhttp3.OkHttpClient;

// The library lambdas of the merged factory; index selects which one.
public final class SingletonFactoryLibraryCopies implements Function0 {
    public final int index;

    public SingletonFactoryLibraryCopies(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // A new client is made on every call, so reuse depends on the caller caching the
                // result.
                return new OkHttpClient();
            default:
                return LocalValue.INSTANCE;
        }
    }
}
