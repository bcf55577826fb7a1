package app.media2;

import android.graphics.Path;

import java.util.ArrayList;

public final class PathStyle {
    public final PyBlockMediaUtils shape;
    public boolean additive;
    public final double[] baseValues;
    public final ArrayList tracks = new ArrayList();
    public final ArrayList oscillators = new ArrayList();
    public SColor strokeColor;
    public SColor fillColor;
    public PyBlockMediaUtils strokeColorAnimation;
    public PyBlockMediaUtils fillColorAnimation;
    public RepeatSpec repeat;
    /**
     * Defaults are IN_OUT ease with round caps and round joins.
     */
    public Ease ease = Ease.IN_OUT;
    public String lineCap = "round";
    public String lineJoin = "round";
    /**
     * volatile, so a Path cached on one thread is seen by readers on other threads.
     */
    public volatile Path cachedPath;

    public PathStyle(PyBlockMediaUtils shape2) {
        this.shape = shape2;
        AnimProp.Companion.getClass();
        // The baseValues length is fixed at AnimProp.COUNT when constructed.
        this.baseValues = new double[AnimProp.COUNT];
    }
}
