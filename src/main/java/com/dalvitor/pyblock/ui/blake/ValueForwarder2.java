/*
 * Reads the current value of one state holder and passes it to a consumer, with kind deciding how
 * the value is cast and filtered. Kinds 0 and 1 pass a String as is, kind 2 passes a Set, and kind
 * 4 passes the String after f4.k_2.Z0(...).toString(). Kinds 3, 5 and 6 pass a PixelBundle only
 * when it is non-null, and any other kind passes a Boolean.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.Set;

public final class ValueForwarder2 implements W3.a_2 {
    public final int kind;
    public final v0.U_2 source;
    public final W3.c_2 consumer;

    /**
     * kind comes last, and it must match the type of value the state holds, or the cast in a()
     * throws a ClassCastException.
     */
    public ValueForwarder2(W3.c_2 function1, v0.U_2 mutableState, int i) {
        this.kind = i;
        this.consumer = function1;
        this.source = mutableState;
    }

    @Override
    public final Object a() {
        String value;
        switch (this.kind) {
            case 0:
                value = (String) this.source.getValue();
                this.consumer.g(value);
                return I3.B_2.a;
            case 1:
                value = (String) this.source.getValue();
                this.consumer.g(value);
                return I3.B_2.a;
            case 2:
                Set set = (Set) this.source.getValue();
                this.consumer.g(set);
                return I3.B_2.a;
            case 3:
                PixelBundle bundle = (PixelBundle) this.source.getValue();
                // A null bundle is dropped, and the consumer is not called at all.
                if (bundle != null) {
                    this.consumer.g(bundle);
                    return I3.B_2.a;
                }
                return I3.B_2.a;
            case 4:
                value = (String) this.source.getValue();
                value = f4.k_2.Z0(value).toString();
                this.consumer.g(value);
                return I3.B_2.a;
            case 5:
                bundle = (PixelBundle) this.source.getValue();
                if (bundle != null) {
                    this.consumer.g(bundle);
                    return I3.B_2.a;
                }
                return I3.B_2.a;
            case 6:
                bundle = (PixelBundle) this.source.getValue();
                if (bundle != null) {
                    this.consumer.g(bundle);
                    return I3.B_2.a;
                }
                return I3.B_2.a;
            default:
                Boolean bool = (Boolean) this.source.getValue();
                // The Boolean reaches the consumer whether it is true or false; a null Boolean
                // would throw on unboxing.
                if (bool.booleanValue()) {
                    this.consumer.g(bool);
                    return I3.B_2.a;
                }
                this.consumer.g(bool);
                return I3.B_2.a;
        }
    }
}
