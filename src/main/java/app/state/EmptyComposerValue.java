package app.state;

import java.lang.invoke.MethodHandle;

/** Stands for androidx.compose.runtime.SnapshotMutationPolicy merged with the type of Composer.Empty (as v0.O_2): INSTANCE is the real structuralEqualityPolicy(). */
public interface EmptyComposerValue {
    EmptyComposerValue INSTANCE = As.of(androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());

    final class As {
        private static final MethodHandle H = runtime.Joins.as(EmptyComposerValue.class);

        public static EmptyComposerValue of(Object real) {
            try {
                return (EmptyComposerValue) H.invokeExact(real);
            } catch (Throwable e) {
                throw runtime.Joins.rethrow(e);
            }
        }
    }
}
