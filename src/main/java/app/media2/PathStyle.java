package app.media2;

import android.graphics.Path;

import java.util.ArrayList;

public final class PathStyle {
    public final Source shape;
    public boolean closed;
    public final double[] points;
    public final ArrayList segments = new ArrayList();
    public final ArrayList markers = new ArrayList();
    public SColor strokeColor;
    public SColor fillColor;
    public Source startShape;
    public Source endShape;
    public RepeatSpec arrow;
    /**
     * Defaults are IN_OUT mode with round caps and round joins.
     */
    public Ease mode = Ease.IN_OUT;
    public String cap = "round";
    public String join = "round";
    /**
     * volatile, so a Path cached on one thread is seen by readers on other threads.
     */
    public volatile Path cachedPath;

    public PathStyle(Source shape2) {
        this.shape = shape2;
        AnimProp.Companion.getClass();
        // The points length is fixed at AnimProp.COUNT when constructed.
        this.points = new double[AnimProp.COUNT];
    }
}
