/*
 * Supplies the content for a navigation destination. Each invocation receives an animation scope,
 * a back-stack entry, a composer and change flags. It builds a NavRouteContent of kind 3 from the
 * captured navigation controller, the animation scope, the context and the chat view model. That
 * object, the constant -1735697275 and the composer go to D0.j_2.b, and the result is handed to
 * BlakeTextKt.Content with flags 6. The three captured values are set once in the constructor and
 * reused on every invocation.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import app.dm.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import nav.NavRouteContent;

public final class BlakeScreenContent implements Function4 {
    /**
     * Holds the navigation controller despite its name; the next two fields likewise hold the
     * context and the chat view model.
     */
    public final NavHostController $viewModel;
    public final Context $navController;
    public final ChatViewModel $handler;

    public BlakeScreenContent(NavHostController navHostController, Context context, ChatViewModel chatViewModel) {
        this.$viewModel = navHostController;
        this.$navController = context;
        this.$handler = chatViewModel;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope animatedScope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        Intrinsics.checkNotNullParameter(animatedScope, "$this$composable");
        Intrinsics.checkNotNullParameter(backStackEntry, "it");
        ChatViewModel chatViewModel = $handler;
        NavHostController navHostController = $viewModel;
        Context context = $navController;
        BlakeTextKt.Content(D0.j_2.b(-1735697275, new NavRouteContent(navHostController, animatedScope, context, chatViewModel, 3), composer), composer, 6);
        return Unit.INSTANCE;
    }
}
