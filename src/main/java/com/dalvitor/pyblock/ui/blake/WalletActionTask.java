package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import com.dalvitor.pyblock.data.blake.Coin;
import com.dalvitor.pyblock.data.wallet.SeedInfo;

import app.ixderex.ItemKey;

/**
 * One action type whose behaviour is fixed by the constructor used. Variant 0 starts a ixderex
 * flow, 1 runs a Blake action and 2 starts a seed restore. The fields hold different types in each
 * variant, so every cast in a() must match the constructor that set variant.
 */
public final class WalletActionTask implements W3.a_2 {
    public final int variant;
    public final Object session;
    public final boolean forceRefresh;
    public final n4.c_2 scope;
    public final v0.U_2 inProgress;
    public final v0.U_2 resultState;
    public final v0.U_2 errorState;
    public final Object config;
    public final String key;
    public final Context appContext;
    public final Object extraOne;
    public final Object extraTwo;
    public final Object extraThree;
    public final Object extraFour;
    public final Object extraFive;
    public final Object holder;

    /**
     * Variant 2. Here session, config, extraOne, extraTwo, extraFour, extraFive and holder all
     * hold states, and extraThree holds the SeedInfo.
     */
    public WalletActionTask(n4.c_2 scope, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, Context context, v0.U_2 mutableState4, v0.U_2 mutableState5, v0.U_2 mutableState6, v0.U_2 mutableState7, String key, SeedInfo seedInfo, boolean forceRefresh, v0.U_2 mutableState8, v0.U_2 mutableState9, v0.U_2 activeBackend) {
        this.variant = 2;
        this.scope = scope;
        this.inProgress = mutableState;
        this.resultState = mutableState2;
        this.errorState = mutableState3;
        this.appContext = context;
        this.session = mutableState4;
        this.config = mutableState5;
        this.extraOne = mutableState6;
        this.extraTwo = mutableState7;
        this.key = key;
        this.extraThree = seedInfo;
        this.forceRefresh = forceRefresh;
        this.extraFour = mutableState8;
        this.extraFive = mutableState9;
        this.holder = activeBackend;
    }

    /**
     * Variant 0. Here session holds the Coin, config the ScreenDependencies, extraOne to extraFive
     * plain strings and holder the ItemKey (the request).
     */
    public WalletActionTask(Coin coin, boolean forceRefresh, n4.c_2 scope, v0.U_2 mutableState, v0.U_2 mutableState2, ScreenDependencies walletViewModel, String key, Context context, String str, String str2, String str3, String str4, String str5, ItemKey ixderexRepository, v0.U_2 mutableState3) {
        this.variant = 0;
        this.session = coin;
        this.forceRefresh = forceRefresh;
        this.scope = scope;
        this.inProgress = mutableState;
        this.resultState = mutableState2;
        this.config = walletViewModel;
        this.key = key;
        this.appContext = context;
        this.extraOne = str;
        this.extraTwo = str2;
        this.extraThree = str3;
        this.extraFour = str4;
        this.extraFive = str5;
        this.holder = ixderexRepository;
        this.errorState = mutableState3;
    }

    /**
     * Variant 1. Here inProgress holds a String rather than a Boolean, session, config and
     * extraFive hold states, holder holds the BiometricAuthenticator and extraOne to extraFour
     * hold strings.
     */
    public WalletActionTask(v0.U_2 mutableState, Context context, boolean forceRefresh, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, n4.c_2 scope, v0.U_2 mutableState5, v0.U_2 mutableState6, BiometricAuthenticator biometricAuthenticator, String key, String str, String str2, String str3, String str4) {
        this.variant = 1;
        this.inProgress = mutableState;
        this.appContext = context;
        this.forceRefresh = forceRefresh;
        this.resultState = mutableState2;
        this.errorState = mutableState3;
        this.session = mutableState4;
        this.scope = scope;
        this.config = mutableState5;
        this.extraFive = mutableState6;
        this.holder = biometricAuthenticator;
        this.key = key;
        this.extraOne = str;
        this.extraTwo = str2;
        this.extraThree = str3;
        this.extraFour = str4;
    }

