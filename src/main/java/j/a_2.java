package j;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontLoadingStrategy;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import kotlin.jvm.functions.Function1;

/**
 * Stands for a class R8 merged: navigation-compose's NavHost (b) and ui-text's FontLoadingStrategy
 * value functions (n equals, D toString).
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * NavHost(navController, startDestination, modifier, contentAlignment, route, enter, exit,
     * popEnter, popExit, sizeTransform, builder): a null argument takes the library's default; the builder gets the
     * real graph builder under the project name (app.util4.NavGraphBuilder).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void b(NavHostController navController, String startDestination, Modifier modifier, Alignment contentAlignment,
                         String route, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition,
                         Function1 popExitTransition, Function1 sizeTransform, W3.c_2 builder, Composer composer, int changed,
                         int changed1) {
        Object[] optional = {modifier, contentAlignment, route, enterTransition, exitTransition, popEnterTransition,
                popExitTransition, sizeTransform};
        int defaults = 0;
        for (int i = 0; i < optional.length; i++) {
            if (optional[i] == null) {
                defaults |= 1 << (i + 2);
            }
        }
        NavHostKt.NavHost(navController, startDestination, modifier, contentAlignment, route, enterTransition, exitTransition,
                popEnterTransition, popExitTransition, sizeTransform,
                (Function1<NavGraphBuilder, kotlin.Unit>) graph -> {
                    builder.g(app.util4.NavGraphBuilder.of(graph));
                    return kotlin.Unit.INSTANCE;
                }, composer, changed, changed1, defaults);
    }

    /** FontLoadingStrategy.equals-impl0 (a Kotlin-only name, reached by reflection) */
    public static boolean n(int strategy, int other) {
        return (Boolean) strategyFunction("equals-impl0", int.class, int.class, strategy, other);
    }

    /** FontLoadingStrategy.toString-impl */
    public static String D(int strategy) {
        return (String) strategyFunction("toString-impl", int.class, null, strategy, 0);
    }

    private static Object strategyFunction(String name, Class<?> first, Class<?> second, int a, int b) {
        try {
            return second == null ? FontLoadingStrategy.class.getMethod(name, first).invoke(null, a)
                    : FontLoadingStrategy.class.getMethod(name, first, second).invoke(null, a, b);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
