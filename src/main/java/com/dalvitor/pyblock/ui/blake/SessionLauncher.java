/*
 * Holds a scope, a session result, a base URL, an app context and three v0.U_2 holders, and when
 * run it calls BlakeTextStyles.startSession in one of two modes. The constructor picks the mode:
 * the first sets classId to 0, and the second, with a different parameter order, sets it to 1. In
 * mode 1 the holder in $isLoading$delegate is set to null before the call. The two modes also
 * place the holders in different argument slots. Both modes pass a different final boolean. Calls
 * through W3.a_2's a() run the same code as invoke().
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.gebo.GeboSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SessionLauncher implements Function0, W3.a_2 {
    public final n4.c_2 $scope;
    public final GeboSession.State $result;
    public final String $baseUrl;
    public final android.content.Context $appContext;
    public final v0.U_2 $isLoading$delegate;
    public final v0.U_2 $state;
    public final v0.U_2 $isLoading$delegate$1;
    /**
     * Only the constructors set this; any value other than 0 runs the default branch.
     */
    public final int classId;

    public SessionLauncher(n4.c_2 scope,
                    v0.U_2 isLoading$delegate,
                    v0.U_2 state,
                    String baseUrl,
                    android.content.Context appContext,
                    GeboSession.State result,
                    v0.U_2 isLoading$delegate$1) {
        this.classId = 0;
        this.$scope = scope;
        this.$isLoading$delegate = isLoading$delegate;
        this.$state = state;
        this.$baseUrl = baseUrl;
        this.$appContext = appContext;
        this.$result = result;
        this.$isLoading$delegate$1 = isLoading$delegate$1;
    }

    /**
     * Same fields as the first constructor but in a different argument order; classId 1 selects
     * the default branch.
     */
    public SessionLauncher(v0.U_2 isLoading$delegate, n4.c_2 scope,
                    v0.U_2 state, v0.U_2 isLoading$delegate$1,
                    String baseUrl, android.content.Context appContext,
                    GeboSession.State result) {
        this.classId = 1;
        this.$isLoading$delegate = isLoading$delegate;
        this.$scope = scope;
        this.$state = state;
        this.$isLoading$delegate$1 = isLoading$delegate$1;
        this.$baseUrl = baseUrl;
        this.$appContext = appContext;
        this.$result = result;
    }

    @Override
    public final Object a() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                n4.c_2 scope = $scope;
                GeboSession.State result = $result;
                String baseUrl = $baseUrl;
                android.content.Context appContext = $appContext;
                v0.U_2 state = $state;
                v0.U_2 isLoading$delegate = $isLoading$delegate;
                v0.U_2 isLoading$delegate$1 = $isLoading$delegate$1;
                // Mode 0 passes isLoading$delegate second, state third and isLoading$delegate$1
                // seventh, with a final argument of false.
                BlakeTextStyles.startSession(scope, isLoading$delegate, state, baseUrl, appContext, result, isLoading$delegate$1, false);
                return Unit.INSTANCE;
            default:
                v0.U_2 isLoading$delegate2 = $isLoading$delegate;
                // This holder is cleared before startSession runs, so the call receives it already
                // holding null.
                isLoading$delegate2.setValue(null);
                n4.c_2 scope2 = $scope;
                GeboSession.State result2 = $result;
                String baseUrl2 = $baseUrl;
                android.content.Context appContext2 = $appContext;
                v0.U_2 state2 = $state;
                v0.U_2 isLoading$delegate$1b = $isLoading$delegate$1;
                // Mode 1 passes state second, isLoading$delegate$1 third and the cleared
                // isLoading$delegate seventh, with a final argument of true.
                BlakeTextStyles.startSession(scope2, state2, isLoading$delegate$1b, baseUrl2, appContext2, result2, isLoading$delegate2, true);
                return Unit.INSTANCE;
        }
    }
}
