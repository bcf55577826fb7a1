package j4;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stands for kotlinx.coroutines.android.HandlerContext (R8 name), the type of Dispatchers.Main; D
 * (its immediate dispatcher, read through an instance expression) is Dispatchers.Main.immediate,
 * stored without a cast.
 */
public interface d_2 extends kotlin.coroutines.CoroutineContext {
    j4.d_2 D = D();

    private static j4.d_2 D() {
        try {
            return (j4.d_2) MethodHandles.explicitCastArguments(MethodHandles.constant(Object.class,
                    kotlinx.coroutines.Dispatchers.getMain().getImmediate()), MethodType.methodType(j4.d_2.class)).invokeExact();
        } catch (Throwable e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
