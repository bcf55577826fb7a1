/*
 * Sets the shared AtomicBoolean to true and then runs the wrapped action; both mode branches do
 * exactly the same thing. Because the flag is set before the action runs, anything the action
 * triggers that reads the flag already sees true.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagAndRunAction implements W3.a_2 {
    public final int mode;
    public final AtomicBoolean flag;
    public final W3.a_2 action;

    public FlagAndRunAction(AtomicBoolean flag, W3.a_2 action, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.action = action;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                this.flag.set(true);
                this.action.a();
                return I3.B_2.a;
            default:
                this.flag.set(true);
                this.action.a();
                return I3.B_2.a;
        }
    }
}
