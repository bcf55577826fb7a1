package com.dalvitor.pyblock.ui.blake;

import java.util.Arrays;
import java.util.List;

/**
 * The main screen's destinations. TABS are the bottom-bar tabs (MainScreenKt.tabs, in bar order);
 * routes are every destination the NavHost knows, including the hidden "vanity" screen. A tab asked
 * for from outside the screen (a deep link or a notification extra) waits in selectedTab until
 * MainScreen opens it and clears it.
 */
public abstract class NavTabsHolder {

    public static final List<String> TABS = Arrays.asList("wallet", "chat", "mining");

    public static final List<String> routes = Arrays.asList("wallet", "chat", "mining", "vanity");

    // Null while no tab is requested.
    public static final l4.W_2 selectedTab = l4.n_2.b(null);
}
