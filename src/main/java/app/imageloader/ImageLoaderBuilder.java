/*
 * Collects the settings for a p and builds it from the application context, dispatcher f.a, an m_2
 * registry, three values wrapped by PictureUtils.lazySynchronized and the component lists.
 */
package app.imageloader;

import D.e;
import D.p;

import kotlin.collections.EmptyList;

import O.b;

import T.f;
import T.m_2;

import android.content.Context;

import picture.util.PictureUtils;

public final class ImageLoaderBuilder {
    public final Context appContext;
    public ComponentLists components;
    public final b dispatcher;
    public final m_2 eventRegistry;

    public ImageLoaderBuilder(Context context) {
        // Only the application context is kept, not the one passed in, so the built p holds no
        // reference to an Activity or other short-lived context.
        this.appContext = context.getApplicationContext();
        this.dispatcher = f.a;
        this.components = null;
        this.eventRegistry = new m_2();
    }

    public final p build() {
        F3.p firstLazy = PictureUtils.lazySynchronized(new e(this, 0));
        F3.p secondLazy = PictureUtils.lazySynchronized(new e(this, 1));
        F3.p httpClientLazy = PictureUtils.lazySynchronized(new SingletonFactoryLibraryCopies(0));
        ComponentLists componentLists = this.components;
        // components starts null and is public; while it is still null, five EmptyList lists are
        // passed instead, so p receives lists, not null.
        if (componentLists == null) {
            EmptyList emptyList = EmptyList.INSTANCE;
            componentLists = new ComponentLists(emptyList, emptyList, emptyList, emptyList, emptyList);
        }
        return new p(this.appContext, this.dispatcher, firstLazy, secondLazy, httpClientLazy, componentLists, this.eventRegistry);
    }
}
