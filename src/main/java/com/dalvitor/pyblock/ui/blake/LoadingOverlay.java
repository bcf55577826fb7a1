package com.dalvitor.pyblock.ui.blake;

/** The node dialog's loading mark (app.actions.ScreenContent kind 5): a small progress indicator while loading. */
public final class LoadingOverlay {
    public static final LoadingOverlay INSTANCE = new LoadingOverlay();

    private LoadingOverlay() {
    }

    public final void show(int changed, v0.o_2 composer, Boolean loading) {
        if (loading != null && loading) {
            composer.W(-1740228123);
            BlakeParts.busyIndicator(null, composer, 0);
            composer.p(false);
        } else {
            composer.W(-1740228124);
            composer.p(false);
        }
    }
}
