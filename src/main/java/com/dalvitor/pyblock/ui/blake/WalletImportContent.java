/*
 * Builds one screen section of wallet controls and listings, redrawn from top to bottom each time
 * f is called. The constructor only stores references, and content reads the value holders through
 * getValue() on every pass, so the section always reflects their current values. The section
 * draws, in order: a row with two buttons, a WIF form that opens and closes, a second row with two
 * buttons, an export button shown only when there are wallets, a backup warning, and then seeds
 * followed by ungrouped wallets. Wallets fall into three groups: those whose label passes the
 * "from " check, those whose seed ID matches a saved seed, and the rest. Each click handler is
 * kept in a composer slot and rebuilt only when an input it captured changes.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.canary.SpaceRegistry;
import com.dalvitor.pyblock.data.wallet.SeedInfo;
import com.dalvitor.pyblock.data.wallet.VanityWallet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Adds no state beyond the sixteen references set in the constructor, so every pass of content
 * works from the same holders and lists.
 */
public final class WalletImportContent implements W3.e {
    public final W3.a_2 $onAddWallet;
    public final W3.c_2 $onWalletClick;
    public final n4.c_2 $navigator;
    public final Context $context;
    /**
     * Handed to every seed card's ActionTask, so all seed cards share this one holder.
     */
    public final v0.U_2 $expandedSeeds;
    /**
     * Used in two ways: wrapped by StateSetterLambda for the seed cards, and cast to
     * androidx.compose.runtime.MutableState for each WalletRow. A holder of any other type makes
     * that cast throw ClassCastException.
     */
    public final v0.U_2 $expandedWallets;
    /**
     * Holds a Boolean. When it is true the import button reads "CHECKING…", and it is also
     * captured by ClickActionHandler.
     */
    public final v0.U_2 $isChecking;
    public final v0.U_2 $onCreateSeed;
    public final v0.U_2 $onImportSeed;
    /**
     * Each read casts getValue() to List, and the loops cast its elements to SeedInfo, so it must
     * hold a List of SeedInfo.
     */
    public final v0.U_2 $seeds;
    public final v0.U_2 $selectedSeed;
    public final v0.U_2 $showImportDialog;
    /**
     * Holds a Boolean. True shows the WIF hint, text field, name toggle and import button; false
     * shows only the toggle button.
     */
    public final v0.U_2 $showImportWif;
    /**
     * Raw list whose elements are cast to VanityWallet in each loop. It is read directly rather
     * than through a holder, so a new list needs a new instance of this class.
     */
    public final List $wallets;
    public final v0.U_2 $walletName;
    /**
     * Holds the String shown in the WIF field. Edits come back through StateSetterLambda(5,
     * wifText), and ClickActionHandler also captures it.
     */
    public final v0.U_2 $wifText;

    /**
     * Parameters do not follow field order: list goes to $wallets and actionCallback goes to
     * $onAddWallet. Each value is stored as given, with no copy or null check.
     */
    public WalletImportContent(n4.c_2 $navigator, Context context, List list, W3.c_2 onWalletClick, v0.U_2 $showImportDialog, W3.a_2 actionCallback, v0.U_2 $showImportWif, v0.U_2 $wifText, v0.U_2 $walletName, v0.U_2 $isChecking, v0.U_2 $selectedSeed, v0.U_2 $onCreateSeed, v0.U_2 $onImportSeed, v0.U_2 $seeds, v0.U_2 $expandedSeeds, v0.U_2 $expandedWallets) {
        this.$navigator = $navigator;
        this.$context = context;
        this.$wallets = list;
        this.$onWalletClick = onWalletClick;
        this.$showImportDialog = $showImportDialog;
        this.$onAddWallet = actionCallback;
        this.$showImportWif = $showImportWif;
        this.$wifText = $wifText;
        this.$walletName = $walletName;
        this.$isChecking = $isChecking;
        this.$selectedSeed = $selectedSeed;
        this.$onCreateSeed = $onCreateSeed;
        this.$onImportSeed = $onImportSeed;
        this.$seeds = $seeds;
        this.$expandedSeeds = $expandedSeeds;
        this.$expandedWallets = $expandedWallets;
    }

    @Override
    public final Object f(Object composer, Object num) {
        content((v0.o_2) composer, ((Integer) num).intValue());
        return I3.B_2.a;
    }

