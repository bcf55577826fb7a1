/*
 * Lays out a list of strings as a grid of bordered cells, choosing one, two or three columns from
 * the width reported by the enclosing scope. The items are split into rows by columnCount, and
 * each row is emitted as a nested group holding exactly columnCount cells. A filled cell shows its
 * one-based index in labelStyle, then its string in valueStyle. The cell widths come from the
 * constructor fields, which are fixed for the instance.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.Iterator;
import java.util.List;

/**
 * The constructor stores all five values and nothing changes them afterwards.
 */
public final class BlakeItemGrid implements W3.f_2 {
    /**
     * Used twice: as the fixed width of the index label, and as part of the narrowest cell width
     * that decides the column count.
     */
    public final float itemWidth;
    /**
     * Only read when computing the narrowest cell width; no drawn element uses it.
     */
    public final float padding;
    /**
     * Each element is cast to String when it is drawn.
     */
    public final List items;
    public final p1.H_2 labelStyle;
    public final p1.H_2 valueStyle;

    public BlakeItemGrid(float itemWidth, float padding, List items, p1.H_2 textStyle, p1.H_2 textStyle2) {
        this.itemWidth = itemWidth;
        this.padding = padding;
        this.items = items;
        this.labelStyle = textStyle;
        this.valueStyle = textStyle2;
    }

