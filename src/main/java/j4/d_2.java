package j4;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stands for kotlinx.coroutines.android.HandlerContext (R8 name), the type of Dispatchers.Main; D
 * (its immediate dispatcher, read through an instance expression) is Dispatchers.Main.immediate,
 * stored without a cast. handlerOf reads A_3, the handler a HandlerContext posts to (private in the
 * library).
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

    /** The handler a HandlerContext posts its tasks to (its private field handler; R8 named it A_3). */
    static android.os.Handler handlerOf(Object context) {
        try {
            java.lang.reflect.Field field = context.getClass().getDeclaredField("handler");
            field.setAccessible(true);
            return (android.os.Handler) field.get(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
