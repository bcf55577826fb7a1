/*
 * Supplies the composable body for a navigation destination, with kind choosing what it draws.
 * Kind 0 shows the chat screen for a ChatViewModel held in arg, and any other kind shows
 * ActionRow, with arg taken as a NavHostController.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.dm.ChatViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenRouteContent implements Function4 {
    public final int kind;
    public final Object arg;

    public ScreenRouteContent(int i, Object obj) {
        this.kind = i;
        this.arg = obj;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int kind = this.kind;
        AnimatedContentScope scope = (AnimatedContentScope) obj;
        NavBackStackEntry entry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Integer changed = (Integer) obj4;
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        switch (kind) {
            case 0:
                // Here arg must be a ChatViewModel, or the cast throws.
                MessageUtils.chatScreen((ChatViewModel) this.arg, v0.o_2.of(composer), 0);
                return Unit.INSTANCE;
            default: {
                NavHostController navController = (NavHostController) this.arg;
                boolean zChanged = composer.changed(navController);
                Object rememberedValue = composer.rememberedValue();
                // The callback is rebuilt only on first composition (Empty sentinel) or when the
                // controller changes, so recompositions reuse the same Function0.
                if (zChanged || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new VanityCheckRunner(navController, 1);
                    composer.updateRememberedValue(rememberedValue);
                }
                BlakeTextKt.ActionRow((Function0) rememberedValue, composer, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
