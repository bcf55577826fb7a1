/*
 * Renders one of three small composable pieces, chosen by variant. Variants 0 and 1 draw content
 * as text through BlakeTextKt.BlakeText, with style sizes 7 and 9. Any other variant casts content
 * to U0.e and hands it to r0.p_2.a. Each instance is invoked through f with a composer and an int,
 * and every branch returns I3.B_2.a.
 */
package app.actions;

import com.dalvitor.pyblock.ui.blake.BlakeBoxShape;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;

import androidx.compose.material3.CoreUtils;

public final class ComposableTextLine implements W3.e {
    /**
     * Selects the branch in f. The two-argument constructor always sets 0, so variants 1 and up
     * need the three-argument constructor.
     */
    public final int variant;
    /**
     * Must be a String for variants 0 and 1 and a U0.e otherwise, or the cast in f throws
     * ClassCastException.
     */
    public final Object content;
    public final long size;

    public ComposableTextLine(long j, String str) {
        this.variant = 0;
        this.size = j;
        this.content = str;
    }

    public ComposableTextLine(Object obj, long j, int i) {
        this.variant = i;
        this.content = obj;
        this.size = j;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                // The body is replaced by composer.Q() only when the int's low two bits equal 2
                // and C() returns true. For example, 6 & 3 = 2 can skip, while 4 & 3 = 0 always
                // draws.
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer.C()) {
                    float textScale = BlakeTheme.textScale;
                    // size is used twice here: once as the text argument, and once with 0.6f
                    // inside the modifier chain built with BlakeBoxShape.instance.
                    BlakeTextKt.BlakeText((String) content, BlakeTheme.createTextStyle(7.0f, u1.z_2.G), size, androidx.compose.foundation.layout.a_2.h(I4.d_2.l(H0.l_2.a, 1, O0.v_2.b(size, 0.6f), BlakeBoxShape.instance), 4, 1), CoreUtils.packInt(1), null, 0.0f, composer, 24576, 96);
                } else {
                    composer.Q();
                }
                return I3.B_2.a;
            case 1:
                v0.o_2 composer2 = (v0.o_2) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer2.C()) {
                    float textScale = BlakeTheme.textScale;
                    BlakeTextKt.BlakeText((String) content, BlakeTheme.createTextStyle(9.0f, u1.z_2.C), size, null, 0, null, 0.0f, composer2, 0, 120);
                } else {
                    composer2.Q();
                }
                return I3.B_2.a;
            default:
                v0.o_2 composer3 = (v0.o_2) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer3.C()) {
                    r0.p_2.a((U0.e) content, null, androidx.compose.foundation.layout.c_2.j(H0.l_2.a, 22), size, composer3, 432);
                } else {
                    composer3.Q();
                }
                return I3.B_2.a;
        }
    }
}
