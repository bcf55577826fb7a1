package com.dalvitor.pyblock.ui.blake;

/** The composable RecomposeUpdater's case 26 names (created by no file). */
public final class BlakeRentalScreens {
    private BlakeRentalScreens() {
    }

    public static void RentalScreen(int changed, v0.o_2 composer) {
        // The files hold no body; only RecomposeUpdater's never-created case 26 names it.
    }
}
