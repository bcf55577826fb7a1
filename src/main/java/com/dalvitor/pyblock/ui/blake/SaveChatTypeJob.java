package com.dalvitor.pyblock.ui.blake;

/** MainScreen's effect: a pending group link (GroupSyncManager.groupsFlowHolder, set by a pyblockb://group deep link) opens the chat tab, where the link is taken up. */
public final class SaveChatTypeJob extends O3.i_2 implements W3.e {
    public final app.util4.D_2 navController;
    public final String route;
    public final v0.U_2 pendingState;

    public SaveChatTypeJob(M3.c_2 continuation, app.util4.D_2 navController, String route, v0.U_2 pendingState) {
        super(2, continuation);
        this.navController = navController;
        this.route = route;
        this.pendingState = pendingState;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        return new SaveChatTypeJob(continuation, this.navController, this.route, this.pendingState);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        SaveChatTypeJob job = (SaveChatTypeJob) create(scope, (M3.c_2) continuation);
        I3.B_2 unit = I3.B_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.a_2.c0(result);
        if (this.pendingState.getValue() != null) {
            MainScreenKt.syncSelectedTab(this.route, this.navController, "chat");
        }
        return I3.B_2.a;
    }
}
