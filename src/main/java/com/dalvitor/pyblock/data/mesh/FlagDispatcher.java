/*
 * Callback object that hands a boolean to a target chosen by kind, and returns I3.B_2.a on every
 * path.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.List;

public final class FlagDispatcher implements W3.a_2 {

    public final int kind;

    public final boolean flag;

    public final Object target;

    public FlagDispatcher(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object a() {
        // target must match kind: 0 expects an AckOrReactAction, 1 a List of W3.c_2, any other
        // value a single W3.c_2; otherwise the cast throws.
        switch (this.kind) {
            case 0:
                ((AckOrReactAction) this.target).g(Boolean.valueOf(this.flag));
                return I3.B_2.a;
            case 1:
                for (Object callback : (List) this.target) {
                    ((W3.c_2) callback).g(Boolean.valueOf(this.flag));
                }
                return I3.B_2.a;
            default:
                ((W3.c_2) this.target).g(Boolean.valueOf(!this.flag));
                return I3.B_2.a;
        }
    }
}
