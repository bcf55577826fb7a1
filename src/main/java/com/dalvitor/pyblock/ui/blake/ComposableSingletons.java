package com.dalvitor.pyblock.ui.blake;

/** Shapes the IxdeRex send form draws with (BalanceSummaryContent): its text field's frame. */
public final class ComposableSingletons {
    public static final BlakeBoxShape fieldShape = BlakeBoxShape.DEFAULT;

    private ComposableSingletons() {
    }
}
