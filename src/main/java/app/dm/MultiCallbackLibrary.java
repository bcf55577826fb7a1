package app.dm;

import app.camera.ComposeLambdaLibrary;

/**
 * The library-copy kinds of MultiCallback (R8 merged them into one class): foundation's clickable
 * `composed` modifier (1), kotlinx.coroutines select's undelivered-element constructor (4) and a
 * channel's on-cancel handler (default). Moved here unchanged; out of the build (the start reaches
 * only MultiCallback's project kinds 0, 2 and 3).
 */
public final class MultiCallbackLibrary implements W3.f_2 {
    public final int kind;
    public final Object owner;

    public MultiCallbackLibrary(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 1:
                H0.o_2 modifier = (H0.o_2) obj;
                v0.o_2 composer = (v0.o_2) obj2;
                ((Integer) obj3).intValue();
                X3.j_2.f("$this$composed", modifier);
                composer.W(1784024254);
                // The value is created only when L() returns the v0.l_2.a marker, then stored with
                // g0, so later calls reuse the same instance.
                Object rememberedValue = composer.L();
                if (rememberedValue == v0.l_2.a) {
                    rememberedValue = new a0.i_2();
                    composer.g0(rememberedValue);
                }
                H0.o_2 result = androidx.compose.foundation.a_2.e(modifier, (a0.i_2) rememberedValue, null, new n1.g_2(0), (W3.a_2) this.owner, 12);
                composer.p(false);
                return result;
            case 4:
                q4.f_2 select = (q4.f_2) obj;
                return new ComposeLambdaLibrary(obj3, (k4.h_2) this.owner, select, 5);
            default:
                Throwable th2 = (Throwable) obj;
                I3.B_2 unit = (I3.B_2) obj2;
                M3.h_2 context2 = (M3.h_2) obj3;
                ((r4.g_2) this.owner).b();
                return I3.B_2.a;
        }
    }
}
