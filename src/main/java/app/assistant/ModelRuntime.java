package app.assistant;

/**
 * A loaded on-device model. NativeModelRuntime is the one the app ships; AssistantModelManager
 * loads a model through it and checks that the device can run one at all.
 */
public interface ModelRuntime {

    /** Loads the model file at [path]; false when the runtime refused it. */
    boolean load(int threads, int contextSize, String path);

    /** Whether this device and build can run a model. */
    boolean isSupported();
}
