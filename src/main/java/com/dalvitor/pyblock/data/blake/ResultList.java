package com.dalvitor.pyblock.data.blake;

import java.util.List;

/**
 * A rune's SVG drawing as FutharkViews parses it: the line segments ({x1, y1, x2, y2} on a 0..100
 * grid) and the stroke colour, null when the SVG names none; SvgLines and ActionFunction draw it.
 */
public final class ResultList {
    public final List<float[]> items;
    public final O0.v_2 result;

    public ResultList(List<float[]> items, O0.v_2 result) {
        this.items = items;
        this.result = result;
    }
}
