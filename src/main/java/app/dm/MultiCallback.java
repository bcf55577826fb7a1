/*
 * Routes a three-argument call by the kind chosen at construction, casting the untyped owner to
 * what that kind needs. Kind 0 schedules a ConnectTask for a relay on the view model's executor.
 * Kind 2 either calls Q on the composer or forwards the composer to the owner's f, and kind 3
 * passes a throwable to a MultiActionLambda.
 */
package app.dm;

import com.dalvitor.pyblock.ui.blake.MultiActionLambda;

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
                // The relay arrives first and t second, but ConnectTask takes t before the relay,
                // so the order here matters. The work runs on the executor, so this call returns
                // at once.
                chatViewModel.executor.execute(new ConnectTask(chatViewModel, str2, str, booleanValue));
                return I3.B_2.a;
            case 2:
                c0.c_2 itemScope = (c0.c_2) obj;
                v0.o_2 composer2 = (v0.o_2) obj2;
                int intValue = ((Integer) obj3).intValue();
                X3.j_2.f("$this$item", itemScope);
                // When the masked flags equal 16 and C() returns true, only Q() is called and the
                // owner is not invoked.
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
            // The library-copy kinds (1, 4 and the default) stand in MultiCallbackLibrary.
            default:
                return I3.B_2.a;
        }
    }
}
