/*
 * Reads the library's default light and dark scrim colours once, when the class is first
 * initialised.
 */
package app.activity;

import androidx.activity.EdgeToEdge;

/** Stands for activity's EdgeToEdge DefaultLightScrim / DefaultDarkScrim. */
public final class SystemBarDefaults {
    public static final int lightScrim = EdgeToEdge.getDefaultLightScrim();
    public static final int darkScrim = EdgeToEdge.getDefaultDarkScrim();

    private SystemBarDefaults() {
    }
}
