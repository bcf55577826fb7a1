package i4;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stands for kotlinx.coroutines.Dispatchers (R8 name): a is Dispatchers.Default, the real
 * dispatcher, stored without a cast (the R8 code reads it only to run the class's initializer).
 */
public interface I_2 {
    p4.e a = a();

    private static p4.e a() {
        try {
            return (p4.e) MethodHandles.explicitCastArguments(MethodHandles.constant(Object.class,
                    kotlinx.coroutines.Dispatchers.getDefault()), MethodType.methodType(p4.e.class)).invokeExact();
        } catch (Throwable e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
