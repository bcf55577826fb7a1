package app.lambdas;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * The app's lazy initializers that R8 merged into one class, by kind: 17 and 21 a handler on the
 * main looper (DataWiper's and SpaceRegistry's lazies; SpaceRegistry posts its checks to it).
 */
public final class LazyFactory implements Function0<Object> {
    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
