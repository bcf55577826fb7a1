/*
 * Builds the app's main screen with Jetpack Compose: a static list of three bottom-bar tabs, a
 * TabBar that draws them, and MainScreen, which picks a starting tab, obtains a navigation
 * controller and the chat view model, and registers many effect objects tied to shared static
 * state holders. syncSelectedTab navigates only when the route actually differs, and MeshDetail
 * draws a pending address request when MeshRelay has one. MainScreen decides the starting tab only
 * on first composition. After that, the value read back from the composer is reused. Every effect
 * object is rebuilt only when its change flags turn true or the composer returns the empty
 * sentinel.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.actions.ActionRunner;
import app.actions.RecomposeUpdater;
import app.canary.DataWiper;
import app.dm.ChatViewModel;
import app.dm.ScreenContent;
import app.dm.SwitchTask;
import app.group.GroupSyncManager;
import app.norravio.WalletManager;
import app.push.PushKeyState;
import app.push.GeboHolder;
import app.push.RentalHolder;
import app.vault.VaultKeys;
import app.vault.WalletStore;

import com.dalvitor.pyblock.data.blake.BlakeWalletSync;
import com.dalvitor.pyblock.data.blake.ReceiveEvent;
import com.dalvitor.pyblock.data.mesh.PendingAddressRequest;
import com.dalvitor.pyblock.data.mesh.MeshRelay;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Abstract and holding only static members, so callers reach it through its static methods and the
 * tabs list.
 */
public abstract class MainScreenKt {

    /* Bottom bar tabs: route, label resource and icon. */
    public static final List tabs;

