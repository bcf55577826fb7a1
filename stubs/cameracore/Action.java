package cameracore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for CameraX's OptionsBundle (CameraX is not on Maven Central): a fixed copy of the options. */
public final class Action {
    public final Map<Object, Object> options;

    private Action(Map<Object, Object> options) {
        this.options = Collections.unmodifiableMap(new HashMap<>(options));
    }

    public static Action from(Map<Object, Object> options) {
        return new Action(options);
    }
}
