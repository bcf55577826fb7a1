package app.push;

import app.util2.CommonUtils;

/**
 * A push shown with fixed text, either as a DM or as a mention notification.
 */
public final class GenericPush extends CommonUtils {
    public final String text;

    /** true = posted on the DM channel, false = posted on the mentions channel */
    public final boolean dm;

    public GenericPush(String text, boolean dm) {
        super();
        this.text = text;
        this.dm = dm;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GenericPush)) return false;
        GenericPush push = (GenericPush) other;
        if (!X3.Intrinsics.a(text, push.text)) return false;
        return dm == push.dm;
    }

    @Override
    public final int hashCode() {
        int result = text.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. text must be
        // non-null here.
        return (result * 31) + (dm ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "Generic(text=" + text + ", dm=" + dm + ")";
    }
}
