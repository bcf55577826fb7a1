package v0;

import java.lang.invoke.MethodHandle;

/**
 * Stands for androidx.compose.runtime.SnapshotMutationPolicy merged by R8 with the type of
 * Composer.Empty: D is the real structuralEqualityPolicy(), and v0.l_2.a, typed O_2, is the real
 * Composer.Empty, both handed on under this name without a cast (see runtime.Joins).
 */
public interface O_2 {
    O_2 D = As.of(androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());

    final class As {
        private static final MethodHandle H = runtime.Joins.as(O_2.class);

        public static O_2 of(Object real) {
            try {
                return (O_2) H.invokeExact(real);
            } catch (Throwable e) {
                throw runtime.Joins.rethrow(e);
            }
        }
    }
}
