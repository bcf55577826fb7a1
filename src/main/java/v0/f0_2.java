package v0;

import java.lang.invoke.MethodHandle;

/**
 * Stands for androidx.compose.runtime.CompositionLocalMap (the composer's current locals map).
 * The composer hands the real map on under this name (see runtime.Joins); the other names the code
 * reads the map by are its supertypes.
 */
public interface f0_2 extends androidx.compose.runtime.CompositionLocalMap, CompositionLocalMap,
        runtime.CompositionContext, app.runtime.CompositionContext, runtime.CompositionLocals,
        runtime.CompositionLocalMap, runtime.LocalMap, runtime.LocalValueMap, runtime.LocalValues {

    static f0_2 of(androidx.compose.runtime.CompositionLocalMap real) {
        try {
            return (f0_2) As.H.invokeExact((Object) real);
        } catch (Throwable e) {
            throw runtime.Joins.rethrow(e);
        }
    }

    final class As {
        static final MethodHandle H = runtime.Joins.as(f0_2.class);
    }
}