    static {
        // The wallet icon is read from a shared static field and built only when that field is
        // null. The built image is written back, so later readers of the same field get the same
        // instance.
        U0.e walletIcon = h2.c_2.b;
        if (walletIcon == null) {
            // Builds a 24 by 24 vector image whose shape is traced by the path calls below, drawn
            // with a single solid fill made from O0.v_2.b.
            U0.d_2 builder = new U0.d_2("Filled.AccountBalanceWallet", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int fillType = U0.F_2.a;
            long black = O0.v_2.b;
            O0.S_2 fill = new O0.S_2(black);
            A4.p_2 path = new A4.p_2(2);
            path.q(21.0F, 18.0F);
            path.w(1.0F);
            path.j(0.0F, 1.1F, -0.9F, 2.0F, -2.0F, 2.0F);
            path.o(5.0F, 21.0F);
            path.j(-1.11F, 0.0F, -2.0F, -0.9F, -2.0F, -2.0F);
            path.o(3.0F, 5.0F);
            path.j(0.0F, -1.1F, 0.89F, -2.0F, 2.0F, -2.0F);
            path.n(14.0F);
            path.j(1.1F, 0.0F, 2.0F, 0.9F, 2.0F, 2.0F);
            path.w(1.0F);
            path.n(-9.0F);
            path.j(-1.11F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
            path.w(8.0F);
            path.j(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
            path.n(9.0F);
            path.g();
            path.q(12.0F, 16.0F);
            path.n(10.0F);
            path.o(22.0F, 8.0F);
            path.o(12.0F, 8.0F);
            path.w(8.0F);
            path.g();
            path.q(16.0F, 13.5F);
            path.j(-0.83F, 0.0F, -1.5F, -0.67F, -1.5F, -1.5F);
            path.s(0.67F, -1.5F, 1.5F, -1.5F);
            path.s(1.5F, 0.67F, 1.5F, 1.5F);
            path.s(-0.67F, 1.5F, -1.5F, 1.5F);
            path.g();
            // The traced path and its fill are handed to the builder first, and only then is the
            // icon produced from the builder, so no path call may come after this line.
            U0.d_2.a(builder, path.b, fill);
            walletIcon = builder.b();
            h2.c_2.b = walletIcon;
        }
        // The route string "wallet" must match the entry in NavTabsHolder.routes and the fallback
        // tab in MainScreen. Otherwise this tab can never be restored or selected.
        NavTab walletTab = new NavTab("wallet", 2131755869, walletIcon);
        // Same caching pattern as the wallet icon: build only when the shared field is null, then
        // store the result.
        U0.e forumIcon = h2.c_2.c;
        if (forumIcon == null) {
            U0.d_2 builder = new U0.d_2("Filled.Forum", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int fillType = U0.F_2.a;
            long black = O0.v_2.b;
            O0.S_2 fill = new O0.S_2(black);
            A4.p_2 path = new A4.p_2(2);
            path.q(21.0F, 6.0F);
            path.n(-2.0F);
            path.w(9.0F);
            path.o(6.0F, 15.0F);
            path.w(2.0F);
            path.j(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
            path.n(11.0F);
            path.p(4.0F, 4.0F);
            path.o(22.0F, 7.0F);
            path.j(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
            path.g();
            path.q(17.0F, 12.0F);
            path.o(17.0F, 3.0F);
            path.j(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
            path.o(3.0F, 2.0F);
            path.j(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
            path.w(14.0F);
            path.p(4.0F, -4.0F);
            path.n(10.0F);
            path.j(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
            path.g();
            U0.d_2.a(builder, path.b, fill);
            forumIcon = builder.b();
            h2.c_2.c = forumIcon;
        }
        // The array order is the order TabBar draws the items, left to right in its loop: wallet,
        // chat, mining.
        NavTab[] entries = new NavTab[3];
        entries[0] = walletTab;
        entries[1] = new NavTab("chat", 2131755232, forumIcon);
        // The mining icon comes ready-made from i1.a_2.i(), with no null check or caching in this
        // file.
        U0.e miningIcon = i1.a_2.i();
        entries[2] = new NavTab("mining", 2131757795, miningIcon);
        tabs = Z3.a_2.E(entries);
    }

    /**
     * Draws a black background holding one line of gray 11-point text taken from a string
     * resource. i carries the caller's change bits.
     */
    public static final void EmptyState(int i, v0.o_2 composer) {
        composer.Y(-1419580958);
        // The body is skipped only when i is 0 and the composer check passes. Any nonzero i forces
        // the body to run.
        if (i == 0 && composer.C()) {
            composer.Q();
        } else {
            H0.o_2 l = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c, BlakeTheme.colorBlack, O0.q_2.a);
            e1.E_2 measurePolicy = b0.o_2.e(H0.b_2.C, false);
            int hash = composer.P;
            v0.f0_2 compositionContext = composer.m();
            H0.o_2 withNode = H0.a_2.d(l, composer);
            g1.i_2 constructor = g1.j_2.b;
            composer.a0();
            // One branch of composer.O creates the node with the constructor and the other reuses
            // it. The measure policy, local map and modifier are then applied in that order.
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, measurePolicy, composer);
            v0.d_2.X(g1.j_2.e, compositionContext, composer);
            g1.h_2 setCompositeKeyHash = g1.j_2.g;
            // The key hash is written when composer.O is set or when the value read back differs
            // from hash. This avoids rewriting an unchanged hash.
            if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(hash))) {
                A.n_2.u(hash, composer, hash, setCompositeKeyHash);
            }
            v0.d_2.X(g1.j_2.d, withNode, composer);
            String message = app.util4.L_2.u(2131757777, composer);
            long j = BlakeTheme.colorGray;
            p1.H_2 style = BlakeTheme.createTextStyle(11.0F, u1.z_2.C);
            BlakeTextKt.BlakeText(message, null, j, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
            composer.p(true);
        }
        // A scope is not always returned. When one is, it receives a RecomposeUpdater holding i
        // and 29. MeshDetail uses the same updater type with 27 and 28.
        v0.j0_2 scope = composer.u();
        if (scope == null) {
            return;
        }
        scope.d = new RecomposeUpdater(i, 29);
    }

    /**
     * Draws a bar with one item per entry in tabs, marking the item whose route matches str. It
     * wires each item's click to an ActionRunner that carries the navController.
     */
    public static final void TabBar(app.util4.D_2 navController, String str, v0.o_2 composer, int i) {
        int dirty;
        composer.Y(134517608);
        // Bits 6 of i carry the navController's change state. When the caller leaves them unset,
        // they are computed here: 4 if composer.h reports a change, 2 if not.
        if ((i & 6) == 0) {
            dirty = (composer.h(navController) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        // Bits 48 carry str's state the same way: 32 when it changed, 16 when not.
        if ((i & 48) == 0) {
            dirty |= composer.f(str) ? 32 : 16;
        }
        // Skipping requires bits 1, 2 and 16 to equal 18, meaning neither argument changed. For
        // example, i = 0 with both unchanged gives dirty = 2 | 16 = 18, and 18 & 19 = 18, so the
        // body may be skipped. If str changed instead, dirty = 2 | 32 = 34, and 34 & 19 = 2, so
        // the body runs.
        if ((dirty & 19) == 18 && composer.C()) {
            composer.Q();
        } else {
            h1.L0_2 keyboardController = (h1.L0_2) composer.k(h1.i0_2.n);
            H0.l_2 companion = H0.l_2.a;
            H0.o_2 barModifier = b0.c_2.l(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c(companion, 1.0F),
                    BlakeTheme.colorBlack, O0.q_2.a));
            // baseSize is reused as the outer spacing argument, the shape argument of each item's
            // background and the icon size. Changing it changes all three.
            float baseSize = 20;
            H0.o_2 l = androidx.compose.foundation.layout.a_2.h(barModifier, baseSize, 10);
            e1.E_2 measurePolicy = b0.o_2.e(H0.b_2.b, false);
            int hash = composer.P;
            v0.f0_2 compositionContext = composer.m();
            H0.o_2 withNode = H0.a_2.d(l, composer);
            g1.i_2 constructor = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            g1.h_2 setMeasurePolicy = g1.j_2.f;
            v0.d_2.X(setMeasurePolicy, measurePolicy, composer);
            g1.h_2 setLocalMap = g1.j_2.e;
            v0.d_2.X(setLocalMap, compositionContext, composer);
            g1.h_2 setCompositeKeyHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(hash))) {
                A.n_2.u(hash, composer, hash, setCompositeKeyHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, withNode, composer);
            H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(companion, 1.0F);
            long teal = BlakeTheme.colorTeal;
            // cornerRadius feeds both shape arguments below, so the teal fill and the
            // colorAmberFaint width-1 layer share one outline.
            float cornerRadius = 26;
            H0.o_2 l2 = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(androidx.compose.foundation.a_2.b(fullWidth, teal,
                    g0.e.b(cornerRadius)), 1, BlakeTheme.colorAmberFaint, g0.e.b(cornerRadius)), 6);
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.e, H0.b_2.I, composer, 54);
            int hash2 = composer.P;
            v0.f0_2 compositionContext2 = composer.m();
            H0.o_2 withNode2 = H0.a_2.d(l2, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, rowPolicy, composer);
            v0.d_2.X(setLocalMap, compositionContext2, composer);
            if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(hash2))) {
                A.n_2.u(hash2, composer, hash2, setCompositeKeyHash);
            }
            v0.d_2.X(setModifier, withNode2, composer);
            // The group opened here wraps the whole loop and is closed by the org.pelrador.a_2.j
            // call after it.
            composer.W(810385314);
            for (final NavTab navTab : (List<NavTab>) tabs) {
                // selected is the result of comparing str with this tab's route. It drives both
                // the background and the tint of the icon and label.
                final boolean selected = X3.j_2.a(str, navTab.route);
                H0.e horizontal = H0.b_2.M;
                int label = navTab.label;
                String title = app.util4.L_2.u(label, composer);
                // The click handler is rebuilt when str changed (dirty bits 112 equal 32) or when
                // navTab, keyboardController or navController changed. Otherwise the stored
                // ActionRunner is reused with its old captures.
                boolean clickChanged = ((dirty & 112) == 32) | composer.f(navTab) | composer.f(keyboardController) | composer.h(navController);
                Object onClick = composer.L();
                if (clickChanged || onClick == v0.l_2.a) {
                    ActionRunner actionRunner = new ActionRunner(str, navTab, keyboardController, navController, 13);
                    composer.g0(actionRunner);
                    onClick = actionRunner;
                }
                // The item modifier takes the title, the selected flag and the click handler, a
                // weight of 1.0, and a background of colorAmber with factor 0.14 when selected or
                // O0.v_2.f when not, followed by spacing arguments 4 and 8.
                H0.o_2 itemModifier = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.b(b0.o0.a(I4.d_2.q(companion,
                        title, Boolean.valueOf(selected), (W3.a_2) onClick), 1.0F),
                        selected ? O0.v_2.b(BlakeTheme.colorAmber, 0.14F) : O0.v_2.f, g0.e.b(baseSize)), 4, 8);
                b0.x columnPolicy = b0.v_2.a(b0.j_2.c, horizontal, composer, 48);
                int hash3 = composer.P;
                v0.f0_2 compositionContext3 = composer.m();
                H0.o_2 withNode3 = H0.a_2.d(itemModifier, composer);
                g1.i_2 itemConstructor = g1.j_2.b;
                composer.a0();
                if (composer.O) {
                    composer.l(itemConstructor);
                } else {
                    composer.j0();
                }
                v0.d_2.X(g1.j_2.f, columnPolicy, composer);
                v0.d_2.X(g1.j_2.e, compositionContext3, composer);
                g1.h_2 setCompositeKeyHash2 = g1.j_2.g;
                if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(hash3))) {
                    A.n_2.u(hash3, composer, hash3, setCompositeKeyHash2);
                }
                v0.d_2.X(g1.j_2.d, withNode3, composer);
                // The icon and the label both use amber when selected and orange otherwise, so the
                // two colour choices must be changed together.
                long j = selected ? BlakeTheme.colorAmber : BlakeTheme.colorOrange;
                // The same label resource is resolved three times: for the item title, the icon
                // description and the visible text.
                String iconDescription = app.util4.L_2.u(label, composer);
                H0.o_2 iconModifier = androidx.compose.foundation.layout.c_2.j(companion, baseSize);
                r0.p_2.a(navTab.icon, iconDescription, iconModifier, j, composer, 384);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.j(companion, 3), composer);
                String labelText = app.util4.L_2.u(label, composer);
                float fontScale = BlakeTheme.fontScale;
                // The label is an 8-point style adjusted through p1.H_2.a with 0.5 sp. It is drawn
                // by ScaledText with 0.5F, with the same amber or orange choice as the icon.
                ScaledTextKt.ScaledText(labelText,
                        p1.H_2.a(BlakeTheme.createTextStyle(8.0F, u1.z_2.G), 0L, 0L, null, null, z.c_2.A(0.5), null, 0, 0L, null, null,
                                16777087), selected ? BlakeTheme.colorAmber : BlakeTheme.colorOrange, null, 0.5F, null, composer, 24576, 40);
                // Closes the node of this single item before the loop moves on to the next tab.
                composer.p(true);
            }
            // Closes the group, the row and the outer box opened above, in one call.
            org.pelrador.a_2.j(composer, false, true, true);
        }
        v0.j0_2 scope = composer.u();
        if (scope == null) {
            return;
        }
        // The updater keeps navController, str and i, together with the tag 5.
        scope.d = new BlakeSuspendAction(navController, str, i, 5);
    }

    /**
     * Hosts the whole main screen. It chooses the starting tab, creates the navigation controller,
     * and wires every shared holder to an effect before drawing the scaffold-like body with
     * OptionListContent and ToolbarContent.
     */
    public static final void MainScreen(int i, v0.o_2 composer) {
        composer.Y(-1461862440);
        if (i == 0 && composer.C()) {
            composer.Q();
        } else {
            WeakHashMap weakHashMap = b0.u0_2.v;
            b0.u0_2 insets = b0.b_2.e(composer);
            composer.k(h1.i0_2.f);
            // keyboardOpen is true when the inset value d read from insets.c.e() is above zero. It
            // is only passed on to OptionListContent.
            boolean keyboardOpen = insets.c.e().d > 0;
            v0.P0_2 localContext = new v0.P0_2(AndroidCompositionLocals_androidKt.getLocalContext());
            Context context = (Context) composer.k(localContext);
            // The inputs array is empty, so the controller lookup below depends only on the saver
            // and the factory.
            app.util4.K_2[] navigators = new app.util4.K_2[0];
            Context navContext = (Context) composer.k(localContext);
            Object[] inputs = Arrays.copyOf(navigators, 0);
            j2.q_2 saveState = j2.q_2.n;
            O.d_2 restoreState = new O.d_2(navContext, 1);
            j0.t_2 defaultSaver = E0.r_2.a;
            // The saver pairs j2.q_2.n for saving with restoreState, which holds navContext.
            j0.t_2 saver = new j0.t_2(saveState, 9, restoreState);
            boolean contextChanged = composer.h(navContext);
            Object controllerFactory = composer.L();
            v0.O_2 empty = v0.l_2.a;
            // The controller factory is rebuilt only when navContext changes.
            if (contextChanged || controllerFactory == empty) {
                controllerFactory = new i2.n_2(4, navContext);
                composer.g0(controllerFactory);
            }
            app.util4.D_2 navController = (app.util4.D_2) I4.l_2.T(inputs, saver, (W3.a_2) controllerFactory, composer, 0, 4);
            // routeImpl is the route of the current entry's destination. It is null when there is
            // no entry or the entry has no destination. Most effects below depend on it.
            i2.i_2 entry = (i2.i_2) v0.d_2.x(navController.D, null, null, composer, 48, 2).getValue();
            i2.x destination;
            String routeImpl;
            if (entry != null && (destination = entry.n) != null) {
                routeImpl = destination.E;
            } else {
                routeImpl = null;
            }
            // The starting tab is computed only when the composer returns the empty sentinel. The
            // result is stored, so later compositions keep the first choice even if the holders
            // change.
            Object savedTab = composer.L();
            if (savedTab == empty) {
                // A pending tab request wins; otherwise the stored tab, or the wallet tab when no wallet exists.
                l4.W_2 pendingTab = NavTabsHolder.selectedTab;
                String tab = (String) pendingTab.getValue();
                List routes = NavTabsHolder.routes;
                restore: {
                    // A pending tab that is not in routes is discarded for this choice but is not
                    // cleared from the holder. Only a valid pending tab is reset to null.
                    if (tab != null) {
                        if (!routes.contains(tab)) {
                            tab = null;
                        }
                        if (tab != null) {
                            pendingTab.j(null);
                            break restore;
                        }
                    }
                    // Wallets are loaded synchronously here, so the emptiness check below reflects
                    // the stored wallets at this moment.
                    WalletStore.INSTANCE.loadWallets(context);
                    boolean noWallets = ((List) WalletStore.walletsHolder.getValue()).isEmpty();
                    tab = "wallet";
                    if (!noWallets) {
                        // The stored tab is read from the "pyblockb.root" preferences under "tab"
                        // and is used only if it is one of the known routes. For example, stored
                        // "mining" with wallets present gives "mining"; stored "foo" gives
                        // "wallet"; with no wallets, the result is "wallet" whatever is stored.
                        String string = context.getSharedPreferences("pyblockb.root", 0).getString("tab", null);
                        if (string != null) {
                            if (!routes.contains(string)) {
                                string = null;
                            }
                            if (string != null) {
                                tab = string;
                            }
                        }
                    }
                }
                savedTab = tab;
                composer.g0(savedTab);
            }
            String str = (String) savedTab;
            boolean restoreChanged = composer.f(routeImpl) | composer.h(context);
            Object restoreEffect = composer.L();
            // TabRestoreEffect is rebuilt whenever routeImpl or context changes, so it always
            // holds the current route.
            if (restoreChanged || restoreEffect == empty) {
                restoreEffect = new TabRestoreEffect(null, context, routeImpl);
                composer.g0(restoreEffect);
            }
            v0.d_2.f((W3.e) restoreEffect, routeImpl, composer);
            v0.U_2 startedState = v0.d_2.y(MiningStore.started, composer);
            Boolean started = (Boolean) startedState.getValue();
            boolean stopChanged = composer.f(startedState) | composer.f(routeImpl) | composer.h(navController);
            Object stopEffect = composer.L();
            if (stopChanged || stopEffect == empty) {
                // MiningStopper receives the controller, the route and the started state. It is
                // paired with the started value, so a change to MiningStore.started triggers it.
                stopEffect = new MiningStopper(null, navController, routeImpl, startedState);
                composer.g0(stopEffect);
            }
            v0.d_2.f((W3.e) stopEffect, started, composer);
            v0.U_2 selectedTabState = v0.d_2.y(NavTabsHolder.selectedTab, composer);
            String selectedTab = (String) selectedTabState.getValue();
            boolean selectChanged = composer.f(selectedTabState) | composer.f(routeImpl) | composer.h(navController);
            Object selectEffect = composer.L();
            if (selectChanged || selectEffect == empty) {
                // SelectedTabSync watches the same NavTabsHolder.selectedTab that the starting-tab
                // choice above clears.
                selectEffect = new SelectedTabSync(null, navController, routeImpl, selectedTabState);
                composer.g0(selectEffect);
            }
            v0.d_2.f((W3.e) selectEffect, selectedTab, composer);
            composer.X(1729797275);
            androidx.lifecycle.b0_2 owner = g2.b_2.a(composer);
            if (owner == null) {
                // Fails with IllegalStateException when no ViewModelStoreOwner is available.
                // Extras come from the owner when it is an androidx.lifecycle.j_2, and from
                // f2.a_2.b otherwise.
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            C2.s0_2 extras = owner instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) owner).d() : f2.a_2.b;
            androidx.lifecycle.V_2 viewModel = Z3.a_2.e0(X3.w_2.a(ChatViewModel.class), owner, extras, composer);
            composer.p(false);
            ChatViewModel chatViewModel = (ChatViewModel) viewModel;
            androidx.lifecycle.v_2 lifecycleOwner = (androidx.lifecycle.v_2) composer.k(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            boolean observerChanged = composer.h(context) | composer.h(chatViewModel) | composer.h(lifecycleOwner);
            Object observer = composer.L();
            if (observerChanged || observer == empty) {
                // The SwitchTask observer holds the lifecycle owner, the context and the chat view
                // model. It is rebuilt when any of the three changes and is tied to the
                // lifecycleOwner.
                observer = new SwitchTask(lifecycleOwner, context, chatViewModel, 12, false);
                composer.g0(observer);
            }
            v0.d_2.c(lifecycleOwner, (W3.c_2) observer, composer);
            v0.U_2 wipingState = v0.d_2.y(DataWiper.wipingFlow, composer);
            Boolean wiping = (Boolean) wipingState.getValue();
            boolean wipeChanged = composer.f(wipingState) | composer.h(chatViewModel);
            Object wipeEffect = composer.L();
            if (wipeChanged || wipeEffect == empty) {
                // ChatWipeEffect pairs the chat view model with DataWiper.wipingFlow and runs
                // against the current wiping value.
                wipeEffect = new ChatWipeEffect(chatViewModel, wipingState, null);
                composer.g0(wipeEffect);
            }
            v0.d_2.f((W3.e) wipeEffect, wiping, composer);
            Boolean unlocked = (Boolean) v0.d_2.y(VaultKeys.unlocked, composer).getValue();
            boolean sdkChanged = composer.h(context);
            Object sdkEffect = composer.L();
            if (sdkChanged || sdkEffect == empty) {
                // SdkInit is rebuilt only on a context change but is paired with the unlocked
                // value, so changes to VaultKeys.unlocked still reach it.
                sdkEffect = new SdkInit(context, null);
                composer.g0(sdkEffect);
            }
            v0.d_2.f((W3.e) sdkEffect, unlocked, composer);
            // unit is a constant, so the effects paired with it are not triggered again by value
            // changes, only when their object is rebuilt.
            I3.B_2 unit = I3.B_2.a;
            boolean initChanged = composer.h(context);
            Object initEffect = composer.L();
            if (initChanged || initEffect == empty) {
                initEffect = new InitDataTask(context, null);
                composer.g0(initEffect);
            }
            v0.d_2.f((W3.e) initEffect, unit, composer);
            Object assistantEffect = composer.L();
            // assistantEffect reuses initChanged, so both InitDataTask and InitSdkJob are rebuilt
            // together when context changes.
            if (initChanged || assistantEffect == empty) {
                assistantEffect = new InitSdkJob(context);
                composer.g0(assistantEffect);
            }
            // The assistant's settings and whether its model can run on this device, once at the start.
            v0.d_2.f((kotlin.jvm.functions.Function2) assistantEffect, unit, composer);
            Object syncEffect = composer.L();
            // AwaitSyncJob has no change flag. It is built once and reused for the life of this
            // composition.
            if (syncEffect == empty) {
                syncEffect = new AwaitSyncJob(2, null);
                composer.g0(syncEffect);
            }
            v0.d_2.f((W3.e) syncEffect, unit, composer);
            // Received, confirmed and coinbase events each come from their own BlakeWalletSync
            // stream. Each has its own effect, rebuilt when that stream's state object changes.
            v0.U_2 receivedState = v0.d_2.y(BlakeWalletSync.receivedEvents, composer);
            ReceiveEvent received = (ReceiveEvent) receivedState.getValue();
            boolean receivedChanged = composer.f(receivedState);
            Object receivedEffect = composer.L();
            if (receivedChanged || receivedEffect == empty) {
                receivedEffect = new ItemSelectEffect(receivedState, null);
                composer.g0(receivedEffect);
            }
            v0.d_2.f((W3.e) receivedEffect, received, composer);
            v0.U_2 blipState = v0.d_2.y(BlakeWalletSync.confirmedEvents, composer);
            ReceiveEvent blip = (ReceiveEvent) blipState.getValue();
            boolean blipChanged = composer.f(blipState);
            Object blipEffect = composer.L();
            if (blipChanged || blipEffect == empty) {
                blipEffect = new BlipOnValueEffect(blipState, null);
                composer.g0(blipEffect);
            }
            v0.d_2.f((W3.e) blipEffect, blip, composer);
            v0.U_2 powerupState = v0.d_2.y(BlakeWalletSync.coinbaseEvents, composer);
            ReceiveEvent powerup = (ReceiveEvent) powerupState.getValue();
            boolean powerupChanged = composer.f(powerupState);
            Object powerupEffect = composer.L();
            if (powerupChanged || powerupEffect == empty) {
                powerupEffect = new PowerupFeedbackCoroutine(powerupState, null);
                composer.g0(powerupEffect);
            }
            v0.d_2.f((W3.e) powerupEffect, powerup, composer);
            // feedSlotState is only read here and passed on to ToolbarContent at the end.
            v0.U_2 feedSlotState = v0.d_2.y(JobQueue.feedSlotView, composer);
            // MeshDetail runs inside MainScreen with 0, so its address-request content is part of
            // every main-screen composition.
            MeshDetail(0, composer);
            // mentionsAvailable, RentalHolder.rentalTab and GeboHolder.geboSheetOpen are read with
            // getValue directly, not through v0.d_2.y like the other holders.
            v0.c0_2 mentionsAvailable = PushKeyState.mentionsAvailable;
            Boolean mentions = (Boolean) mentionsAvailable.getValue();
            boolean mentionsChanged = composer.f(mentionsAvailable) | composer.f(routeImpl) | composer.h(navController);
            Object mentionsEffect = composer.L();
            if (mentionsChanged || mentionsEffect == empty) {
                mentionsEffect = new ResetChatSharePrompt(mentionsAvailable, routeImpl, navController, null);
                composer.g0(mentionsEffect);
            }
            v0.d_2.f((W3.e) mentionsEffect, mentions, composer);
            v0.U_2 groupsState = v0.d_2.y(GroupSyncManager.groupsFlowHolder, composer);
            String group = (String) groupsState.getValue();
            boolean groupChanged = composer.f(groupsState) | composer.f(routeImpl) | composer.h(navController);
            Object groupEffect = composer.L();
            if (groupChanged || groupEffect == empty) {
                groupEffect = new SaveChatTypeJob(null, navController, routeImpl, groupsState);
                composer.g0(groupEffect);
            }
            // The group effect is paired with two values, the group string and routeImpl, so a
            // change to either one reaches it.
            v0.d_2.g(group, routeImpl, (W3.e) groupEffect, composer);
            v0.c0_2 walletTarget = RentalHolder.rentalTab;
            String walletTargetValue = (String) walletTarget.getValue();
            boolean walletTargetChanged = composer.f(routeImpl) | composer.h(navController);
            Object walletTargetEffect = composer.L();
            if (walletTargetChanged || walletTargetEffect == empty) {
                walletTargetEffect = new MiningSuspendAction(walletTarget, routeImpl, navController, null);
                composer.g0(walletTargetEffect);
            }
            v0.d_2.f((W3.e) walletTargetEffect, walletTargetValue, composer);
            v0.c0_2 syncRequest = GeboHolder.geboSheetOpen;
            Boolean syncRequested = (Boolean) syncRequest.getValue();
            boolean syncRequestChanged = composer.f(routeImpl) | composer.h(navController);
            Object syncRequestEffect = composer.L();
            if (syncRequestChanged || syncRequestEffect == empty) {
                syncRequestEffect = new WalletSaveJob(syncRequest, routeImpl, navController, null);
                composer.g0(syncRequestEffect);
            }
            v0.d_2.f((W3.e) syncRequestEffect, syncRequested, composer);
            v0.U_2 pendingModeState = v0.d_2.y(WalletModeHolder.pendingModeFlow, composer);
            Long pendingMode = (Long) pendingModeState.getValue();
            boolean modeChanged = composer.f(pendingModeState) | composer.f(routeImpl) | composer.h(navController);
            Object modeEffect = composer.L();
            if (modeChanged || modeEffect == empty) {
                modeEffect = new WalletSyncJob(null, navController, routeImpl, pendingModeState);
                composer.g0(modeEffect);
            }
            v0.d_2.f((W3.e) modeEffect, pendingMode, composer);
            v0.U_2 relaysState = v0.d_2.y(WalletManager.relaysState, composer);
            Object setHolder = composer.L();
            // The one-element Set array is created once and then reused. The same array instance
            // reaches every WalletModeCoroutine built later, along with the current relays state.
            if (setHolder == empty) {
                setHolder = new Set[1];
                composer.g0(setHolder);
            }
            Set[] setArr = (Set[]) setHolder;
            Set relays = (Set) relaysState.getValue();
            boolean relaysChanged = composer.h(setArr) | composer.f(relaysState) | composer.h(context);
            Object relaysEffect = composer.L();
            if (relaysChanged || relaysEffect == empty) {
                relaysEffect = new WalletModeCoroutine(setArr, context, relaysState, null);
                composer.g0(relaysEffect);
            }
            v0.d_2.f((W3.e) relaysEffect, relays, composer);
            long background = BlakeTheme.colorBlack;
            // OptionListContent receives the route, keyboardOpen and the controller.
            // ToolbarContent receives the controller, the starting tab str, the context, the chat
            // view model, the route and the feed slot state. The background is black.
            r0.n0.a(null, null, D0.j_2.b(343329693, new OptionListContent(routeImpl, keyboardOpen, navController), composer), null, null, 0, background, 0L, null,
                    D0.j_2.b(1449193063, new ToolbarContent(navController, str, context, chatViewModel, routeImpl, feedSlotState), composer), composer, 805306752);
        }
        v0.j0_2 scope = composer.u();
        if (scope == null) {
            return;
        }
        // The updater keeps i with the tag 0.
        scope.d = new MainScreenUpdater(i, 0);
    }

    /**
     * Navigates to route unless currentRoute already matches it, so repeated calls with the
     * current route leave the back stack untouched.
     */
    public static final void syncSelectedTab(String currentRoute, app.util4.D_2 navController, String route) {
        if (X3.j_2.a(currentRoute, route)) {
            return;
        }
        app.util4.H_2 builder = new app.util4.H_2();
        // The call on builder with navController.f().I runs before builder.d and builder.e are
        // read. The values copied into options below therefore reflect that call.
        builder.a(navController.f().I, new CountingCache$clear$1(21));
        builder.b = true;
        builder.c = true;
        boolean singleTop = builder.b;
        app.util4.F_2 options = builder.a;
        // Both flags set to true on the builder are copied into options.a and options.b. options.d
        // is always false, and popUpTo and its inclusive flag come from builder.d and builder.e.
        options.a = singleTop;
        options.b = builder.c;
        int popUpTo = builder.d;
        boolean popUpToInclusive = builder.e;
        options.c = popUpTo;
        options.d = false;
        options.e = popUpToInclusive;
        app.util4.D_2.k(navController, route, options.a(), 4);
    }

    /**
     * Shows content for a pending address request from MeshRelay.addressRequests, with
     * MeshCleanupAction as its dismiss handler. It draws nothing when J3.m_2.z0 returns null for
     * the list.
     */
    public static final void MeshDetail(int i, v0.o_2 composer) {
        composer.Y(-286441627);
        if (i == 0 && composer.C()) {
            composer.Q();
        } else {
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
            PendingAddressRequest request = (PendingAddressRequest) J3.m_2.z0((List) v0.d_2.y(MeshRelay.addressRequests,
                    composer).getValue());
            // The early return registers its own RecomposeUpdater with 27, because the updater at
            // the end, with 28, is never reached on this path.
            if (request == null) {
                v0.j0_2 scope = composer.u();
                if (scope != null) {
                    scope.d = new RecomposeUpdater(i, 27);
                }
                return;
            }
            Object remembered = composer.L();
            v0.O_2 empty = v0.l_2.a;
            // The coroutine scope is taken from the value read back from the composer, or produced
            // by BlakeHelpers.rememberNode when that value is the empty sentinel.
            n4.c_2 coroutineScope = ((v0.v_2) (remembered == empty ? BlakeHelpers.rememberNode(v0.d_2.C(composer), composer) : remembered)).b;
            boolean requestChanged = composer.f(request);
            Object onDismiss = composer.L();
            // The dismiss handler is rebuilt only when request changes, so each request gets a
            // MeshCleanupAction that holds that same request.
            if (requestChanged || onDismiss == empty) {
                onDismiss = new MeshCleanupAction(request, 0);
                composer.g0(onDismiss);
            }
            // The content holds the request, the coroutine scope, the context and the tag 5.
            // onDismiss is passed alongside it.
            I4.l_2.b((W3.a_2) onDismiss, null, D0.j_2.b(885877806, new ScreenContent(request, coroutineScope, context, 5), composer), composer, 384, 2);
        }
        v0.j0_2 scope = composer.u();
        if (scope == null) {
            return;
        }
        scope.d = new RecomposeUpdater(i, 28);
    }
}
