/*
 * Gathers three static calls for Java callers: giving a navigation entry's owners to composed
 * content, wrapping the filled VisibilityOff icon, and removing an element from an iterable.
 */
package i2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VisibilityOffKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

/**
 * Library functions merged under one R8 name: E is navigation-compose's
 * NavBackStackEntry.LocalOwnersProvider, S the material Filled.VisibilityOff icon, T Kotlin's
 * Iterable.minus(element).
 */
public final class u_2 {
    private u_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void E(i_2 entry, SaveableStateHolder saveableStateHolder, Function2 content, Composer composer, int changed) {
        // Unwraps the i_2 holder to its real NavBackStackEntry before the library call; changed is
        // passed through as the composer's change mask.
        NavBackStackEntryProviderKt.LocalOwnersProvider(entry.real, saveableStateHolder, content, composer, changed);
    }

    public static U0.e S() {
        // Builds a new U0.e around the shared material vector on each call; nothing is cached
        // here.
        return new U0.e(VisibilityOffKt.getVisibilityOff(Icons.Filled.INSTANCE));
    }

    public static List T(Iterable items, Object element) {
        // minus drops only the first element equal to element, so [1, 2, 1] minus 1 gives [2, 1].
        return CollectionsKt.minus(items, element);
    }
}
