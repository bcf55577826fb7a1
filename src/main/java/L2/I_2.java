package L2;

import android.os.Handler;

/**
 * Merged no-argument lambdas (R8 class; kind picks the body): 13 cancels a runnable that
 * HandlerScheduler posted, 20 opens a link with the composition's UriHandler, 25 selects a
 * block card (BlakePoolPanel).
 */
public final class I_2 implements W3.a_2 {
    public final Object first;
    public final int kind;
    public final Object second;

    public I_2(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 13:
                ((Handler) this.first).removeCallbacks((Runnable) this.second);
                break;
            case 20:
                ((h1.Z_2) this.first).openUri((String) this.second);
                break;
            default:
                ((v0.U_2) this.second).setValue(this.first);
                break;
        }
        return I3.B_2.a;
    }
}
