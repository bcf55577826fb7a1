/*
 * Maps Lifecycle.Event ordinals to switch indices: ON_START maps to 1, ON_STOP to 2, and every
 * other event stays 0.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // If a constant is missing, the NoSuchFieldError is swallowed and its slot stays 0, rather
        // than failing class initialization.
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
