package app.media2;

/**
 * How PyBlockMediaUtils.analyzeGif classes a GIF: SMALL (within every limit), MEDIUM (a canvas,
 * frame or total over the limits) or LARGE (not a GIF, or no frame). One instance each, compared
 * by identity.
 */
public final class ContainerKind extends PyBlockMediaUtils {
    public static final ContainerKind SMALL = new ContainerKind();
    public static final ContainerKind MEDIUM = new ContainerKind();
    public static final ContainerKind LARGE = new ContainerKind();

    private ContainerKind() {
    }
}
