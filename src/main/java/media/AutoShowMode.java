package media;

/**
 * When received media is shown without a tap (the media-safety setting): a mode is stored under its
 * key (prefs "pyblock_media_safety", "auto_show_v1") and published in {@link #state}, which holds the
 * chosen mode (null until one is chosen).
 */
public final class AutoShowMode {
    public static final l4.W_2 state = l4.n_2.b(null);

    public final String key;

    public AutoShowMode(String key) {
        this.key = key;
    }
}
