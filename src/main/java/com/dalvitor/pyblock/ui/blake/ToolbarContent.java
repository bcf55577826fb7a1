/*
 * Fills a Scaffold body with the app's navigation host and screen-wide effects. The Scaffold
 * padding is applied before the other modifiers, so the content sits inside it. The builder passed
 * to the host is a TaskLambda. It is remembered and rebuilt only when the controller, context,
 * dependency or argument changes. A ScreenDependencies bundle is built once from the application
 * context and handed to ControllerEffect before the other effects run. A NoticeCard is shown on
 * top while noticeState holds a notice.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

public final class ToolbarContent implements W3.f_2 {

    public final app.util4.D_2 navController;

    public final String startDestination;

    public final Context context;

    public final app.dm.ChatViewModel dependency;

    public final String argument;

    /**
     * A null value means no notice card is drawn.
     */
    public final v0.U_2 noticeState;

    public ToolbarContent(app.util4.D_2 navController, String startDestination, Context context, app.dm.ChatViewModel dependency, String argument, v0.U_2 noticeState) {
        this.navController = navController;
        this.startDestination = startDestination;
        this.context = context;
        this.dependency = dependency;
        this.argument = argument;
        this.noticeState = noticeState;
    }

    @Override
    public final Object e(Object $this$Scaffold, Object $composer, Object $changed) {
        int dirty;
        b0.h0_2 padding = (b0.h0_2) $this$Scaffold;
        v0.o_2 composer = (v0.o_2) $composer;
        int changedFlags = (Integer) $changed;
        X3.j_2.f("padding", padding);
        if ((changedFlags & 6) == 0) {
            dirty = changedFlags | (composer.f(padding) ? 4 : 2);
        } else {
            dirty = changedFlags;
        }
        // 19 masks the padding bits plus bit 1; 18 means the padding was reported unchanged.
        if ((dirty & 19) != 18 || !composer.C()) {
            H0.o_2 modifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.a_2.f(padding).j(androidx.compose.foundation.layout.c_2.c), AppTheme.background, O0.q_2.a);
            e1.E_2 measurePolicy = b0.o_2.e(H0.b_2.b, false);
            int compositeKey = composer.P;
            v0.f0_2 localMap = composer.m();
            H0.o_2 materialized = H0.a_2.d(modifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 constructor = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, measurePolicy, composer);
            v0.d_2.X(g1.j_2.e, localMap, composer);
            g1.h_2 setKey = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), compositeKey)) {
                A.n_2.u(compositeKey, composer, compositeKey, setKey);
            }
            v0.d_2.X(g1.j_2.d, materialized, composer);
            // Bitwise | makes every comparison run, so each key's slot is always updated even when
            // an earlier key already changed.
            boolean invalid = composer.h(this.navController) | composer.h(this.context) | composer.h(this.dependency) | composer.f(this.argument);
            Object builder = composer.L();
            v0.O_2 empty = v0.l_2.a;
            if (invalid || builder == empty) {
                app.util4.D_2 controller = this.navController;
                Context context = this.context;
                builder = new app.actions.TaskLambda(controller, context, this.dependency, this.argument);
                composer.g0(builder);
            }
            j.a_2.b(this.navController, this.startDestination, null, null, null, null, null, null, null, null, (W3.c_2) builder, composer, 48, 0);
            Object cached = composer.L();
            // No keys: the bundle is created on first composition only and reused afterwards, even
            // if context changes.
            if (cached == empty) {
                SemanticsLambda options = new SemanticsLambda(9);
                X3.j_2.f("ctx", this.context);
                final Context applicationContext = this.context.getApplicationContext();
                app.ixderex.IxdeRexRegistry provider = app.ixderex.IxdeRexRegistry.INSTANCE;
                X3.j_2.c(applicationContext);
                app.ixderex.DomainResolver source = provider.getInstance(applicationContext);
                ContextInitializer loadTask = new ContextInitializer(applicationContext);
                BalanceRefresher syncTask = new BalanceRefresher(applicationContext);
                AddressLookupCoroutine pairTask = new AddressLookupCoroutine();
                com.dalvitor.pyblock.data.blake.SuspendDispatcher blakeTask = new com.dalvitor.pyblock.data.blake.SuspendDispatcher();
                app.dm.BorderStroke cache = new app.dm.BorderStroke(applicationContext, 10, false);
                ActionHandler store = new ActionHandler(applicationContext, 4);
                cached = new ScreenDependencies(source, options, loadTask, syncTask, pairTask, blakeTask, cache, store);
                composer.g0(cached);
            }
            ScreenDependencies rentalController = (ScreenDependencies) cached;
            BlakeScreens.ControllerEffect(rentalController, composer, 0);
            BlakeScreens.LaunchEffect(0, composer);
            BlakeScreens.ResumeEffect(0, composer);
            BlakeScreens.EventEffect(0, composer);
            BlakeUi.GlobalEffect(0, composer);
            BlakeUi.AlertHost(0, composer);
            BlakeScreens.OverlayEffect(6, composer);
            PendingNotice notice = (PendingNotice) this.noticeState.getValue();
            // The two group keys differ, so switching between no notice and a notice swaps groups
            // instead of reusing one.
            if (notice == null) {
                composer.W(-1539415484);
            } else {
                composer.W(-1539415483);
                NoticeViews.NoticeCard(notice, 0, composer, 0);
            }
            // Closes the notice group, then the outer layout node.
            composer.p(false);
            composer.p(true);
        } else {
            composer.Q();
        }
        return I3.B_2.a;
    }
}
