/*
 * Defers a call to MeshScreens.MeshPanel inside a Function2 so it runs only when invoked with a
 * composer. The stored ChatViewModel, style and count2 are passed on unchanged, while count1 has
 * its lowest bit set before going through v0.d_2.b0.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableCallWrapper2 implements Function2 {

    public final int kind;
    public final ChatViewModel config;
    public final H0.o_2 style;
    public final int count1;
    public final int count2;

    public ComposableCallWrapper2(ChatViewModel config, H0.o_2 style, int count1, int count2, int kind) {
        this.kind = kind;
        this.config = config;
        this.style = style;
        this.count1 = count1;
        this.count2 = count2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        v0.o_2 composer = (v0.o_2) p1;
        ((Integer) p2).intValue();
        // The second argument is unboxed and ignored. Every value of kind, default included, makes
        // the same MeshPanel call, so kind does not change the result.
        switch (kind) {
            case 0:
                // count1 | 1 sets bit 0: for example 6 becomes 7, while 7 stays 7.
                int flags = this.count1 | 1;
                ChatViewModel config = this.config;
                MeshScreens.MeshPanel(config, style, composer, v0.d_2.b0(flags), count2);
                break;
            case 1:
                int flags3 = this.count1 | 1;
                ChatViewModel config2 = this.config;
                MeshScreens.MeshPanel(config2, style, composer, v0.d_2.b0(flags3), count2);
                break;
            case 2:
                int flags2 = this.count1 | 1;
                ChatViewModel config4 = this.config;
                MeshScreens.MeshPanel(config4, style, composer, v0.d_2.b0(flags2), count2);
                break;
            default:
                int flags4 = this.count1 | 1;
                ChatViewModel config3 = this.config;
                MeshScreens.MeshPanel(config3, style, composer, v0.d_2.b0(flags4), count2);
                break;
        }
        return Unit.INSTANCE;
    }
}
