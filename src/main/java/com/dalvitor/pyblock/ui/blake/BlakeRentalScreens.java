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

    // B2: restart targets of OrderListRestart, QuoteContent, ItemListUpdater and ListContentWrapper, which nothing
    // constructs; the files hold no body for them.
    public static void OrderList(java.util.ArrayList items, W3.c_2 onFirst, W3.c_2 onSecond, v0.o_2 composer, int changed) {
    }

    public static void QuoteCard(String title, com.dalvitor.pyblock.data.blake.BlakeRentals.Quote quote, boolean compact,
            boolean enabled, boolean loading, W3.c_2 content, v0.o_2 composer, int changed) {
    }

    public static void RentalOrderList(java.util.ArrayList items, java.util.Map maxCounts, W3.c_2 onChange, v0.o_2 composer,
            int changed) {
    }

    public static void showBarChart(java.util.List items, long duration, float size, boolean bold, boolean enabled,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
    }
}
