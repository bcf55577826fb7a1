package p4;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stands for kotlinx.coroutines.scheduling.DefaultIoScheduler (R8 name): A is Dispatchers.IO, the
 * real dispatcher, stored without a cast.
 */
public interface d_2 extends p4.e {
    p4.d_2 A = A();

    private static p4.d_2 A() {
        try {
            return (p4.d_2) MethodHandles.explicitCastArguments(MethodHandles.constant(Object.class,
                    kotlinx.coroutines.Dispatchers.getIO()), MethodType.methodType(p4.d_2.class)).invokeExact();
        } catch (Throwable e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
