package core;

import java.util.Set;

/**
 * Stand-in for CameraX's QuirkSettings (androidx.camera.core.impl.QuirkSettings; CameraX is not on
 * Maven Central): whether quirks are on by default, and the quirk classes forced on and off, as
 * PyblockUtils.loadQuirkSettings reads them from the manifest.
 */
public final class QuirkSettings {
    public final boolean enabledByDefault;
    public final Set<Class<?>> forceEnabledQuirks;
    public final Set<Class<?>> forceDisabledQuirks;

    public QuirkSettings(boolean enabledByDefault, Set<Class<?>> forceEnabledQuirks, Set<Class<?>> forceDisabledQuirks) {
        this.enabledByDefault = enabledByDefault;
        this.forceEnabledQuirks = forceEnabledQuirks;
        this.forceDisabledQuirks = forceDisabledQuirks;
    }
}
