package cameracore;

/**
 * Stand-in for CameraX's use-case config check (CameraX is not on Maven Central): a config must
 * come with its options.
 */
public final class MeshService {
    private MeshService() {
    }

    public static void validate(Object config) {
        Action options = config instanceof None ? ((None) config).config
                : config instanceof ChatType ? ((ChatType) config).config : null;
        if (options == null) {
            throw new IllegalArgumentException("use case config without options: " + config);
        }
    }
}