    private void content(v0.o_2 composer, int changed) {
        // Only the low two bits of changed are tested. For example, changed = 6 gives 6 & 3 = 2,
        // so if composer.C() also returns true, composer.Q() runs and nothing is drawn. changed =
        // 5 gives 1, so drawing goes ahead.
        if ((changed & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 companion = H0.l_2.a;
            H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(companion, 1.0F);
            // This 10 is reused for the row arrangements, the spacers between sections and the
            // warning box padding. Changing it changes all of them together.
            float spacing = 10;
            b0.g_2 rowArrangement = b0.j_2.g(spacing);
            H0.f_2 horizontalAlignment = H0.b_2.H;
            b0.n0 rowPolicy = b0.m0.b(rowArrangement, horizontalAlignment, composer, 6);
            // Every node below follows the same sequence: read composer.P and composer.m(), build
            // the modifier, call a0, then call l(constructor) if composer.O is set or j0 if it is
            // not. After that come the measure policy, the local map, the key hash and the
            // modifier. Each such node is closed later by composer.p(true).
            int current = composer.P;
            v0.f0_2 localMap = composer.m();
            H0.o_2 rowModifier = H0.a_2.d(fillWidth, composer);
            g1.k_2.i0.getClass();
            g1.i_2 constructor = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            g1.h_2 setMeasurePolicy = g1.j_2.f;
            v0.d_2.X(setMeasurePolicy, rowPolicy, composer);
            g1.h_2 setLocalMap = g1.j_2.e;
            v0.d_2.X(setLocalMap, localMap, composer);
            g1.h_2 setCompositeKeyHash = g1.j_2.g;
            // The key hash is written only when composer.O is set or the value from composer.L()
            // differs from current. If it already matches, the write is skipped.
            if (composer.O || !X3.j_2.a(composer.L(), current)) {
                A.n_2.u(current, composer, current, setCompositeKeyHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, rowModifier, composer);

            // first row: import seed phrase / add wallet
            H0.o_2 color = b0.o0.a(companion, 1.0F);
            H0.g_2 topStart = H0.b_2.b;
            e1.E_2 rememberBox = b0.o_2.e(topStart, false);
            int current2 = composer.P;
            v0.f0_2 localMap2 = composer.m();
            H0.o_2 modifierD2 = H0.a_2.d(color, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, rememberBox, composer);
            v0.d_2.X(setLocalMap, localMap2, composer);
            if (composer.O || !X3.j_2.a(composer.L(), current2)) {
                A.n_2.u(current2, composer, current2, setCompositeKeyHash);
            }
            v0.d_2.X(setModifier, modifierD2, composer);
            String string2 = app.util4.L_2.u(2131755487, composer);
            float fontScale = AppTheme.fontScale;
            long colorAmber = AppTheme.colorAmber;
            Context context = this.$context;
            // Rebuilt when context changes or the slot still holds the empty marker; only context
            // is checked, so a new $showImportDialog holder alone does not rebuild it.
            boolean changed2 = composer.h(context);
            Object importSeedAction = composer.L();
            v0.O_2 empty = v0.l_2.a;
            if (changed2 || importSeedAction == empty) {
                importSeedAction = new SettingsToggleAction(context, this.$showImportDialog, 14, false);
                composer.g0(importSeedAction);
            }
            WalletScreensKt.ActionButton(string2, colorAmber, true, (W3.a_2) importSeedAction, composer, 384, 0);
            // Closes the first box. The second box and then the row itself are closed by the two
            // p(true) calls that follow the add-wallet button.
            composer.p(true);
            H0.o_2 color2 = b0.o0.a(companion, 1.0F);
            e1.E_2 rememberBox2 = b0.o_2.e(topStart, false);
            int current3 = composer.P;
            v0.f0_2 localMap3 = composer.m();
            H0.o_2 modifierD3 = H0.a_2.d(color2, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, rememberBox2, composer);
            v0.d_2.X(setLocalMap, localMap3, composer);
            if (composer.O || !X3.j_2.a(composer.L(), current3)) {
                A.n_2.u(current3, composer, current3, setCompositeKeyHash);
            }
            v0.d_2.X(setModifier, modifierD3, composer);
            String string22 = app.util4.L_2.u(2131755859, composer);
            W3.a_2 onAddWallet = this.$onAddWallet;
            boolean changed3 = composer.f(onAddWallet);
            Object addWalletAction = composer.L();
            if (changed3 || addWalletAction == empty) {
                // Rebuilt when the identity of onAddWallet changes, as checked by composer.f.
                // Otherwise the stored action is reused.
                addWalletAction = new HapticThenRunAction(onAddWallet, 11);
                composer.g0(addWalletAction);
            }
            WalletScreensKt.ActionButton(string22, colorAmber, false, (W3.a_2) addWalletAction, composer, 0, 4);
            composer.p(true);
            composer.p(true);
            // Comes after the row has been closed, so this spacer and the whole WIF section sit
            // outside the first row.
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(companion, spacing), composer);

            // WIF import section
            v0.U_2 showImportWif = this.$showImportWif;
            String wifLabel;
            // Both branches produce a label. The false branch pairs W(-286947587) with p(false) so
            // that the calls made match the other branch, where Y4.a_2.s takes its own number.
            if ((Boolean) showImportWif.getValue()) {
                wifLabel = Y4.a_2.s(composer, -1478917193, 2131755389, composer, false);
            } else {
                composer.W(-286947587);
                composer.p(false);
                wifLabel = "IMPORT WIF";
            }
            // Created only while the slot is empty. It is never rebuilt on later passes, so it
            // keeps the showImportWif holder it first captured.
            Object toggleWifAction = composer.L();
            if (toggleWifAction == empty) {
                toggleWifAction = new StateToggleAction(5, showImportWif);
                composer.g0(toggleWifAction);
            }
            WalletScreensKt.ActionButton(wifLabel, colorAmber, false, (W3.a_2) toggleWifAction, composer, 3072, 4);
            // Read again after the button call rather than reusing the earlier read, so the form
            // follows the holder's value at this point.
            boolean wifVisible = (Boolean) showImportWif.getValue();
            n4.c_2 navigator = this.$navigator;
            if (wifVisible) {
                Y4.a_2.C(spacing, 1398404435, companion, composer, composer);
                String wifHintText = app.util4.L_2.u(2131755573, composer);
                u1.z_2 normalWeight = u1.z_2.C;
                p1.H_2 wifHint = AppTheme.createTextStyle(9.0F, normalWeight);
                BlakeWidgets.text(wifHintText, null, AppTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, wifHint, composer, 0, 0,
                        65530);
                v0.U_2 wifText = this.$wifText;
                String wifValue = (String) wifText.getValue();
                Object setWifAction = composer.L();
                if (setWifAction == empty) {
                    setWifAction = new StateSetterLambda(5, wifText);
                    composer.g0(setWifAction);
                }
                // Shows wifValue, and every edit goes through setWifAction, which writes $wifText.
                // The field never stores the text itself.
                BlakeTextField.field(wifValue, "", null, 0L, null, null, 0.0F, (W3.c_2) setWifAction, composer, 12582960, 124);
                String checkLabel = Y4.a_2.A(6, 2131755720, companion, composer, composer);
                p1.H_2 wifHint2 = AppTheme.createTextStyle(10.0F, normalWeight);
                Object toggleNameAction = composer.L();
                if (toggleNameAction == empty) {
                    toggleNameAction = new StateToggleAction(6, this.$walletName);
                    composer.g0(toggleNameAction);
                }
                // The label is made clickable through I4.d_2.p, with an action that toggles
                // $walletName. Like the WIF toggle, it is created once.
                BlakeWidgets.text(checkLabel, I4.d_2.p(companion, (W3.a_2) toggleNameAction), colorAmber, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        wifHint2, composer, 0, 0, 65528);
                float smallSpacing = 8;
                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(companion, smallSpacing), composer);
                SpaceRegistry instance = SpaceRegistry.INSTANCE;
                // The cyan warning is drawn only while SpaceRegistry.isOpen() returns true. Both
                // branches open with W and close with p(false).
                if (SpaceRegistry.isOpen()) {
                    composer.W(1399030790);
                    String warning = app.util4.L_2.u(2131756432, composer);
                    p1.H_2 warningStyle = AppTheme.createTextStyle(9.0F, normalWeight);
                    BlakeWidgets.text(warning, null, AppTheme.colorCyan, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, warningStyle, composer, 0,
                            0, 65530);
                    Y4.a_2.v(companion, smallSpacing, composer, false);
                } else {
                    composer.W(1399196082);
                    composer.p(false);
                }
                v0.U_2 isChecking = this.$isChecking;
                String importBtn;
                if ((Boolean) isChecking.getValue()) {
                    composer.W(290080817);
                    composer.p(false);
                    importBtn = "CHECKING\u2026";
                } else {
                    // Used only while isChecking is false. During a check the literal "CHECKING…"
                    // replaces it, with its own W and p(false) pair.
                    importBtn = Y4.a_2.s(composer, -1478883596, 2131755162, composer, false);
                }
                long colorBlue = AppTheme.colorBlue;
                // Uses non-short-circuit |, so both composer.h calls run on every pass even when
                // the first already reports a change.
                boolean changed4 = composer.h(navigator) | composer.h(context);
                Object importAction = composer.L();
                if (changed4 || importAction == empty) {
                    // Captures the WIF text, checking flag, dialog flag and selected seed holders.
                    // It is rebuilt only when navigator or context change, not when those holders
                    // change.
                    importAction = new ClickActionHandler(navigator, wifText, isChecking, context, showImportWif, this.$selectedSeed, 2);
                    composer.g0(importAction);
                }
                WalletScreensKt.ActionButton(importBtn, colorBlue, false, (W3.a_2) importAction, composer, 0, 4);
                // Closes the group opened by Y4.a_2.C before the hint. The empty else branch
                // closes its own W(1400894386) instead.
                composer.p(false);
            } else {
                composer.W(1400894386);
                composer.p(false);
            }

            // second row: create seed / import seed
            H0.o_2 color3 = Y4.a_2.e(companion, spacing, composer, companion, 1.0F);
            // A new arrangement is built with the same spacing instead of reusing rowArrangement.
            // Its two boxes and the row close with the three p(true) calls.
            b0.n0 rowPolicy2 = b0.m0.b(b0.j_2.g(spacing), horizontalAlignment, composer, 6);
            int current4 = composer.P;
            v0.f0_2 localMap4 = composer.m();
            H0.o_2 modifierD4 = H0.a_2.d(color3, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, rowPolicy2, composer);
            v0.d_2.X(setLocalMap, localMap4, composer);
            if (composer.O || !X3.j_2.a(composer.L(), current4)) {
                A.n_2.u(current4, composer, current4, setCompositeKeyHash);
            }
            v0.d_2.X(setModifier, modifierD4, composer);
            H0.o_2 color4 = b0.o0.a(companion, 1.0F);
            e1.E_2 rememberBox3 = b0.o_2.e(topStart, false);
            int current5 = composer.P;
            v0.f0_2 localMap5 = composer.m();
            H0.o_2 modifierD5 = H0.a_2.d(color4, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, rememberBox3, composer);
            v0.d_2.X(setLocalMap, localMap5, composer);
            if (composer.O || !X3.j_2.a(composer.L(), current5)) {
                A.n_2.u(current5, composer, current5, setCompositeKeyHash);
            }
            v0.d_2.X(setModifier, modifierD5, composer);
            String string23 = app.util4.L_2.u(2131758228, composer);
            Object createSeedAction = composer.L();
            if (createSeedAction == empty) {
                // Type 7 toggles $onCreateSeed, and it is created once. Type 8 below does the same
                // for $onImportSeed.
                createSeedAction = new StateToggleAction(7, this.$onCreateSeed);
                composer.g0(createSeedAction);
            }
            WalletScreensKt.ActionButton(string23, colorAmber, false, (W3.a_2) createSeedAction, composer, 3072, 4);
            composer.p(true);
            H0.o_2 color5 = b0.o0.a(companion, 1.0F);
            e1.E_2 rememberBox4 = b0.o_2.e(topStart, false);
            int current6 = composer.P;
            v0.f0_2 localMap6 = composer.m();
            H0.o_2 modifierD6 = H0.a_2.d(color5, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, rememberBox4, composer);
            v0.d_2.X(setLocalMap, localMap6, composer);
            if (composer.O || !X3.j_2.a(composer.L(), current6)) {
                A.n_2.u(current6, composer, current6, setCompositeKeyHash);
            }
            v0.d_2.X(setModifier, modifierD6, composer);
            String string24 = app.util4.L_2.u(2131758250, composer);
            Object importSeedStateAction = composer.L();
            if (importSeedStateAction == empty) {
                importSeedStateAction = new StateToggleAction(8, this.$onImportSeed);
                composer.g0(importSeedStateAction);
            }
            WalletScreensKt.ActionButton(string24, colorAmber, false, (W3.a_2) importSeedStateAction, composer, 3072, 4);
            composer.p(true);
            composer.p(true);
            List wallets = this.$wallets;
            boolean noWallets = wallets.isEmpty();
            W3.c_2 onWalletClick = this.$onWalletClick;
            // The export button appears only when the list has at least one wallet. With an empty
            // list only W(1401677074) and p(false) run.
            if (!noWallets) {
                Y4.a_2.C(spacing, 1401412799, companion, composer, composer);
                String bulkExportLabel = app.util4.L_2.u(2131755338, composer);
                long colorCyan2 = AppTheme.colorCyan;
                // Four checks joined with |, so all of them run every pass. Any change in
                // navigator, context, wallets or onWalletClick rebuilds P2.E_2.
                boolean restartGroup = composer.h(navigator) | composer.h(context) | composer.h(wallets) | composer.f(onWalletClick);
                Object exportAction = composer.L();
                if (restartGroup || exportAction == empty) {
                    exportAction = new P2.E_2(navigator, context, wallets, onWalletClick, 20);
                    composer.g0(exportAction);
                }
                WalletScreensKt.ActionButton(bulkExportLabel, colorCyan2, false, (W3.a_2) exportAction, composer, 0, 4);
                composer.p(false);
            } else {
                composer.W(1401677074);
                composer.p(false);
            }
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(companion, 16), composer);

            // wallets whose label marks them as imported
            ArrayList importedWallets = new ArrayList<>();
            Iterator iterator = wallets.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                if (f4.r_2.l0(false, ((VanityWallet) element).getLabel(), "from ")) {
                    importedWallets.add(element);
                }
            }
            v0.O0_2 seeds = this.$seeds;
            Iterable seedList = (List) seeds.getValue();
            // Collected into a Set, so two seeds with the same ID count once in the membership
            // tests below.
            ArrayList seedIdList = new ArrayList<>(J3.n_2.f0(seedList, 10));
            for (SeedInfo info : (Iterable<SeedInfo>) seedList) {
                seedIdList.add(info.getId());
            }
            Set seedIds = J3.m_2.i1(seedIdList);

