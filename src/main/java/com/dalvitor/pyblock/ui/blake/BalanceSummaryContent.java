/*
 * Draws a balance and coin-selection section on each composition pass. In order it emits a header,
 * a text field bound to the input state, an optional balance line, a chip row bound to
 * selectedAmount, a line with the summed coin amounts and the coin count, an optional warning, and
 * a toggle button. State values are read with getValue() every pass. Each callback is kept in the
 * composer's L()/g0() slot, so a new one is built only when none is stored yet or, for the button,
 * when highlighted changes.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.ArrayList;
import java.util.List;

public final class BalanceSummaryContent implements W3.e {
    public final long balanceSats;
    /**
     * Only tested against null below; its elements are never read here.
     */
    public final ArrayList warnings;
    public final boolean highlighted;
    public final v0.U_2 input;
    public final v0.U_2 selectedAmount;
    public final v0.U_2 utxos;
    public final v0.U_2 onAmountChanged;
    public final v0.U_2 onToggle;

    public BalanceSummaryContent(long balanceSats, ArrayList warnings, boolean highlighted, v0.U_2 input, v0.U_2 selectedAmount, v0.U_2 utxos, v0.U_2 onAmountChanged, v0.U_2 onToggle) {
        this.balanceSats = balanceSats;
        this.warnings = warnings;
        this.highlighted = highlighted;
        this.input = input;
        this.selectedAmount = selectedAmount;
        this.utxos = utxos;
        this.onAmountChanged = onAmountChanged;
        this.onToggle = onToggle;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        // When the low two bits of the changed flags equal 2 and composer.C() returns true, only
        // composer.Q() runs and nothing below is emitted.
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            ChatComponents.SectionHeader(app.util4.L_2.u(2131756080, composer), composer, 0);
            v0.U_2 inputState = this.input;
            String str = (String) inputState.getValue();
            float textUnit = BlakeTheme.textUnit;
            u1.z_2 weight = u1.z_2.C;
            p1.H_2 textStyle = p1.H_2.a(BlakeTheme.textStyle(13.0f, weight), BlakeTheme.textColor, 0L, null, null, 0L, null, 0, 0L, null, null, 16777214);
            O0.S_2 solidColor = new O0.S_2(BlakeTheme.accentColor);
            h0.d0_2 keyboardOptions = new h0.d0_2(0, null, 3, 123);
            H0.o_2 fieldModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(androidx.compose.foundation.layout.c_2.c(H0.l_2.a,
                    1.0f), 1, BlakeTheme.borderColor, ComposableSingletons.fieldShape), 10);
            // The setter lambda is built only when composer.L() returns the v0.l_2.a sentinel,
            // then passed to g0; otherwise the object L() returned is used as the value-change
            // callback.
            Object onValueChange = composer.L();
            v0.O_2 empty = v0.l_2.a;
            if (onValueChange == empty) {
                onValueChange = new StateSetterLambda(13, inputState);
                composer.g0(onValueChange);
            }
            h0.k_2.a(str, (W3.c_2) onValueChange, fieldModifier, false, false, textStyle, keyboardOptions, null, true, 0, 0, null, null, null, solidColor,
                    D0.j_2.b(-1912591229, new app.actions.SettingsLambda(16, inputState), composer), composer, 102236208, 196608, 16024);
            long balance = this.balanceSats;
            long totalSats = 0L;
            // A zero or negative balance emits no line. For example, a balance of 1500 is shown as
            // "= " plus formatSats(1500) plus the trailing symbol.
            if (balance > 0L) {
                composer.W(1622534042);
                String strConcat = A.n_2.z("= ", BlakeTheme.formatSats(balance), " \u16d2");
                p1.H_2 textStyle2 = BlakeTheme.textStyle(9.0f, weight);
                BlakeTextKt.showText(strConcat, null, BlakeTheme.secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer, 0, 0,
                        65530);
            } else {
                composer.W(1622628220);
            }
            // Each branch above calls W once, so this single p(false) follows exactly one W call
            // on either path.
            composer.p(false);
            List listOf = Z3.a_2.E(new Long[]{1L, 2L, 5L, 10L});
            v0.U_2 amountState = this.selectedAmount;
            long amount = ((Number) amountState.getValue()).longValue();
            Object onSelect = composer.L();
            if (onSelect == empty) {
                onSelect = new StateSetterLambda(14, amountState);
                composer.g0(onSelect);
            }
            ChatComponents.ChipRow(listOf, amount, (W3.c_2) onSelect, composer, 390);
            v0.O0_2 utxoState = this.utxos;
            Iterable utxoList = (List) utxoState.getValue();
            X3.j_2.c(utxoList);
            // Sums every coin's amount; coins of 1000 and 2500 give totalSats 3500, and the line
            // below also receives the count "2".
            for (com.dalvitor.pyblock.data.blake.Coin coin : (Iterable<com.dalvitor.pyblock.data.blake.Coin>) utxoList) {
                totalSats += coin.amount;
            }
            Object[] summaryArgs = new Object[2];
            summaryArgs[0] = BlakeTheme.formatSats(totalSats);
            List utxoList2 = (List) utxoState.getValue();
            X3.j_2.c(utxoList2);
            summaryArgs[1] = String.valueOf(utxoList2.size());
            ChatComponents.SectionValue(app.util4.L_2.v(2131756099, summaryArgs, composer), 0L, composer, 0, 2);
            // The warning appears only above 546 with no warnings list. For example, a balance of
            // 547 with null warnings shows it, while 546, or any non-null list, does not.
            if (balance > 546L && this.warnings == null) {
                composer.W(329446591);
                ChatComponents.SectionValue(app.util4.L_2.u(2131756143, composer), BlakeTheme.warningColor, composer, 0, 0);
            } else {
                composer.W(1622964508);
            }
            composer.p(false);
            String buttonText = app.util4.L_2.u(2131756163, composer);
            boolean highlight = this.highlighted;
            // Highlighted buttons use the accent colour, others the muted colour.
            long buttonColor = highlight ? BlakeTheme.accentColor : BlakeTheme.mutedColor;
            boolean highlightChanged = composer.g(highlight);
            Object onClick = composer.L();
            // The click handler captures highlight, so it is rebuilt when composer.g(highlight)
            // reports a change as well as when the slot is still empty.
            if (highlightChanged || onClick == empty) {
                onClick = new PeerSettingsAction(highlight, this.onAmountChanged, this.onToggle, 2);
                composer.g0(onClick);
            }
            ChatComponents.showToggle(3072, 4, buttonColor, null, (W3.a_2) onClick, buttonText, composer, true);
        }
        return I3.B_2.a;
    }
}
