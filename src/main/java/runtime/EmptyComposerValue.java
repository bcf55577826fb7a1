package runtime;

import java.lang.invoke.MethodHandle;

/** Stands for the type of androidx.compose.runtime.Composer.Empty (merged with the snapshot policies, as v0.O_2); the real objects are handed on under this name without a cast (see runtime.Joins). */
public interface EmptyComposerValue {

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
