/*
 * Maps Lifecycle.Event ordinals to case numbers for switch statements: ON_PAUSE to 1, ON_RESUME to
 * 2, ON_STOP to 3, and every other event to 0.
 */
package app.ui.widget;

import androidx.lifecycle.Lifecycle;

// Switch map from Lifecycle.Event to case indices.
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
