/*
 * Converts a policy object to StatePolicies through a method handle from runtime.Joins.as. DEFAULT
 * holds structuralEqualityPolicy, converted this way when the interface is initialized.
 */
package app.state;

import java.lang.invoke.MethodHandle;

/** Stands for androidx.compose.runtime.SnapshotMutationPolicy (as v0.O_2): DEFAULT is the real structuralEqualityPolicy(). */
public interface StatePolicies {
    StatePolicies DEFAULT = As.of(androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());

    final class As {
        private static final MethodHandle H = runtime.Joins.as(StatePolicies.class);

        public static StatePolicies of(Object real) {
            try {
                return (StatePolicies) H.invokeExact(real);
            } catch (Throwable e) {
                throw runtime.Joins.rethrow(e);
            }
        }
    }
}
