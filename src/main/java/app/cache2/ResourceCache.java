/*
 * Keeps one shared LRU cache of at most 20 OverlayUpdater entries keyed by string; a null key
 * returns null.
 */
package app.cache2;

import view.OverlayUpdater;

import androidx.collection.LruCache;

public final class ResourceCache {

    public static final ResourceCache INSTANCE = new ResourceCache();
    public final LruCache<String, OverlayUpdater> cache = new LruCache<>(20);

    public final OverlayUpdater get(String key) {
        if (key == null) {
            return null;
        }
        return cache.get(key);
    }
}
