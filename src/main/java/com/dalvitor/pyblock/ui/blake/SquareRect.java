/*
 * Immutable value holding integer x, y and side fields, with equals, hashCode and toString over
 * all three.
 */
package com.dalvitor.pyblock.ui.blake;

import hash.HashMix;

public final class SquareRect {
    public final int x;
    public final int y;
    public final int side;

    public SquareRect(int i, int i2, int i3) {
        this.x = i;
        this.y = i2;
        this.side = i3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SquareRect)) {
            return false;
        }
        SquareRect squareRect = (SquareRect) obj;
        if (this.x != squareRect.x || this.y != squareRect.y || this.side != squareRect.side) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from x times 31, mixes in y through HashMix.mixInt, then adds side's hash, so
        // every field that equals compares feeds the result.
        return Integer.hashCode(this.side) + HashMix.mixInt(this.y, Integer.hashCode(this.x) * 31, 31);
    }

    @Override
    public final String toString() {
        // For x 1 and y 2 the text begins "Rect(x=1, y=2, side="; the label reads Rect, not the
        // class name.
        StringBuilder sb = new StringBuilder("Rect(x=");
        sb.append(this.x);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(", side=");
        return org.pelrador.a_2.b(sb, this.side, ")");
    }
}
