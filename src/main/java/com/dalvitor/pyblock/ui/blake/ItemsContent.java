package com.dalvitor.pyblock.ui.blake;

import java.util.List;

/** Only never-constructed kind 1 of ui/blake/ScreenContent names it (the plans sheet's first list); the files hold no body for it. */
public final class ItemsContent implements W3.c_2 {
    public ItemsContent(List items, String scope, String plan, n4.c_2 coroutineScope, c0.y_2 planListState, c0.y_2 proListState,
            v0.U_2 dismissState) {
    }

    @Override
    public final Object g(Object lazyListScope) {
        return I3.B_2.a;
    }
}
