package app.dm;

import app.camera.ComposeLambdaLibrary;
import com.dalvitor.pyblock.ui.blake.MultiActionLambda;

/**
 * Three-argument callback chosen by kind. owner is cast to a different type in each case, so it
 * must match the kind it is built with.
 */
public final class MultiCallback implements W3.f_2 {
    public final int kind;
    public final Object owner;

    public MultiCallback(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                String str2 = (String) obj2;
                boolean booleanValue = ((Boolean) obj3).booleanValue();
                X3.j_2.f("relay", str);
                X3.j_2.f("t", str2);
                ChatViewModel chatViewModel = (ChatViewModel) this.owner;
                // Connection work runs on the view model's executor. Note the argument order: t is
                // passed before relay.
                chatViewModel.executor.execute(new ConnectTask(chatViewModel, str2, str, booleanValue));
                return I3.B_2.a;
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
            case 2:
                c0.c_2 itemScope = (c0.c_2) obj;
                v0.o_2 composer2 = (v0.o_2) obj2;
                int intValue = ((Integer) obj3).intValue();
                X3.j_2.f("$this$item", itemScope);
                // When the flags give (flags & 17) == 16, for example 16, and C() allows it, Q()
                // is called instead of invoking owner.
                if ((intValue & 17) == 16 && composer2.C()) {
                    composer2.Q();
                } else {
                    Integer intSet = 6;
                    ((D0.e) this.owner).f(composer2, intSet);
                }
                return I3.B_2.a;
            case 3:
                Throwable th = (Throwable) obj;
                M3.h_2 context = (M3.h_2) obj3;
                ((MultiActionLambda) this.owner).invoke(th);
                return I3.B_2.a;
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
