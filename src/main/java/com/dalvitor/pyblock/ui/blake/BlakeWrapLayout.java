/*
 * Measures two groups of children, a main group and a side group, and places them either side by
 * side or stacked. Side children are measured first, because their widest width decides whether
 * the widest main child, plus spacing, fits within maxWidth. When it fits, main is measured
 * against a narrowed width and both share one height. When it doesn't, main sits above side with a
 * gap between them. Both branches report maxWidth as the layout width and hand positioning to a
 * placement class.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BlakeWrapLayout implements e1.H_2 {
    /**
     * Converted to pixels through scope.S and used as the horizontal gap between main and side,
     * both in the fit test and in the side-by-side width.
     */
    public final float spacing;

    public BlakeWrapLayout(float spacing) {
        this.spacing = spacing;
    }

    /**
     * list must be an ArrayList with at least two groups: index 0 holds the main measurables and
     * index 1 the side ones; any further groups are ignored.
     */
    @Override
    public final e1.F_2 c(e1.G_2 scope, List list, long constraints) {
        X3.j_2.f("$this$Layout", scope);
        ArrayList groups = (ArrayList) list;
        List mainMeasurables = (List) groups.get(0);
        List sideMeasurables = (List) groups.get(1);
        int maxWidth = B1.a_2.h(constraints);
        int spacingPx = scope.S(this.spacing);
        // Side children are measured once with these constraints, and the resulting placeables are
        // reused in both branches.
        long looseConstraints = B1.a_2.a(constraints, 0, 0, 0, 0, 10);
        ArrayList sidePlaceables = new ArrayList(J3.n_2.f0(sideMeasurables, 10));
        Iterator sideIterator = sideMeasurables.iterator();
        while (sideIterator.hasNext()) {
            sidePlaceables.add(((e1.D_2) sideIterator.next()).c(looseConstraints));
        }
        Iterator widthIterator = sidePlaceables.iterator();
        Integer sideWidth;
        // An empty side group leaves sideWidth null, which becomes 0 below; every max search in
        // this method turns an empty group into 0 in the same way.
        if (!widthIterator.hasNext()) {
            sideWidth = null;
        } else {
            sideWidth = ((e1.P_2) widthIterator.next()).b;
            while (widthIterator.hasNext()) {
                Integer candidate = ((e1.P_2) widthIterator.next()).b;
                if (sideWidth.compareTo(candidate) < 0) {
                    sideWidth = candidate;
                }
            }
        }
        int maxSideWidth = sideWidth != null ? sideWidth.intValue() : 0;
        Iterator heightIterator = sidePlaceables.iterator();
        Integer sideHeight;
        if (!heightIterator.hasNext()) {
            sideHeight = null;
        } else {
            sideHeight = ((e1.P_2) heightIterator.next()).n;
            while (heightIterator.hasNext()) {
                Integer candidate = ((e1.P_2) heightIterator.next()).n;
                if (sideHeight.compareTo(candidate) < 0) {
                    sideHeight = candidate;
                }
            }
        }
        int maxSideHeight = sideHeight != null ? sideHeight.intValue() : 0;
        // For main, only d0(Integer.MAX_VALUE) is queried here; main is measured only after the
        // branch is chosen, since its constraints depend on it.
        Iterator intrinsicIterator = mainMeasurables.iterator();
        Integer mainIntrinsicWidth;
        if (!intrinsicIterator.hasNext()) {
            mainIntrinsicWidth = null;
        } else {
            mainIntrinsicWidth = ((e1.D_2) intrinsicIterator.next()).d0(Integer.MAX_VALUE);
            while (intrinsicIterator.hasNext()) {
                Integer candidate = ((e1.D_2) intrinsicIterator.next()).d0(Integer.MAX_VALUE);
                if (mainIntrinsicWidth.compareTo(candidate) < 0) {
                    mainIntrinsicWidth = candidate;
                }
            }
        }
        // With maxWidth 300, spacing 8 px, main 200 and side 60, requiredWidth is 268, so the
        // groups go side by side with main limited to 300-60-8 = 232; with main 250 it is 318, so
        // they stack.
        int requiredWidth = (mainIntrinsicWidth != null ? mainIntrinsicWidth.intValue() : 0) + spacingPx + maxSideWidth;
        J3.v_2 emptyMap = J3.v_2.b;
        // Side by side when both groups fit into one line, otherwise stacked
        if (requiredWidth <= maxWidth) {
            int availableWidth = maxWidth - maxSideWidth - spacingPx;
            int mainMaxWidth;
            // Clamped so a negative remainder never reaches the constraint builder; main then gets
            // width 0.
            if (availableWidth < 0) {
                mainMaxWidth = 0;
            } else {
                mainMaxWidth = availableWidth;
            }
            // Main is measured against constraints built from looseConstraints with mainMaxWidth
            // as the width bound.
            long mainConstraints = B1.a_2.a(looseConstraints, 0, mainMaxWidth, 0, 0, 13);
            ArrayList mainPlaceables = new ArrayList(J3.n_2.f0(mainMeasurables, 10));
            Iterator mainIterator = mainMeasurables.iterator();
            while (mainIterator.hasNext()) {
                mainPlaceables.add(((e1.D_2) mainIterator.next()).c(mainConstraints));
            }
            Iterator mainHeightIterator = mainPlaceables.iterator();
            Integer mainHeight;
            if (!mainHeightIterator.hasNext()) {
                mainHeight = null;
            } else {
                mainHeight = ((e1.P_2) mainHeightIterator.next()).n;
                while (mainHeightIterator.hasNext()) {
                    Integer candidate = ((e1.P_2) mainHeightIterator.next()).n;
                    if (mainHeight.compareTo(candidate) < 0) {
                        mainHeight = candidate;
                    }
                }
            }
            // Side by side, the layout is as tall as the taller of the two groups.
            int height = Math.max(mainHeight != null ? mainHeight.intValue() : 0, maxSideHeight);
            return scope.y(maxWidth, height, emptyMap, new PlaceItemsLayout(mainPlaceables, sidePlaceables, height, maxWidth));
        }
        // In the stacked case main is measured with the same looseConstraints as side, without
        // reserving room beside it.
        ArrayList mainPlaceables = new ArrayList(J3.n_2.f0(mainMeasurables, 10));
        Iterator mainIterator = mainMeasurables.iterator();
        while (mainIterator.hasNext()) {
            mainPlaceables.add(((e1.D_2) mainIterator.next()).c(looseConstraints));
        }
        Iterator mainHeightIterator = mainPlaceables.iterator();
        Integer mainHeight;
        if (!mainHeightIterator.hasNext()) {
            mainHeight = null;
        } else {
            mainHeight = ((e1.P_2) mainHeightIterator.next()).n;
            while (mainHeightIterator.hasNext()) {
                Integer candidate = ((e1.P_2) mainHeightIterator.next()).n;
                if (mainHeight.compareTo(candidate) < 0) {
                    mainHeight = candidate;
                }
            }
        }
        int maxMainHeight = mainHeight != null ? mainHeight.intValue() : 0;
        // Stacked height is main + gap + side: with main 40 px, a gap of 12 px from scope.S(6) and
        // side 30 px, the layout is 82 px tall.
        int gapPx = scope.S(6);
        return scope.y(maxWidth, maxMainHeight + gapPx + maxSideHeight, emptyMap, new FlowPlacementLayout(maxWidth, maxMainHeight, gapPx, mainPlaceables, sidePlaceables));
    }
}
