package i2;

import android.content.Context;

import app.util4.SharedHelpers;

/**
 * R8-merged no-argument lambda of (kind, argument). Kind 4 is rememberNavController's factory: a
 * new controller for the context (SharedHelpers.createRegistry, the app's createNavController).
 */
public final class n_2 implements W3.a_2 {
    public final int kind;
    public final Object arg;

    public n_2(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public Object a() {
        return SharedHelpers.createRegistry((Context) arg);
    }
}
