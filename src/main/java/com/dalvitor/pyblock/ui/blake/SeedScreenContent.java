/*
 * Captures everything the seed screen body needs. When invoked with a composer and a changed mask,
 * it forwards all seventeen captured values to BlakeTextStyles.SeedScreenBody. Nothing is read or
 * changed here; the object only holds the values and fixes the argument order for that call.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import com.dalvitor.pyblock.data.wallet.SeedInfo;

import java.util.List;

public final class SeedScreenContent implements W3.e {
    public final W3.a_2 $onDone;
    public final n4.c_2 $scope;
    public final v0.U_2 $seedConfirmed$delegate;
    public final SeedInfo $seedInfo;
    public final v0.U_2 $selectedPositions$delegate;
    public final v0.U_2 $showDialog$delegate;
    public final v0.U_2 $showPassphraseDialog$delegate;
    public final v0.U_2 $showPassphraseState$delegate;
    public final List $shuffledPositions$delegate;
    public final v0.U_2 $showRevealDialog$delegate;
    public final v0.U_2 $isError$delegate$1;
    public final Context $context;
    public final v0.U_2 $checkedHints$delegate;
    public final W3.c_2 $onCopy;
    public final List $words;
    public final v0.U_2 $allRevealed$delegate;
    public final W3.c_2 $onBack;

    /**
     * Parameters arrive in the order f passes them on, not in field declaration order:
     * mutableState goes to $checkedHints$delegate, mutableState5 to $isError$delegate$1, function1
     * to $onCopy and function12 to $onBack. Swapping two arguments of the same type at a call site
     * would still compile.
     */
    public SeedScreenContent(SeedInfo seedInfo, List list, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, v0.U_2 mutableState5, List list2, W3.c_2 function1, W3.c_2 function12, Context context, n4.c_2 coroutineScope, v0.U_2 mutableState6, v0.U_2 mutableState7, v0.U_2 mutableState8, v0.U_2 mutableState9, W3.a_2 actionCallback) {
        this.$seedInfo = seedInfo;
        this.$words = list;
        this.$checkedHints$delegate = mutableState;
        this.$selectedPositions$delegate = mutableState2;
        this.$showRevealDialog$delegate = mutableState3;
        this.$allRevealed$delegate = mutableState4;
        this.$isError$delegate$1 = mutableState5;
        this.$shuffledPositions$delegate = list2;
        this.$onCopy = function1;
        this.$onBack = function12;
        this.$context = context;
        this.$scope = coroutineScope;
        this.$seedConfirmed$delegate = mutableState6;
        this.$showDialog$delegate = mutableState7;
        this.$showPassphraseDialog$delegate = mutableState8;
        this.$showPassphraseState$delegate = mutableState9;
        this.$onDone = actionCallback;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // The first argument is cast to v0.o_2 and the second to Integer, and both are passed
        // last, unchanged.
        BlakeTextStyles.SeedScreenBody(this.$seedInfo, this.$words, this.$checkedHints$delegate, this.$selectedPositions$delegate, this.$showRevealDialog$delegate, this.$allRevealed$delegate, this.$isError$delegate$1, this.$shuffledPositions$delegate, this.$onCopy, this.$onBack, this.$context, this.$scope, this.$seedConfirmed$delegate, this.$showDialog$delegate, this.$showPassphraseDialog$delegate, this.$showPassphraseState$delegate, this.$onDone, (v0.o_2) obj, (Integer) obj2);
        return I3.B_2.a;
    }
}
