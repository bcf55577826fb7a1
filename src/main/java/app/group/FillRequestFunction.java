/*
 * Adapts a two-argument source into a one-argument function over Integers. Each call takes the
 * shared counter's current value and increments it. It combines that value with "r/fill" in mode 0
 * or "p/fill" in any other mode, then passes the key and the integer to the source and returns the
 * bytes. Since the counter object is shared, every function holding it draws successive indices.
 */
package app.group;

import app.canary.ScreenLambda;
import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

public final class FillRequestFunction implements W3.c_2 {
    public final int mode;
    public final ScreenLambda fillSource;
    public final X3.t_2 counter;

    public FillRequestFunction(ScreenLambda screenLambda, X3.t_2 counterRef, int i) {
        this.mode = i;
        this.fillSource = screenLambda;
        this.counter = counterRef;
    }

    @Override
    public final Object g(Object obj) {
        int i = this.mode;
        Integer num = (Integer) obj;
        // Calling getClass makes a null argument fail with NullPointerException before the counter
        // is touched.
        num.getClass();
        switch (i) {
            case 0:
                X3.t_2 counterRef = this.counter;
                int i2 = counterRef.b;
                // Post-increment: the key uses the old value, so with b at 0 the first key is
                // built from 0 and b becomes 1.
                counterRef.b = i2 + 1;
                String concatInt = BlakeHelpers.concatInt(i2, "r/fill");
                return (byte[]) this.fillSource.f(concatInt, num);
            default:
                X3.t_2 counterRef2 = this.counter;
                int i3 = counterRef2.b;
                counterRef2.b = i3 + 1;
                String concatInt2 = BlakeHelpers.concatInt(i3, "p/fill");
                return (byte[]) this.fillSource.f(concatInt2, num);
        }
    }
}
