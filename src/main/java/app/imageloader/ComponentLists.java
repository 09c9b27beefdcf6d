/*
 * Groups five lists, fixed at construction, that ImageLoaderBuilder passes to p as one value.
 */
package app.imageloader;

import java.util.List;

public final class ComponentLists {
    public final List factories;
    public final List handlers;
    public final List interceptors;
    public final List listeners;
    public final List modules;

    /**
     * Argument order starts with interceptors, not with factories as the field order does.
     */
    public ComponentLists(List interceptors, List factories, List handlers, List listeners, List modules) {
        this.interceptors = interceptors;
        this.factories = factories;
        this.handlers = handlers;
        this.listeners = listeners;
        this.modules = modules;
    }
}
