/*
 * Packs the arguments of one of three composable calls so they can be replayed later as a
 * two-argument function taking a composer. Each constructor fixes kind and spreads its arguments
 * over the shared fields. invoke casts those fields back according to kind, so a field's type
 * depends on which constructor built the object. Kind 0 calls MeshScreens.LabeledInput, kind 1
 * calls BlakeTextKt.ActionCard and kind 2 calls BlakeTextKt.BlockPenaltyRow; the second invoke
 * argument is not read.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeDelegate implements Function2 {
    public final int kind;
    public final int changedFlags;
    public final String name;
    public final String subtitle;
    /**
     * These are shared slots whose type depends on kind. valueA is a String or Function1, and
     * valueB is a String or Function1. valueC is an Integer, Function0 or BlockPenalty, and valueD
     * is an Integer, Function0 or PenaltyRowHandler.
     */
    public final Object valueA;
    public final boolean flag;
    public final Object valueB;
    public final Object valueC;
    public final Object valueD;
    public final int extraFlags;

    /**
     * In this form changedFlags goes to BlockPenaltyRow as its plain first argument. extraFlags is
     * instead the value that gets bit 0 set before v0.d_2.b0.
     */
    public ComposeDelegate(int changedFlags, String name, String subtitle, String detail, boolean flag, String extra, PoolFeed.BlockPenalty penalty, PenaltyRowHandler handler, int extraFlags) {
        this.kind = 2;
        this.changedFlags = changedFlags;
        this.name = name;
        this.subtitle = subtitle;
        this.valueA = detail;
        this.flag = flag;
        this.valueB = extra;
        this.valueC = penalty;
        this.valueD = handler;
        this.extraFlags = extraFlags;
    }

    public ComposeDelegate(String name, Function1 onValueChange, Integer first, Integer second, String subtitle, boolean flag, Function1 onAction, int changedFlags, int extraFlags) {
        this.kind = 0;
        this.name = name;
        this.valueA = onValueChange;
        this.valueC = first;
        this.valueD = second;
        this.subtitle = subtitle;
        this.flag = flag;
        this.valueB = onAction;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    public ComposeDelegate(String name, String subtitle, String detail, boolean flag, String extra, Function0 onConfirm, Function0 onDismiss, int changedFlags, int extraFlags) {
        this.kind = 1;
        this.name = name;
        this.subtitle = subtitle;
        this.valueA = detail;
        this.flag = flag;
        this.valueB = extra;
        this.valueC = onConfirm;
        this.valueD = onDismiss;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    // Kinds 0 and 1 set bit 0 of changedFlags before v0.d_2.b0 and pass extraFlags
                    // unchanged. For example, changedFlags 6 becomes 7.
                    MeshScreens.LabeledInput(this.name, (Function1) this.valueA, (Integer) this.valueC, (Integer) this.valueD, this.subtitle, this.flag, (Function1) this.valueB, composer, v0.d_2.b0(this.changedFlags | 1), this.extraFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    v0.o_2 composer2 = (v0.o_2) composerArg;
                    BlakeTextKt.ActionCard(this.name, this.subtitle, (String) this.valueA, this.flag, (String) this.valueB, (Function0) this.valueC, (Function0) this.valueD, composer2, v0.d_2.b0(this.changedFlags | 1), this.extraFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    v0.o_2 composer3 = (v0.o_2) composerArg;
                    BlakeTextKt.BlockPenaltyRow(this.changedFlags, this.name, this.subtitle, (String) this.valueA, this.flag, (String) this.valueB, (PoolFeed.BlockPenalty) this.valueC, (PenaltyRowHandler) this.valueD, composer3, v0.d_2.b0(this.extraFlags | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
