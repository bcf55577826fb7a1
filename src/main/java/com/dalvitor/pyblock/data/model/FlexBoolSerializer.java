/*
 * Reads a boolean from a JSON element that may be either a bool or an integer, and writes booleans
 * back out through the encoder. deserialize tries the bool reading first and falls back to the
 * integer reading only when that yields nothing.
 */
package com.dalvitor.pyblock.data.model;

import X3.j_2;

import app.util4.I_2;

import s4.a_2;

import u4.e;
import u4.g_2;

import v4.c_2;
import v4.d_2;

import x4.D_2;
import x4.k_2;
import x4.n_2;

/**
 * Decodes a boolean that is either a JSON bool or an integer flag.
 * Any nonzero integer is true.
 */
public final class FlexBoolSerializer implements a_2 {
    public static final FlexBoolSerializer INSTANCE = new FlexBoolSerializer();
    private static final g_2 descriptor =
            I_2.I("FlexBool", e.e);
    public static final int $stable = 8;

    @Override
    public g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(d_2 encoder, Object value) {
        serialize(encoder, ((Boolean) value).booleanValue());
    }

    /**
     * Nonzero integers give true, for example 1 or 2, and 0 gives false. When neither reading
     * yields a value the fallback is 0, so the result is false. The decoder must be a k_2, or the
     * cast throws ClassCastException.
     */
    @Override
    public Boolean deserialize(c_2 decoder) {
        j_2.f("decoder", decoder);
        D_2 prim = n_2.k(
                ((k_2) decoder).q());
        Boolean b = n_2.e(prim);
        if (b != null) return b.booleanValue();
        Integer i = n_2.h(prim);
        return (i != null ? i.intValue() : 0) != 0;
    }

    public void serialize(d_2 encoder, boolean value) {
        j_2.f("encoder", encoder);
        encoder.m(value);
    }

    private FlexBoolSerializer() {}
}
