package com.dalvitor.pyblock.ui.blake;

import app.canary.SpaceRegistry;
import app.vault.UiAction;

/**
 * Content for the $route navigation destination.
 */
public final class ComposableRouteContent implements W3.g_2 {
    public final String $route;
    public final app.util4.D_2 $nav;

    public ComposableRouteContent(String str, app.util4.D_2 nav) {
        this.$route = str;
        this.$nav = nav;
    }

    @Override
    public final Object k(Object obj, Object obj2, Object obj3, Object obj4) {
        V.j_2 composableScope = (V.j_2) obj;
        i2.i_2 navEntry = i2.i_2.of((androidx.navigation.NavBackStackEntry) obj2);
        v0.o_2 composer = (v0.o_2) obj3;
        Integer integer = (Integer) obj4;
        X3.j_2.f("$this$composable", composableScope);
        X3.j_2.f("it", navEntry);
        SpaceRegistry spaceRegistry = SpaceRegistry.INSTANCE;
        // While SpaceRegistry reports open, only the empty state is shown. The route action is
        // then neither built nor passed to Title.
        if (SpaceRegistry.isOpen()) {
            composer.W(275799768);
            MainScreenKt.EmptyState(0, composer);
            composer.p(false);
        } else {
            composer.W(275801208);
            String str = this.$route;
            boolean changed = composer.f(str);
            app.util4.D_2 nav = this.$nav;
            boolean changedAny = changed | composer.h(nav);
            Object rememberedValue = composer.L();
            // The UiAction is rebuilt only when route or nav changed, or when nothing was stored
            // yet.
            if (changedAny || rememberedValue == v0.l_2.a) {
                rememberedValue = new UiAction(str, 27, nav);
                composer.g0(rememberedValue);
            }
            BlakeTextStyles.Title((W3.a_2) rememberedValue, composer, 0);
            composer.p(false);
        }
        return I3.B_2.a;
    }
}
