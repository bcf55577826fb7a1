/*
 * Coroutine body that writes one fixed float into a state holder. f gets a fresh copy from create
 * with the given continuation, runs invokeSuspend on it directly and returns unit. invokeSuspend
 * passes its input to a.a_2.c0, boxes $mappedBrightness and stores it with setValue, without
 * suspending.
 */
package com.dalvitor.pyblock.ui.blake;

public final class FloatValueSetter extends O3.i_2 implements W3.e {
    public final float $mappedBrightness;
    public final v0.U_2 $brightness$delegate;

    public FloatValueSetter(float f, v0.U_2 mutableState, M3.c_2 continuation) {
        // The 2 handed to the superclass matches the two arguments that f accepts.
        super(2, continuation);
        this.$mappedBrightness = f;
        this.$brightness$delegate = mutableState;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new FloatValueSetter(this.$mappedBrightness, this.$brightness$delegate, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        FloatValueSetter floatValueSetter = (FloatValueSetter) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        floatValueSetter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        Float value = new Float(this.$mappedBrightness);
        this.$brightness$delegate.setValue(value);
        return I3.B_2.a;
    }
}
