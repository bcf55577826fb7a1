package com.dalvitor.pyblock.ui.blake;

/** The rental screens' composables: RecomposeUpdater's case 26 and ScreenContent's quote rows name them. */
public final class BlakeRentalScreens {
    private BlakeRentalScreens() {
    }

    /** The Rent segment of the mining tab (RentalScreenBody). */
    public static void RentalScreen(int changed, v0.o_2 composer) {
        RentalScreenKt.RentalScreenBody(composer, 0);
    }

    /**
     * A time (epoch seconds) as the age the block lists show, in whole units rounded down: "Just
     * now" under a minute (and for a time ahead of the clock), then minutes, hours, days.
     */
    public static String formatTimeAgo(android.content.Context context, long timestamp) {
        long age = System.currentTimeMillis() / 1000L - timestamp;
        if (age < 60L) {
            return context.getString(2131755406);
        }
        if (age < 3600L) {
            return context.getString(2131755441, (int) (age / 60));
        }
        if (age < 86400L) {
            return context.getString(2131755364, (int) (age / 3600));
        }
        return context.getString(2131755294, (int) (age / 86400));
    }

    // BM: ui/blake ScreenContent's never-constructed restart block: a quote option, its title over
    // the highlighted part in the colour; a tap picks it while it is enabled.
    public static void quoteOptionRow(String title, String highlighted, long color, boolean enabled, boolean selected,
            H0.o_2 modifier, kotlin.jvm.functions.Function0 onClick, androidx.compose.runtime.Composer composer, int changed) {
        BlakeParts.settingsRow(title, highlighted, null, color, enabled ? onClick : null, null, composer, 0);
    }

    // Only never-constructed TitledDialogWrapper (kind 0) and ScreenBlockInvoker name these.
    /** A dialog with the title over the content; dismissing runs onDismiss. */
    public static void showTitledDialog(String title, W3.a_2 onDismiss, D0.e content, v0.o_2 composer, int changed) {
        BlakeParts.titledDialog(title, onDismiss, content, composer, 0);
    }

    /** A row of count tabs with selected marked; labels gives each tab's label by index. */
    public static void segmentedTabs(int selected, int count, kotlin.jvm.functions.Function1 labels, v0.o_2 composer, int changed) {
        BlakeParts.segmentedTabs(selected, count, labels, composer, 0);
    }

    // the files hold no body; only ActionRowLambda2 (a restart lambda no file constructs) names it.
    public static void OrderDetailRow(String title, String subtitle, String detail, String hint, long size, String tag,
            kotlin.jvm.functions.Function2 action, v0.o_2 composer, int changed) {
    }

    // DelegatingLambda2's kind 0, the same label-and-value row as its other kinds (BlakeTextStyles.labelText).
    public static void showKeyValue(String label, String value, long color, androidx.compose.runtime.Composer composer, int changed, int mask) {
        BlakeTextStyles.labelText(label, value, color, composer, changed, mask);
    }

    // the files hold no body; only DeviceOrderHandler (a lambda no file constructs) names it.
    public static void fillOrderForm(v0.U_2 state1, v0.U_2 state2, v0.U_2 state3, v0.U_2 state4, v0.U_2 state5, v0.U_2 state6, v0.U_2 state7,
            v0.U_2 state8, v0.U_2 state9, v0.U_2 state10, v0.U_2 state11, v0.U_2 state12, v0.U_2 state13,
            v0.U_2 state14, v0.U_2 state15, v0.U_2 state16,
            com.dalvitor.pyblock.data.blake.BlakeRentals.DeviceOrder order) {
    }

    // the files hold no body; only ChatScreenContent (a restart lambda no file constructs) names it.
    public static void ScreenContent(String label, android.content.Context context, h1.f0_2 uiService, n4.c_2 scope, java.util.List items,
            v0.U_2 state6, java.util.List otherItems, com.dalvitor.pyblock.data.blake.GatewayProfile profile,
            W3.c_2 onAction, v0.U_2 state10, v0.U_2 state11, v0.U_2 state12, v0.U_2 state13, v0.U_2 state14,
            v0.U_2 state15, v0.U_2 state16, v0.U_2 state17, v0.U_2 state18, v0.U_2 state19, v0.U_2 state20,
            v0.U_2 state21, v0.U_2 state22, v0.U_2 state23, v0.U_2 state24, v0.U_2 state25, v0.U_2 state26,
            v0.U_2 state27, v0.U_2 state28, v0.U_2 state29, v0.U_2 state30, v0.U_2 state31, v0.U_2 state32,
            v0.U_2 state33, v0.U_2 state34, v0.U_2 state35, v0.U_2 state36, v0.U_2 state37, v0.U_2 state38,
            v0.U_2 state39, v0.U_2 state40, v0.U_2 state41, v0.U_2 state42, v0.U_2 state43, v0.U_2 state44,
            v0.o_2 composer, int changed) {
    }

    // restart targets of OrderListRestart, QuoteContent, ItemListUpdater and ListContentWrapper, which nothing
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