    @Override
    public final Object a() {
        switch (variant) {
            case 0:
                // A flow starts only when inProgress is false and forceRefresh is false; otherwise
                // the call does nothing.
                if (!((Boolean) this.inProgress.getValue()).booleanValue() && !this.forceRefresh) {
                    Coin coin = (Coin) this.session;
                    // A null coin returns without touching any state, so inProgress stays false.
                    if (coin == null) {
                        return I3.B_2.a;
                    }
                    v0.U_2 mutableState2 = this.inProgress;
                    // The task is marked in progress and the old result cleared before launch, so
                    // a second call while the flow runs fails the check above.
                    mutableState2.setValue(Boolean.TRUE);
                    v0.U_2 mutableState3 = this.resultState;
                    mutableState3.setValue(null);
                    ItemKey ixderexRepository = (ItemKey) this.holder;
                    v0.U_2 mutableState6 = this.errorState;
                    ScreenDependencies walletViewModel = (ScreenDependencies) this.config;
                    String str = this.key;
                    Context context = this.appContext;
                    String str2 = (String) this.extraOne;
                    String str3 = (String) this.extraTwo;
                    String str4 = (String) this.extraThree;
                    String str5 = (String) this.extraFour;
                    String str6 = (String) this.extraFive;
                    IxderexFlow runnable = new IxderexFlow(
                            walletViewModel,
                            str,
                            context,
                            str2,
                            str3,
                            str4,
                            str5,
                            mutableState3,
                            str6,
                            ixderexRepository,
                            coin,
                            mutableState6,
                            mutableState2,
                            null
                    );
                    i4.A_2.v(this.scope, null, null, runnable, 3);
                }
                return I3.B_2.a;
            case 1:
                // In this variant inProgress holds the pending input text; nothing happens while
                // it is null.
                String str7 = (String) this.inProgress.getValue();
                if (str7 != null) {
                    Context context = this.appContext;
                    boolean z = this.forceRefresh;
                    v0.U_2 mutableState7 = this.resultState;
                    n4.c_2 scope = this.scope;
                    v0.U_2 mutableState8 = (v0.U_2) this.session;
                    v0.U_2 mutableState9 = this.inProgress;
                    v0.U_2 mutableState10 = (v0.U_2) this.config;
                    v0.U_2 mutableState11 = (v0.U_2) this.extraFive;
                    BiometricAuthenticator biometricAuthenticator = (BiometricAuthenticator) this.holder;
                    Context kind = context;
                    n4.c_2 onUnlock = scope;
                    v0.U_2 onInputChange = mutableState11;
                    v0.U_2 onError = mutableState9;
                    v0.U_2 onResult = mutableState8;
                    BiometricAuthenticator setState = biometricAuthenticator;
                    // Arguments are positional: session, inProgress, scope, config, extraFive and
                    // holder go in that order, whatever the local names say.
                    BlakeTextKt.performBlakeAction(kind, z, mutableState7, this.errorState, onResult, onError, onUnlock, mutableState10, onInputChange, setState, this.key, (String) this.extraOne, (String) this.extraTwo, (String) this.extraThree, (String) this.extraFour, str7, false, true);
                }
                return I3.B_2.a;
            default:
                // The input text is read once here and passed as a plain value, so later edits to
                // the state do not reach the restore.
                String str8 = (String) this.inProgress.getValue();
                // Result and error are reset before launch so output from an earlier run is not
                // shown during this one.
                SettingsDialogs.setState(2, this.resultState);
                this.errorState.setValue(null);
                v0.U_2 mutableState12 = (v0.U_2) this.extraOne;
                String str9 = this.key;
                v0.U_2 mutableState13 = this.inProgress;
                v0.U_2 activeBackend = (v0.U_2) this.holder;
                v0.U_2 resultState = this.resultState;
                n4.c_2 scope2 = this.scope;
                v0.U_2 extraFive = (v0.U_2) this.extraFive;
                v0.U_2 configState = (v0.U_2) this.config;
                Context context2 = this.appContext;
                v0.U_2 mutableState14 = (v0.U_2) this.extraTwo;
                SeedInfo seedInfo = (SeedInfo) this.extraThree;
                boolean z2 = this.forceRefresh;
                v0.U_2 extraFour = (v0.U_2) this.extraFour;
                SeedRestoreAction runnable2 = new SeedRestoreAction(
                        context2,
                        (v0.U_2) this.session,
                        configState,
                        mutableState12,
                        this.errorState,
                        mutableState14,
                        resultState,
                        str9,
                        seedInfo,
                        z2,
                        str8,
                        extraFour,
                        extraFive,
                        mutableState13,
                        activeBackend,
                        null
                );
                i4.A_2.v(scope2, null, null, runnable2, 3);
                return I3.B_2.a;
        }
    }

}
