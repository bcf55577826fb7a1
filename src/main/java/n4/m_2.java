package n4;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stands for kotlinx.coroutines.internal.MainDispatcherLoader (R8 name): a is Dispatchers.Main,
 * the real dispatcher, stored without a cast.
 */
public interface m_2 {
    j4.d_2 a = a();

    private static j4.d_2 a() {
        try {
            return (j4.d_2) MethodHandles.explicitCastArguments(MethodHandles.constant(Object.class,
                    kotlinx.coroutines.Dispatchers.getMain()), MethodType.methodType(j4.d_2.class)).invokeExact();
        } catch (Throwable e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
