/*
 * Stores the arguments for a labelled composable and, when invoked with a composer and change
 * flags, passes them on: kind 0 goes to BlakeTextKt.ChatButton and every other kind to
 * SettingsDialogs.ActionGroup. Both targets take the same text, click callback, enabled flag and
 * content lambda, so only kind decides which one renders.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredCall implements Function2 {
    public final int kind;
    public final String text;
    public final Function0 onClick;
    public final boolean enabled;
    public final ComposableLambda content;
    public final int changedFlags;

    public DeferredCall(String text, Function0 onClick, boolean enabled, ComposableLambda content, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.onClick = onClick;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
            {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Bit 0 is ORed into the stored flags and the result passed through
                // updateChangedFlags before the call; the default branch does the same, so both
                // targets receive flags derived identically.
                int $i$f$updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ComposableLambda lambda = content;
                BlakeTextKt.ChatButton(text, onClick, enabled, lambda, composer, $i$f$updateChangedFlags);
                return Unit.INSTANCE;
            }
            default:
            {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int $i$f$updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ComposableLambda lambda = content;
                SettingsDialogs.ActionGroup(text, onClick, enabled, lambda, composer, $i$f$updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
