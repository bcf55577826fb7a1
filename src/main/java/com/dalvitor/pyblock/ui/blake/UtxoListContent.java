/*
 * Draws the body of an output list inside the scope named $this$AnimatedVisibility: one column
 * holding an unspent section, an optional spent summary and a coinbase section. Each section
 * header gets a remembered toggle action built from one of the shared state holders. When their
 * holder reads true, the unspent and coinbase sections list at most 60 rows each. Data comes in
 * once through the constructor; e reads the lists and states on every call and writes nothing to
 * them itself, leaving changes to the click actions it builds.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.blake.BlakeApi;
import java.util.Iterator;
import java.util.List;

public final class UtxoListContent implements W3.f_2 {
    /**
     * Only the count and the first 60 entries of this list are drawn, and the header shows
     * coinbaseBalance rather than a sum over these outputs.
     */
    public final List coinbaseUtxos;
    public final long coinbaseBalance;
    public final List utxos;
    public final long balance;
    /**
     * Spent outputs are never drawn as rows here; they only feed the count and the summed total in
     * the spent header.
     */
    public final List spentUtxos;
    /**
     * Block height handed unchanged to every UtxoRow and to each isCoinbaseLocked check.
     */
    public final int tipHeight;
    /**
     * Read with getValue and unboxed as a Boolean, so this holder and showCoinbase must hold a
     * non-null Boolean.
     */
    public final v0.U_2 showUnspent;
    public final v0.U_2 showCoinbase;
    /**
     * e never reads showSpent; it only passes it on to the row actions, the immature link, the
     * spent header toggle and the coinbase more-text.
     */
    public final v0.U_2 showSpent;

    public UtxoListContent(long balance, List utxos, List spentUtxos, long coinbaseBalance, List coinbaseUtxos, v0.U_2 showUnspent, int tipHeight, v0.U_2 showSpent, v0.U_2 showCoinbase) {
        this.balance = balance;
        this.utxos = utxos;
        this.spentUtxos = spentUtxos;
        this.coinbaseBalance = coinbaseBalance;
        this.coinbaseUtxos = coinbaseUtxos;
        this.showUnspent = showUnspent;
        this.tipHeight = tipHeight;
        this.showSpent = showSpent;
        this.showCoinbase = showCoinbase;
    }

    /**
     * Builds the column node first, then the three sections in order, and closes the node at the
     * very end. Every conditional branch pairs its own W call with a p(false) call, even when it
     * draws nothing, so the two calls stay balanced on each path.
     */
    @Override
    public final Object e(Object scopeArg, Object composerArg, Object changedArg) {
        V.w_2 scope = (V.w_2) scopeArg;
        v0.o_2 composer = (v0.o_2) composerArg;
        ((Integer) changedArg).getClass();
        X3.j_2.f("$this$AnimatedVisibility", scope);
        H0.l_2 modifierCompanion = H0.l_2.a;
        H0.o_2 columnModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F), 0.0F,
                6, 0.0F, 0.0F, 13);
        b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
        int columnKeyHash = composer.P;
        v0.f0_2 columnLocals = composer.m();
        H0.o_2 columnMaterialized = H0.a_2.d(columnModifier, composer);
        g1.k_2.i0.getClass();
        g1.i_2 columnFactory = g1.j_2.b;
        // Starts the column node, whose matching p(true) is the last composer call of the method.
        // The setup that follows passes policy, locals, key hash and the materialized modifier in
        // that order, and the maturity box below repeats the same sequence with its own a0 and
        // p(true).
        composer.a0();
        if (composer.O) {
            composer.l(columnFactory);
        } else {
            composer.j0();
        }
        v0.d_2.X(g1.j_2.f, columnPolicy, composer);
        v0.d_2.X(g1.j_2.e, columnLocals, composer);
        g1.h_2 columnSetKeyHash = g1.j_2.g;
        if (composer.O || !X3.j_2.a(composer.L(), columnKeyHash)) {
            A.n_2.u(columnKeyHash, composer, columnKeyHash, columnSetKeyHash);
        }
        v0.d_2.X(g1.j_2.d, columnMaterialized, composer);
        String unspentTitle = app.util4.L_2.u(2131755756, composer);
        List utxos = this.utxos;
        int unspentCount = utxos.size();
        long unspentColor = BlakeTheme.blue;
        v0.U_2 showUnspent = this.showUnspent;
        boolean unspentExpanded = (Boolean) showUnspent.getValue();
        // A new toggle is built only when L yields the empty marker, and is then handed to g0; on
        // any other value the result of L is cast and used as it is, still bound to showUnspent.
        Object remembered = composer.L();
        v0.O_2 empty = v0.l_2.a;
        if (remembered == empty) {
            remembered = new StateAction2(12, showUnspent);
            composer.g0(remembered);
        }
        W3.a_2 toggleUnspent = (W3.a_2) remembered;
        long balance = this.balance;
        v0.O_2 emptyMarker = empty;
        List unspentList = utxos;
        // The header gets the balance passed in, not a sum over utxos, together with the full list
        // size even though at most 60 rows follow.
        BlakeTextKt.UtxoSectionHeader(unspentTitle, balance, unspentCount, unspentColor, unspentExpanded, toggleUnspent, composer, 196608);
        boolean unspentShown = (Boolean) showUnspent.getValue();
        int tipHeight = this.tipHeight;
        v0.U_2 showSpent = this.showSpent;
        // Every path below sets rowTipHeight to this.tipHeight and spentState to showSpent; the
        // renamed copies never carry a different value, so later code may treat them as those two
        // fields.
        int rowTipHeight;
        v0.U_2 spentState;
        if (unspentShown) {
            composer.W(817881808);
            int listTipHeight;
            v0.o_2 listComposer;
            List shownList;
            v0.U_2 listSpentState;
            // An empty unspent list draws a gray note instead of rows, and the immature-link scan
            // below then finds nothing.
            if (unspentList.isEmpty()) {
                composer.W(817947280);
                String emptyText = app.util4.L_2.u(2131755509, composer);
                p1.H_2 noteStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                long noteColor = BlakeTheme.gray;
                H0.o_2 noteModifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 12, 4, 0.0F, 0.0F, 12);
                listTipHeight = tipHeight;
                v0.o_2 textComposer = composer;
                BlakeTextStyles.StyledText(emptyText, noteModifier, noteColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, textComposer, 48, 0, 65528);
                listComposer = textComposer;
                listComposer.p(false);
                shownList = unspentList;
                listSpentState = showSpent;
            } else {
                v0.U_2 rowSpentState = showSpent;
                listTipHeight = tipHeight;
                listComposer = composer;
                listComposer.W(818164280);
                shownList = unspentList;
                // Only the first 60 outputs get a row.
                for (BlakeApi.Utxo utxo : (List<BlakeApi.Utxo>) J3.m_2.X0(shownList, 60)) {
                    // Unlike the header toggles, a row's action is also rebuilt when f reports a
                    // change for this utxo, so each action is tied to its own output; it passes
                    // showSpent with code 1.
                    boolean changed = listComposer.f(utxo);
                    Object onClick = listComposer.L();
                    v0.U_2 clickState;
                    if (!changed && onClick != emptyMarker) {
                        clickState = rowSpentState;
                    } else {
                        onClick = new SetUtxoAction(utxo, clickState = rowSpentState, 1);
                        listComposer.g0(onClick);
                    }
                    // The third argument is false for unspent rows and true for coinbase rows.
                    BlakeTextKt.UtxoRow(utxo, listTipHeight, false, (W3.a_2) onClick, listComposer, 384);
                    rowSpentState = clickState;
                }
                listSpentState = rowSpentState;
                listComposer.p(false);
            }
            // This scans the whole unspent list, not only the first 60 drawn rows. At most one
            // link is shown: the loop leaves on the first output for which isCoinbaseLocked holds at the
            // tip height.
            immatureNote: {
                if (!shownList.isEmpty()) {
                    for (BlakeApi.Utxo utxo : (List<BlakeApi.Utxo>) shownList) {
                        int currentTip = listTipHeight;
                        if (app.utils.PyblockUtils.isCoinbaseLocked(utxo, currentTip)) {
                            listComposer.W(818508535);
                            String linkText = app.util4.L_2.u(2131758315, listComposer);
                            float rowPadding = BlakeTheme.rowPadding;
                            p1.H_2 linkStyle = BlakeTheme.textStyle(8.0F, u1.z_2.G);
                            long linkColor = BlakeTheme.gold;
                            H0.o_2 linkModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.c(modifierCompanion,
                                    1.0F), 48, 0.0F, 2)), 12, 0.0F, 0.0F, 0.0F, 14);
                            // The link's click action is remembered like the header toggles, with
                            // code 13 on showSpent, and the link text is drawn in gold.
                            Object onClick = listComposer.L();
                            if (onClick == emptyMarker) {
                                onClick = new StateAction2(13, listSpentState);
                                listComposer.g0(onClick);
                            }
                            H0.o_2 clickableModifier = I4.d_2.p(linkModifier, (W3.a_2) onClick);
                            v0.o_2 textComposer = listComposer;
                            spentState = listSpentState;
                            rowTipHeight = currentTip;
                            BlakeTextStyles.StyledText(linkText, clickableModifier, linkColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, linkStyle, textComposer,
                                    0, 0, 65528);
                            composer = textComposer;
                            composer.p(false);
                            break immatureNote;
                        }
                        // No locked output yet: the tip height is carried forward unchanged and
                        // the scan moves on to the next output.
                        listTipHeight = currentTip;
                    }
                }
                // Reached when the list is empty or no output is locked; an empty W and p pair is
                // still emitted so this branch matches the one that drew the link.
                rowTipHeight = listTipHeight;
                spentState = listSpentState;
                composer = listComposer;
                composer.W(818810289);
                composer.p(false);
            }
            // Closes the group opened when the unspent section was found expanded.
            composer.p(false);
        } else {
            // Collapsed unspent section: no rows and no link, only an empty group.
            spentState = showSpent;
            rowTipHeight = tipHeight;
            composer.W(818836081);
            composer.p(false);
        }
        // The spent summary appears only when spentUtxos is non-empty, and it does not depend on
        // any show flag.
        List spentUtxos = this.spentUtxos;
        boolean noSpent = spentUtxos.isEmpty();
        A.c_2 rectangleShape = O0.q_2.a;
        A.c_2 dividerShape;
        if (!noSpent) {
            composer.W(818906761);
            float spacing = 8;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, spacing), composer);
            b0.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.c(modifierCompanion,
                    1.0F), 1), BlakeTheme.dividerColor, rectangleShape), composer, 0);
            String spentTitle = Y4.a_2.l(spacing, 2131756122, modifierCompanion, composer, composer);
            // The total is summed as a long over every spent output's value; for values 1000 and
            // 2500 it is 3500, with a count of 2.
            Iterator iterator = spentUtxos.iterator();
            long spentTotal = 0L;
            while (iterator.hasNext()) {
                spentTotal += ((BlakeApi.Utxo) iterator.next()).getValue();
            }
            int spentCount = spentUtxos.size();
            long headerColor = BlakeTheme.sectionColor;
            Object onToggle = composer.L();
            if (onToggle == emptyMarker) {
                onToggle = new StateAction2(14, spentState);
                composer.g0(onToggle);
            }
            W3.a_2 toggleSpent = (W3.a_2) onToggle;
            dividerShape = rectangleShape;
            // The expanded argument is always false here, and the toggle is remembered with code
            // 14 on showSpent.
            BlakeTextKt.UtxoSectionHeader(spentTitle, spentTotal, spentCount, headerColor, false, toggleSpent, composer, 221184);
            // A smaller gray note at size 7.0 follows the header, and no spent rows are drawn.
            String spentNote = app.util4.L_2.u(2131756123, composer);
            p1.H_2 noteStyle = BlakeTheme.textStyle(7.0F, u1.z_2.C);
            long noteColor = BlakeTheme.gray;
            H0.o_2 noteModifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 12, 2, 0.0F, 0.0F, 12);
            v0.o_2 textComposer = composer;
            BlakeTextStyles.StyledText(spentNote, noteModifier, noteColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, textComposer, 48, 0, 65528);
            composer = textComposer;
            composer.p(false);
        } else {
            dividerShape = rectangleShape;
            composer.W(819467985);
            composer.p(false);
        }
        // The coinbase section starts with the same spacer and divider and is drawn whether or not
        // any list is empty.
        float spacing = 8;
        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, spacing), composer);
        b0.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.c(modifierCompanion,
                1.0F), 1), BlakeTheme.dividerColor, dividerShape), composer, 0);
        String coinbaseTitle = Y4.a_2.l(spacing, 2131755434, modifierCompanion, composer, composer);
        List coinbaseUtxos = this.coinbaseUtxos;
        int coinbaseCount = coinbaseUtxos.size();
        long coinbaseColor = BlakeTheme.sectionColor;
        v0.U_2 showCoinbase = this.showCoinbase;
        boolean coinbaseExpanded = (Boolean) showCoinbase.getValue();
        Object onToggle = composer.L();
        if (onToggle == emptyMarker) {
            onToggle = new StateAction2(15, showCoinbase);
            composer.g0(onToggle);
        }
        W3.a_2 toggleCoinbase = (W3.a_2) onToggle;
        long coinbaseBalance = this.coinbaseBalance;
        List coinbaseList = coinbaseUtxos;
        // Unlike the spent header, this one takes coinbaseBalance from the constructor rather than
        // summing the list.
        BlakeTextKt.UtxoSectionHeader(coinbaseTitle, coinbaseBalance, coinbaseCount, coinbaseColor, coinbaseExpanded, toggleCoinbase, composer, 196608);
        v0.o_2 endComposer;
        if ((Boolean) showCoinbase.getValue()) {
            composer.W(819908123);
            maturityInfo: {
                noMatch: {
                    if (!coinbaseList.isEmpty()) {
                        Iterator iterator = coinbaseList.iterator();
                        BlakeApi.Utxo utxo;
                        // Look for a coinbase output at or above height 973440.
                        do {
                            if (!iterator.hasNext()) {
                                break noMatch;
                            }
                            utxo = (BlakeApi.Utxo) iterator.next();
                        } while (!utxo.getCoinbase() || utxo.getHeight() < 973440);
                        // Reached on the first output that is coinbase and high enough; the scan
                        // stops there, so the maturity box is drawn at most once however many
                        // outputs match.
                        composer.W(2104666679);
                        H0.o_2 boxModifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 12, 4, 0.0F, 0.0F, 12);
                        e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.b, false);
                        int boxKeyHash = composer.P;
                        v0.f0_2 boxLocals = composer.m();
                        H0.o_2 boxMaterialized = H0.a_2.d(boxModifier, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 boxFactory = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(boxFactory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, boxPolicy, composer);
                        v0.d_2.X(g1.j_2.e, boxLocals, composer);
                        g1.h_2 boxSetKeyHash = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), boxKeyHash)) {
                            A.n_2.u(boxKeyHash, composer, boxKeyHash, boxSetKeyHash);
                        }
                        v0.d_2.X(g1.j_2.d, boxMaterialized, composer);
                        WalletScreensKt.CoinbaseMaturityInfo(composer, 0);
                        composer.p(true);
                        break maturityInfo;
                    }
                }
                // Reached by break noMatch when the list is empty or no output qualifies; the
                // p(false) that follows closes either this group or the one opened for the box.
                composer.W(820224881);
            }
            composer.p(false);
            v0.o_2 listComposer;
            List shownList;
            if (coinbaseList.isEmpty()) {
                composer.W(820316827);
                String emptyText = app.util4.L_2.u(2131755541, composer);
                float rowPadding = BlakeTheme.rowPadding;
                p1.H_2 noteStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                long noteColor = BlakeTheme.gray;
                H0.o_2 noteModifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 12, 4, 0.0F, 0.0F, 12);
                v0.o_2 textComposer = composer;
                BlakeTextStyles.StyledText(emptyText, noteModifier, noteColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, textComposer, 48, 0,
                        65528);
                listComposer = textComposer;
                listComposer.p(false);
                shownList = coinbaseList;
            } else {
                listComposer = composer;
                listComposer.W(820520249);
                shownList = coinbaseList;
                for (BlakeApi.Utxo utxo : (List<BlakeApi.Utxo>) J3.m_2.X0(shownList, 60)) {
                    boolean changed = listComposer.f(utxo);
                    Object onClick = listComposer.L();
                    if (changed || onClick == emptyMarker) {
                        // Coinbase rows also hand showSpent, through spentState, to their action,
                        // with code 2 instead of 1.
                        onClick = new SetUtxoAction(utxo, spentState, 2);
                        listComposer.g0(onClick);
                    }
                    BlakeTextKt.UtxoRow(utxo, rowTipHeight, true, (W3.a_2) onClick, listComposer, 384);
                }
                listComposer.p(false);
            }
            // Only the coinbase list shows a count of hidden rows: with 75 outputs, 60 rows are
            // drawn and the text is formatted with 75 - 60 = 15. An empty or short list skips
            // this, since its size is not above 60.
            if (shownList.size() > 60) {
                listComposer.W(820730894);
                String moreText = app.util4.L_2.v(2131758677, new Object[]{shownList.size() - 60}, listComposer);
                float rowPadding = BlakeTheme.rowPadding;
                p1.H_2 linkStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                long linkColor = BlakeTheme.gold;
                H0.o_2 linkModifier = androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.c(modifierCompanion,
                        1.0F), 48, 0.0F, 2));
                Object onClick = listComposer.L();
                if (onClick == emptyMarker) {
                    // The more-text's action uses code 16 on showSpent and is remembered like the
                    // other section actions.
                    onClick = new StateAction2(16, spentState);
                    listComposer.g0(onClick);
                }
                H0.o_2 clickableModifier = I4.d_2.p(linkModifier, (W3.a_2) onClick);
                endComposer = listComposer;
                BlakeTextStyles.StyledText(moreText, clickableModifier, linkColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, linkStyle, endComposer, 0, 0, 65528);
                endComposer.p(false);
            } else {
                endComposer = listComposer;
                endComposer.W(821010545);
                endComposer.p(false);
            }
            endComposer.p(false);
        } else {
            // Collapsed coinbase section: header only, with an empty group in place of the box,
            // the rows and the more-text.
            endComposer = composer;
            endComposer.W(821036337);
            endComposer.p(false);
        }
        // Closes the column node; it must stay the last composer call so that every section group
        // sits inside the column.
        endComposer.p(true);
        return I3.B_2.a;
    }
}
