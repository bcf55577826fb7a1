package T3;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/** Stands for kotlin.io.FileWalkDirection (R8 name): TOP_DOWN holds the real constant, stored without a cast. */
public interface j_2 {
    j_2 TOP_DOWN = of();

    private static j_2 of() {
        try {
            return (j_2) MethodHandles.explicitCastArguments(MethodHandles.constant(Object.class,
                    kotlin.io.FileWalkDirection.TOP_DOWN), MethodType.methodType(j_2.class)).invokeExact();
        } catch (Throwable e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
