package cameraconfig;

import java.util.HashMap;

/**
 * Stand-in for a CameraX use-case config builder (CameraX is not on Maven Central): the options
 * being set, by key; {@code kind} names the use case (4 analysis, 6 preview).
 */
public final class ConfigBuilder {
    public final int kind;
    public final HashMap<Object, Object> options = new HashMap<>();

    public ConfigBuilder(int kind) {
        this.kind = kind;
    }
}