    /**
     * The three arguments are the scope, the composer and an int of flag bits, in that order. The
     * method always returns I3.B_2.a.
     */
    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        int columnCount;
        b0.u_2 boxWithConstraintsScope = (b0.u_2) obj;
        v0.o_2 composer = (v0.o_2) obj2;
        int changed = (Integer) obj3;
        X3.j_2.f("$this$BoxWithConstraints", boxWithConstraintsScope);
        // When neither of the two low bits is set yet, the method fills them in itself: 4 if
        // composer.f(scope) returns true, otherwise 2.
        if ((changed & 6) == 0) {
            changed |= composer.f(boxWithConstraintsScope) ? 4 : 2;
        }
        // The layout is built unless the masked bits equal 18 and composer.C() also returns true;
        // in that case only composer.Q() runs.
        if ((changed & 19) != 18 || !composer.C()) {
            float inset = 6;
            float gap = 8;
            float two = 2;
            // Narrowest cell that still holds the index label, the text and both borders
            float minCellWidth = this.itemWidth + inset + this.padding + 12 + two;
            // Use as many columns (up to three) as fit into the available width
            if (Float.compare((boxWithConstraintsScope.b() - (gap * two)) / 3, minCellWidth) >= 0) {
                columnCount = 3;
            } else if (Float.compare((boxWithConstraintsScope.b() - gap) / two, minCellWidth) >= 0) {
                columnCount = 2;
            } else {
                columnCount = 1;
            }
            b0.g_2 arrangement = b0.j_2.g(gap);
            H0.l_2 modifier = H0.l_2.a;
            b0.x columnPolicy = b0.v_2.a(arrangement, H0.b_2.L, composer, 6);
            int keyHash = composer.P;
            v0.f0_2 localMap = composer.m();
            H0.o_2 materializedModifier = H0.a_2.d(modifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            // The outer group follows a fixed order: a0, then l(nodeFactory) or j0 depending on O,
            // then the policy, the local map, the key hash and the modifier. The same order is
            // repeated for each row, each cell and each filled cell's content.
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, columnPolicy, composer);
            v0.d_2.X(g1.j_2.e, localMap, composer);
            g1.h_2 keyHashSetter = g1.j_2.g;
            // The key hash is written only when O is set or when the stored value differs from
            // keyHash.
            if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(keyHash))) {
                A.n_2.u(keyHash, composer, keyHash, keyHashSetter);
            }
            v0.d_2.X(g1.j_2.d, materializedModifier, composer);
            composer.W(-1580651886);
            // Each element yielded here is treated as one row's List. The index arithmetic below
            // assumes every row except the last holds columnCount items.
            Iterator it = J3.m_2.r0(this.items, columnCount).iterator();
            int rowIndex = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int nextRowIndex = rowIndex + 1;
                // rowIndex can only become negative if the row counter overflows past
                // Integer.MAX_VALUE.
                if (rowIndex < 0) {
                    Z3.a_2.d0();
                    throw null;
                }
                List rowItems = (List) next;
                b0.n0 rowPolicy = b0.m0.b(b0.j_2.g(gap), H0.b_2.H, composer, 6);
                int rowKeyHash = composer.P;
                v0.f0_2 rowLocalMap = composer.m();
                H0.o_2 rowModifier = H0.a_2.d(modifier, composer);
                g1.k_2.i0.getClass();
                g1.i_2 rowNodeFactory = g1.j_2.b;
                composer.a0();
                if (composer.O) {
                    composer.l(rowNodeFactory);
                } else {
                    composer.j0();
                }
                v0.d_2.X(g1.j_2.f, rowPolicy, composer);
                v0.d_2.X(g1.j_2.e, rowLocalMap, composer);
                g1.h_2 rowKeyHashSetter = g1.j_2.g;
                if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(rowKeyHash))) {
                    A.n_2.u(rowKeyHash, composer, rowKeyHash, rowKeyHashSetter);
                }
                v0.d_2.X(g1.j_2.d, rowModifier, composer);
                composer.W(-1355324329);
                int column = 0;
                // Every row emits columnCount cells, even when rowItems is shorter. The trailing
                // cells of a short last row stay empty, so the filled cells keep the same
                // positions as the rows above.
                while (column < columnCount) {
                    // Example: with columnCount 2, rowIndex 1 and column 0, itemIndex is 2, so the
                    // label reads "3".
                    int itemIndex = (rowIndex * columnCount) + column;
                    H0.o_2 weightedModifier = b0.o0.a(modifier, 1.0f);
                    e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.b, false);
                    int cellKeyHash = composer.P;
                    v0.f0_2 cellLocalMap = composer.m();
                    H0.o_2 cellModifier = H0.a_2.d(weightedModifier, composer);
                    g1.k_2.i0.getClass();
                    g1.i_2 cellNodeFactory = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(cellNodeFactory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 measurePolicySetter = g1.j_2.f;
                    v0.d_2.X(measurePolicySetter, boxPolicy, composer);
                    g1.h_2 localMapSetter = g1.j_2.e;
                    v0.d_2.X(localMapSetter, cellLocalMap, composer);
                    g1.h_2 cellKeyHashSetter = g1.j_2.g;
                    if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(cellKeyHash))) {
                        A.n_2.u(cellKeyHash, composer, cellKeyHash, cellKeyHashSetter);
                    }
                    g1.h_2 modifierSetter = g1.j_2.d;
                    v0.d_2.X(modifierSetter, cellModifier, composer);
                    // Both branches pass a different constant to W and end with p(false). This
                    // keeps the calls paired on either path.
                    if (column < rowItems.size()) {
                        composer.W(-1379471193);
                        // The content of a filled cell takes the theme's cardBorder colour and the
                        // cell shape, with inset and gap passed as the two spacing values.
                        H0.o_2 framedModifier = androidx.compose.foundation.layout.a_2.h(I4.d_2.l(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 1, BlakeTheme.cardBorder, BlakeShapes.cell), inset, gap);
                        H0.f_2 verticalAlignment = H0.b_2.I;
                        b0.n0 contentPolicy = b0.m0.b(b0.j_2.a, verticalAlignment, composer, 48);
                        int contentKeyHash = composer.P;
                        v0.f0_2 contentLocalMap = composer.m();
                        H0.o_2 contentModifier = H0.a_2.d(framedModifier, composer);
                        composer.a0();
                        if (composer.O) {
                            composer.l(cellNodeFactory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(measurePolicySetter, contentPolicy, composer);
                        v0.d_2.X(localMapSetter, contentLocalMap, composer);
                        if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(contentKeyHash))) {
                            A.n_2.u(contentKeyHash, composer, contentKeyHash, cellKeyHashSetter);
                        }
                        v0.d_2.X(modifierSetter, contentModifier, composer);
                        long indexColor = BlakeTheme.textMuted;
                        // The label is one-based, matching the item's position in items rather
                        // than its column in the row.
                        String indexLabel = String.valueOf(itemIndex + 1);
                        float labelWidth = this.itemWidth;
                        p1.H_2 textStyle = this.labelStyle;
                        H0.o_2 labelModifier = androidx.compose.foundation.layout.c_2.m(modifier, labelWidth);
                        A1.g_2 textAlign = new A1.g_2(6);
                        ChatComponents.styledText(indexLabel, textStyle, indexColor, labelModifier, 0L, textAlign, 0.0f, composer, 0, 80);
                        // The same sizing call used for the label, given inset here, separates the
                        // index label from the value text.
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, inset), composer);
                        // rowItems.get(column) is reached only after the size check above, so it
                        // stays within the row's bounds.
                        BlakeText.text((String) rowItems.get(column), null, BlakeTheme.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, this.valueStyle, composer, 0, 384, 61434);
                        composer.p(true);
                        composer.p(false);
                    } else {
                        composer.W(186577231);
                        composer.p(false);
                    }
                    // This p(true) closes the cell group in both branches, filled or empty.
                    composer.p(true);
                    column++;
                }
                composer.p(false);
                composer.p(true);
                rowIndex = nextRowIndex;
            }
            // These two calls close the W(-1580651886) group and the outer node opened before the
            // row loop.
            composer.p(false);
            composer.p(true);
        } else {
            composer.Q();
        }
        return I3.B_2.a;
    }
}
