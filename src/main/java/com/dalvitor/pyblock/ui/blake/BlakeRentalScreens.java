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

    // B3: only never-constructed TitledDialogWrapper (kind 0) and ScreenBlockInvoker name these.
    /** A dialog with the title over the content; dismissing runs onDismiss. */
    public static void showTitledDialog(String title, W3.a_2 onDismiss, D0.e content, v0.o_2 composer, int changed) {
        BlakeParts.titledDialog(title, onDismiss, content, composer, 0);
    }

    /** A row of count tabs with selected marked; labels gives each tab's label by index. */
    public static void segmentedTabs(int selected, int count, kotlin.jvm.functions.Function1 labels, v0.o_2 composer, int changed) {
        BlakeParts.segmentedTabs(selected, count, labels, composer, 0);
    }
}
