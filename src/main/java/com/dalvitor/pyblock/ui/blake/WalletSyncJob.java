package com.dalvitor.pyblock.ui.blake;

/** MainScreen's effect: a pending wallet mode (WalletModeHolder.pendingModeFlow) opens the wallet tab, where the mode is taken up. */
public final class WalletSyncJob extends O3.i_2 implements W3.e {
    public final app.util4.D_2 navController;
    public final String route;
    public final v0.U_2 pendingState;

    public WalletSyncJob(M3.c_2 continuation, app.util4.D_2 navController, String route, v0.U_2 pendingState) {
        super(2, continuation);
        this.navController = navController;
        this.route = route;
        this.pendingState = pendingState;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        return new WalletSyncJob(continuation, this.navController, this.route, this.pendingState);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        WalletSyncJob job = (WalletSyncJob) create(scope, (M3.c_2) continuation);
        I3.B_2 unit = I3.B_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.a_2.c0(result);
        if (this.pendingState.getValue() != null) {
            MainScreenKt.syncSelectedTab(this.route, this.navController, "wallet");
        }
        return I3.B_2.a;
    }
}
