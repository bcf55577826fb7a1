package com.dalvitor.pyblock.ui.blake;

/** SyncStatusContent's graphics-layer block for its spinning glyph: turns the layer by the animated angle (kind 1 the compact row, 2 the full row). */
public final class SpinLayer implements W3.c_2 {
    public final W.G_2 rotation;
    public final int kind;

    public SpinLayer(W.G_2 rotation, int kind) {
        this.rotation = rotation;
        this.kind = kind;
    }

    @Override
    public final Object g(Object scope) {
        O0.M_2 layer = (O0.M_2) scope;
        layer.setRotationZ(((Number) this.rotation.B.getValue()).floatValue());
        return I3.B_2.a;
    }
}