            // wallets that are neither imported nor derived from a saved seed
            ArrayList standaloneWallets = new ArrayList<>();
            Iterator iterator1 = wallets.iterator();
            while (iterator1.hasNext()) {
                Object element = iterator1.next();
                VanityWallet wallet = (VanityWallet) element;
                // Example: with seed IDs {A, B}, a non-imported wallet with seed ID C or null is
                // standalone, while one with seed ID A is not. Imported wallets are always
                // excluded, whatever their seed ID.
                if (!importedWallets.contains(wallet) && (wallet.getSeedId() == null || !seedIds.contains(wallet.getSeedId()))) {
                    standaloneWallets.add(element);
                }
            }
            // The current value of BackupState.backedUpFlow is read on each pass and passed
            // together with the wallets and seed IDs. Only the IDs of the returned wallets are
            // kept.
            ArrayList unbackedWallets = app.vault.BackupState.filterNotBackedUp(wallets, seedIds, (Set) v0.d_2.y(app.vault.BackupState.backedUpFlow, composer).getValue());
            ArrayList unbackedIds = new ArrayList<>(J3.n_2.f0(unbackedWallets, 10));
            for (VanityWallet wallet : (ArrayList<VanityWallet>) unbackedWallets) {
                unbackedIds.add(wallet.getId());
            }
            Set walletsWithoutBackup = J3.m_2.i1(unbackedIds);
            // The warning box appears only when at least one ID is left. It is padded by spacing,
            // bordered with BlakeBoxShape.instance, and closed by p(true) followed by p(false).
            if (!((Collection) walletsWithoutBackup).isEmpty()) {
                composer.W(1402928668);
                H0.o_2 boxWrapper = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(companion,
                        1.0F), 0.0F, 0.0F, 0.0F, 12, 7);
                float fontScale2 = AppTheme.fontScale;
                long colorCyan3 = AppTheme.colorCyan;
                H0.o_2 modifierG = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(boxWrapper, 1, O0.v_2.b(colorCyan3, 0.5F), BlakeBoxShape.instance), spacing);
                b0.n0 warningPolicy = b0.m0.b(b0.j_2.a, horizontalAlignment, composer, 48);
                int current7 = composer.P;
                v0.f0_2 localMap7 = composer.m();
                H0.o_2 modifierD7 = H0.a_2.d(modifierG, composer);
                g1.k_2.i0.getClass();
                g1.i_2 constructor2 = g1.j_2.b;
                composer.a0();
                if (composer.O) {
                    composer.l(constructor2);
                } else {
                    composer.j0();
                }
                v0.d_2.X(g1.j_2.f, warningPolicy, composer);
                v0.d_2.X(g1.j_2.e, localMap7, composer);
                g1.h_2 setCompositeKeyHash2 = g1.j_2.g;
                if (composer.O || !X3.j_2.a(composer.L(), current7)) {
                    A.n_2.u(current7, composer, current7, setCompositeKeyHash2);
                }
                v0.d_2.X(g1.j_2.d, modifierD7, composer);
                WalletScreensKt.warningIcon(18, composer, 6);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(companion, 8), composer);
                // The ID count goes to L_2.s twice: once as the count and once as the single
                // format argument. For example, 3 IDs gives s(…, 3, {3}, …).
                BlakeWidgets.text(app.util4.L_2.s(2131623936, walletsWithoutBackup.size(), new Object[]{walletsWithoutBackup.size()}, composer), null, colorCyan3, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.createTextStyle(9.0F, u1.z_2.C), composer, 0, 0, 65530);
                composer.p(true);
                composer.p(false);
            } else {
                composer.W(1403349586);
                composer.p(false);
            }
            // The empty text is drawn only when both wallets and seeds are empty. Either branch
            // opens a group with W, and p(false) after the if closes it.
            if (wallets.isEmpty() && ((List) seeds.getValue()).isEmpty()) {
                composer.W(1404477583);
                String noWalletsText = app.util4.L_2.u(2131755501, composer);
                float fontScale3 = AppTheme.fontScale;
                p1.H_2 noWalletsStyle = AppTheme.createTextStyle(10.0F, u1.z_2.C);
                BlakeWidgets.text(noWalletsText, null, AppTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noWalletsStyle, composer, 0, 0,
                        65530);
            } else {
                composer.W(1404572722);
            }
            composer.p(false);
            boolean noSeeds = ((List) seeds.getValue()).isEmpty();
            v0.U_2 expandedWallets = this.$expandedWallets;
            // The seed header is built from the seeds list's size, and one seedCard is drawn per
            // entry inside W(-1478703416). That group closes with p(false) after the loop, before
            // the spacer.
            if (!noSeeds) {
                composer.W(1404617858);
                String seedsHeader = app.util4.L_2.v(2131755050, new Object[]{((List) seeds.getValue()).size()}, composer);
                float fontScale4 = AppTheme.fontScale;
                p1.H_2 seedsHeaderStyle = AppTheme.createTextStyle(11.0F, u1.z_2.G);
                BlakeWidgets.text(seedsHeader, null, AppTheme.colorOrange, 0L, null, null, null, z.c_2.B(3), null, null, 0L, 0, false, 0, 0, null, seedsHeaderStyle, composer,
                        12582912, 0, 65402);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(companion, 8), composer);
                composer.W(-1478703416);
                for (SeedInfo seed : (List<SeedInfo>) seeds.getValue()) {
                    boolean changed5 = composer.h(seed);
                    Object seedAction = composer.L();
                    if (changed5 || seedAction == empty) {
                        // Rebuilt whenever this seed object changes, so each card's action stays
                        // bound to its own seed and the shared $expandedSeeds.
                        seedAction = new ActionTask(seed, 10, this.$expandedSeeds);
                        composer.g0(seedAction);
                    }
                    W3.a_2 walletClick = (W3.a_2) seedAction;
                    Object setExpandedAction = composer.L();
                    if (setExpandedAction == empty) {
                        setExpandedAction = new StateSetterLambda(4, expandedWallets);
                        composer.g0(setExpandedAction);
                    }
                    // Receives the full wallets list, not a filtered one. Wallets tied to a seed
                    // are never added to standaloneWallets, which is why they are left out of the
                    // rows below.
                    BlakeWidgets.seedCard(seed, wallets, onWalletClick, walletClick, (W3.c_2) setExpandedAction, composer, 24576);
                }
                composer.p(false);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(companion, spacing), composer);
                composer.p(false);
            } else {
                composer.W(1405002258);
                composer.p(false);
            }
            // The whole group is skipped only when both lists are empty. If either one has
            // entries, the header and its rows are drawn.
            if (standaloneWallets.isEmpty() && importedWallets.isEmpty()) {
                composer.W(1406171826);
                composer.p(false);
            } else {
                composer.W(1405096467);
                Object[] countArgs = new Object[1];
                int standaloneCount = standaloneWallets.size();
                // The header count is the sum of both groups. For example, 3 standalone and 2
                // imported wallets pass 5 as the only argument.
                countArgs[0] = importedWallets.size() + standaloneCount;
                String importedCount = app.util4.L_2.v(2131755053, countArgs, composer);
                float fontScale5 = AppTheme.fontScale;
                p1.H_2 standaloneCountStyle = AppTheme.createTextStyle(11.0F, u1.z_2.G);
                BlakeWidgets.text(importedCount, null, AppTheme.colorOrange, 0L, null, null, null, z.c_2.B(3), null, null, 0L, 0, false, 0, 0, null, standaloneCountStyle, composer,
                        12582912, 0, 65402);
                String standaloneDesc = app.util4.L_2.u(2131755054, composer);
                p1.H_2 standaloneDescStyle = AppTheme.createTextStyle(8.0F, u1.z_2.C);
                BlakeWidgets.text(standaloneDesc, null, AppTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, standaloneDescStyle, composer, 0, 0,
                        65530);
                float smallSpacing = 8;
                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(companion, smallSpacing), composer);
                composer.W(-1478684723);
                for (VanityWallet wallet : (ArrayList<VanityWallet>) standaloneWallets) {
                    // Each row gets the shared holder cast to MutableState, the set of IDs without
                    // backup, and the click callback. Standalone rows come first, in list order.
                    WalletScreensKt.WalletRow((androidx.compose.runtime.MutableState) expandedWallets, walletsWithoutBackup, onWalletClick, context, wallet, composer, 0);
                }
                composer.p(false);
                // The imported sub-header and its rows follow the standalone rows. They are drawn
                // only when importedWallets has entries, and the sub-header shows that count.
                if (!importedWallets.isEmpty()) {
                    composer.W(1405502660);
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(companion, 6), composer);
                    String orphanedCount = app.util4.L_2.v(2131755644, new Object[]{importedWallets.size()}, composer);
                    float fontScale6 = AppTheme.fontScale;
                    p1.H_2 orphanedCountStyle = AppTheme.createTextStyle(10.0F, u1.z_2.G);
                    BlakeWidgets.text(orphanedCount, null, AppTheme.colorOrange, 0L, null, null, null, z.c_2.B(2), null, null, 0L, 0, false, 0, 0, null, orphanedCountStyle,
                            composer, 12582912, 0, 65402);
                    String orphanedDesc = app.util4.L_2.u(2131755590, composer);
                    p1.H_2 orphanedDescStyle = AppTheme.createTextStyle(8.0F, u1.z_2.C);
                    BlakeWidgets.text(orphanedDesc, null, AppTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, orphanedDescStyle, composer, 0,
                            0, 65530);
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(companion, smallSpacing), composer);
                    for (VanityWallet wallet2 : (ArrayList<VanityWallet>) importedWallets) {
                        WalletScreensKt.WalletRow((androidx.compose.runtime.MutableState) expandedWallets, walletsWithoutBackup, onWalletClick, context, wallet2, composer, 0);
                    }
                    composer.p(false);
                } else {
                    composer.W(1406161906);
                    composer.p(false);
                }
                // Closes the W(1405096467) group opened for the wallet listing.
                composer.p(false);
            }
        }
    }
}
