/*
 * Builds a library SystemBarStyle with auto from two scrim colours and a dark-mode check;
 * SystemBarController passes real to setUp.
 */
package app.activity;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

/** Stands for {@link androidx.activity.SystemBarStyle}: {@code SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode)}. */
public final class SystemBarStyle {
    public final androidx.activity.SystemBarStyle real;

    @SuppressWarnings("unchecked")
    public SystemBarStyle(int lightScrim, int darkScrim, Function1 detectDarkMode) {
        // The cast is unchecked, so a function that does not take Resources and return Boolean
        // fails only when the library calls it.
        this.real = androidx.activity.SystemBarStyle.Companion.auto(lightScrim, darkScrim,
                (Function1<? super Resources, Boolean>) detectDarkMode);
    }
}
