package media;

/**
 * When received media is shown without a tap (the media-safety setting; GroupLineRenderer reads it as
 * its bubbles level): a mode is stored under its key (prefs "pyblock_media_safety", "auto_show_v1") and
 * published in {@link #state}, which holds the chosen mode (null until one is chosen, read as ALWAYS).
 */
public enum AutoShowMode {
    ALWAYS("always"),
    NEVER("never");

    public static final Companion Companion = new Companion();

    public static final l4.W_2 state = l4.n_2.b(null);

    public final String key;

    AutoShowMode(String key) {
        this.key = key;
    }

    /** The enum's companion (R8 kept its instance; GroupLineRenderer touches it). */
    public static final class Companion {
    }
}
