package com.dalvitor.pyblock.ui.blake;

/** A progress composable that only ComposableDelegate's kind 0 (a restart lambda no file constructs) names. */
public final class ProgressIndicators {
    private ProgressIndicators() {
    }

    /** The files hold no body; only ComposableDelegate's kind 0 names it. */
    public static void circular(float weight, long value, H0.o_2 modifier, v0.o_2 composer, int changed) {
    }
}
