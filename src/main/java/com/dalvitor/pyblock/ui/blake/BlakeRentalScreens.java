package com.dalvitor.pyblock.ui.blake;

/** The rental screens' composables: RecomposeUpdater's case 26 and ScreenContent's quote rows name them. */
public final class BlakeRentalScreens {
    private BlakeRentalScreens() {
    }

    public static void RentalScreen(int changed, v0.o_2 composer) {
        // The files hold no body; only RecomposeUpdater's never-created case 26 names it.
    }

    // BM: ui/blake ScreenContent's never-constructed restart block: a quote option, its title over
    // the highlighted part in the colour; a tap picks it while it is enabled.
    public static void quoteOptionRow(String title, String highlighted, long color, boolean enabled, boolean selected,
            H0.o_2 modifier, kotlin.jvm.functions.Function0 onClick, androidx.compose.runtime.Composer composer, int changed) {
        BlakeParts.settingsRow(title, highlighted, null, color, enabled ? onClick : null, null, composer, 0);
    }

    // B1: the files hold no body; only ActionRowLambda2 (a restart lambda no file constructs) names it.
    public static void OrderDetailRow(String title, String subtitle, String detail, String hint, long size, String tag,
            kotlin.jvm.functions.Function2 action, v0.o_2 composer, int changed) {
    }

    // B1: DelegatingLambda2's kind 0, the same label-and-value row as its other kinds (BlakeTextStyles.labelText).
    public static void showKeyValue(String label, String value, long color, androidx.compose.runtime.Composer composer, int changed, int mask) {
        BlakeTextStyles.labelText(label, value, color, composer, changed, mask);
    }
}
