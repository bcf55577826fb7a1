/*
 * Lays out a wallet summary: a cyan title, rows for name, available, pending, locked and their
 * total, two notes, a divider, and a row holding two equal-weight action buttons. The composer
 * passed to f receives each piece in order, and the row's setup calls must come before its two
 * buttons. Both button handlers are cached in the composer and rebuilt only when their cached slot
 * is empty or, for the second one, when a tracked input changed. The second button's label depends
 * on the current value of expanded.
 */
package com.dalvitor.pyblock.ui.blake;

import app.actions.StateResetAction;
import androidx.compose.material3.CoreUtils;

import java.util.Locale;

public final class WalletDetailsCard implements W3.e {
    public final n4.c_2 onAction;
    public final ScreenDependencies session;
    public final long available;
    public final long pending;
    public final long locked;
    public final v0.U_2 transactionCount;
    public final String walletName;
    public final String address;
    public final String alias;
    public final v0.U_2 expanded;
    public final v0.U_2 copied;
    public final String chainId;
    public final String hash;
    public final String keyPath;
    public final String memo;
    public final v0.U_2 visible;
    public final v0.U_2 editing;
    public final v0.U_2 selected;
    public final v0.U_2 pinned;

    /**
     * Stores all nineteen arguments unchanged, with no null or range checks, so f renders whatever
     * values the caller supplied.
     */
    public WalletDetailsCard(String walletName, long available, long pending, long locked, v0.U_2 transactionCount, n4.c_2 onAction, ScreenDependencies session, String address, String alias, String chainId, String hash, String keyPath, String memo, v0.U_2 expanded, v0.U_2 copied, v0.U_2 visible, v0.U_2 editing, v0.U_2 selected, v0.U_2 pinned) {
        this.walletName = walletName;
        this.available = available;
        this.pending = pending;
        this.locked = locked;
        this.transactionCount = transactionCount;
        this.onAction = onAction;
        this.session = session;
        this.address = address;
        this.alias = alias;
        this.chainId = chainId;
        this.hash = hash;
        this.keyPath = keyPath;
        this.memo = memo;
        this.expanded = expanded;
        this.copied = copied;
        this.visible = visible;
        this.editing = editing;
        this.selected = selected;
        this.pinned = pinned;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2)composerArg;
        if((((Integer)changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        }
        else {
            String title = app.util4.L_2.u(2131756163, composer);
            float spacing = AppTheme.spacing;
            p1.H_2 titleStyle = AppTheme.createTextStyle(11.0f, u1.z_2.G);
            long cyan = AppTheme.colorCyan;
            BlakeTextStyles.styledText(title, null, cyan, 0L, null, null, null, CoreUtils.packInt(2), null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 12582912, 0, 65402);
            String nameLabel = app.util4.L_2.u(2131756272, composer);
            long amber = AppTheme.colorAmber;
            // Has two slots, filled at different points: the wallet name goes in here, and the
            // formatted available amount is added later just before the first note. Both must be
            // set before that note's string is built.
            Object[] summaryArgs = new Object[2];
            String walletName = this.walletName;
            summaryArgs[0] = walletName;
            BlakeTextKt.infoRow(nameLabel, walletName, amber, composer, 0, 0);
            String availableLabel = app.util4.L_2.u(2131756079, composer);
            long available = this.available;
            BlakeTextKt.infoRow(availableLabel, AppTheme.formatCoins(available).concat(" \u16d2"), 0L, composer, 0, 4);
            String pendingLabel = app.util4.L_2.u(2131756138, composer);
            Object[] pendingArgs = new Object[2];
            long pending = this.pending;
            pendingArgs[0] = AppTheme.formatCoins(pending);
            v0.U_2 transactionCount = this.transactionCount;
            // The state value must be a Number, or the cast throws. It is reduced to a long and
            // shown as a decimal string, so 3 becomes "3".
            pendingArgs[1] = String.valueOf(((Number)transactionCount.getValue()).longValue());
            BlakeTextKt.infoRow(pendingLabel, app.util4.L_2.v(2131756283, pendingArgs, composer), 0L, composer, 0, 4);
            String lockedLabel = app.util4.L_2.u(2131756269, composer);
            Object[] lockedArgs = new Object[1];
            long locked = this.locked;
            lockedArgs[0] = AppTheme.formatCoins(locked);
            BlakeTextKt.infoRow(lockedLabel, app.util4.L_2.v(2131756284, lockedArgs, composer), 0L, composer, 0, 4);
            // The total adds the three raw longs before formatting. For example, available 500,
            // pending 200 and locked 100 format as 800. A sum past Long.MAX_VALUE wraps silently.
            BlakeTextKt.infoRow(app.util4.L_2.u(2131756084, composer), AppTheme.formatCoins(available + pending + locked).concat(" \u16d2"), cyan, composer, 0, 0);
            summaryArgs[1] = AppTheme.formatCoins(available);
            BlakeTextKt.noteText(app.util4.L_2.v(2131756164, summaryArgs, composer), 0L, composer, 0, 2);
            BlakeTextKt.noteText(app.util4.L_2.u(2131756165, composer), 0L, composer, 0, 2);
            SettingsDialogs.Divider(0, composer);
            b0.g_2 arrangement = b0.j_2.g(10);
            H0.l_2 modifier = H0.l_2.a;
            b0.n0 rowPolicy = b0.m0.b(arrangement, H0.b_2.H, composer, 6);
            // The composite key and local map are read before the row node is created, so they are
            // the ones written into that node below.
            int compositeKey = composer.P;
            v0.f0_2 localMap = composer.m();
            H0.o_2 rowModifier = H0.a_2.d(modifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            // Exactly one of l(nodeFactory) and j0() runs, chosen by composer.O.
            if(composer.O) {
                composer.l(nodeFactory);
            }
            else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, rowPolicy, composer);
            v0.d_2.X(g1.j_2.e, localMap, composer);
            g1.h_2 setCompositeKey = g1.j_2.g;
            // A.n_2.u runs only when composer.O is set or the stored value does not match the key
            // read earlier.
            if(composer.O || !X3.j_2.a(composer.L(), compositeKey)) {
                A.n_2.u(compositeKey, composer, compositeKey, setCompositeKey);
            }
            v0.d_2.X(g1.j_2.d, rowModifier, composer);
            String firstButtonLabel = app.util4.L_2.u(2131756114, composer);
            long orange = AppTheme.colorOrange;
            H0.o_2 firstButtonModifier = b0.o0.a(modifier, 1.0f);
            Object resetAction = composer.L();
            v0.O_2 empty = v0.l_2.a;
            v0.U_2 expanded = this.expanded;
            v0.U_2 copied = this.copied;
            // The reset handler is built once, from index 14 and the expanded and copied states,
            // and reused on later passes while the cached slot is not v0.l_2.a.
            if(resetAction == empty) {
                resetAction = new StateResetAction(14, expanded, copied);
                composer.g0(resetAction);
            }
            BlakeTextKt.actionButton(24576, 8, orange, firstButtonModifier, ((W3.a_2)resetAction), firstButtonLabel, composer, false);
            String secondButtonLabel;
            // The label is read at the moment of rendering. A change to expanded selects the other
            // branch, each of which opens its own composer group.
            if(((Boolean)expanded.getValue()).booleanValue()) {
                composer.W(-1049589452);
                composer.p(false);
                secondButtonLabel = "\u2026";
            }
            else {
                composer.W(-310952320);
                Object[] nameArgs = new Object[1];
                // Locale.ROOT keeps the uppercase form independent of the device language, so
                // "wallet" always becomes "WALLET".
                X3.j_2.e("toUpperCase(...)", nameArgs[0] = walletName.toUpperCase(Locale.ROOT));
                secondButtonLabel = app.util4.L_2.v(2131756083, nameArgs, composer);
                composer.p(false);
            }
            H0.o_2 secondButtonModifier = b0.o0.a(modifier, 1.0f);
            n4.c_2 scope = this.onAction;
            // Uses non-short-circuit "|" so every check call runs in order. The inputs checked are
            // onAction, session, address, alias, chainId, available, pending, hash, keyPath and
            // memo.
            boolean changed = composer.h(scope);
            ScreenDependencies session = this.session;
            changed = changed | composer.h(session);
            String address = this.address;
            changed = changed | composer.f(address);
            String alias = this.alias;
            changed = changed | composer.f(alias);
            String chainId = this.chainId;
            changed = changed | composer.f(chainId) | composer.e(available) | composer.e(pending);
            String hash = this.hash;
            changed = changed | composer.f(hash);
            String keyPath = this.keyPath;
            changed = changed | composer.f(keyPath);
            String memo = this.memo;
            changed = changed | composer.f(memo);
            Object retryAction = composer.L();
            // A fresh RetryAction captures the current field values and replaces the cached one.
            // Otherwise the previously stored instance is passed to the button, along with the
            // values it captured.
            if(changed || retryAction == empty) {
                v0.U_2 editing = this.editing;
                v0.U_2 selected = this.selected;
                v0.U_2 pinned = this.pinned;
                v0.U_2 visible = this.visible;
                retryAction = new RetryAction(scope, expanded, visible, session, address, chainId, available, pending, hash, keyPath, memo, alias, transactionCount, editing, copied, selected, pinned);
                composer.g0(retryAction);
            }
            BlakeTextKt.actionButton(3072, 0, amber, secondButtonModifier, ((W3.a_2)retryAction), secondButtonLabel, composer, true);
            composer.p(true);
        }
        return I3.B_2.a;
    }
}
