/*
 * Two-argument callback whose variant picks what it draws with the composer passed as the first
 * argument. Variant 0 calls BlakeTextStyles.SeedSelector and the default calls
 * BlakeComponents.ConfirmDialog, each with the stored fields cast to the types those calls take.
 * Variant 1, made by the Utxo constructor, builds one BlakeComponents.ListRow for a Utxo. Its
 * title comes from a saved label, a sender taken from a note, or a string resource chosen by
 * coinbase. Its subtitle shows the height and a stored or shortened address name, alongside an
 * icon, the amount, and confirmations counted against the tip height held in number.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.blake.BlakeApi;
import com.dalvitor.pyblock.data.wallet.SeedInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util4.AppUtils;

public final class UtxoRow implements W3.e {
    public final int variant;
    /**
     * In variant 1, item is the Utxo and notes maps address to note. names maps address to name,
     * number is the tip height, labels is a state whose value maps utxo id to label, and onSelect
     * is the state given to SelectUtxo.
     */
    public final Object item;
    public final Object notes;
    public final Object names;
    public final int number;
    public final Object labels;
    public final Object onSelect;

    /**
     * Variant is the last argument; the callback is stored in onSelect and composeValue in labels,
     * the reverse of their argument order.
     */
    public UtxoRow(Object obj, Object obj2, Object obj3, W3.a_2 actionCallback, I3.e composeValue, int i2, int i3) {
        this.variant = i3;
        this.item = obj;
        this.notes = obj2;
        this.names = obj3;
        this.onSelect = actionCallback;
        this.labels = composeValue;
        this.number = i2;
    }

    /**
     * Always builds variant 1, with mutableState as the label source and mutableState2 as the
     * selection target.
     */
    public UtxoRow(BlakeApi.Utxo utxo, LinkedHashMap linkedHashMap, LinkedHashMap linkedHashMap2, int i2, v0.U_2 mutableState, v0.U_2 mutableState2) {
        this.variant = 1;
        this.item = utxo;
        this.notes = linkedHashMap;
        this.names = linkedHashMap2;
        this.number = i2;
        this.labels = mutableState;
        this.onSelect = mutableState2;
    }

    @Override
    public final Object f(Object o, Object o1) {
        switch (this.variant) {
            case 0: {
                v0.o_2 composer = (v0.o_2) o;
                // The lowest bit of number is forced on before the value goes through v0.d_2.b0;
                // o1 is not used in this branch.
                int updatedFlags = v0.d_2.b0(this.number | 1);
                BlakeTextStyles.SeedSelector((SeedInfo) item, (List) notes, (W3.c_2) names, (W3.a_2) onSelect, (W3.c_2) labels, composer, updatedFlags);
                return I3.B_2.a;
            }
            case 1: {
                v0.o_2 composer = (v0.o_2) o;
                // When the low two bits of o1 equal 2 and composer.C() returns true, only
                // composer.Q() runs and the row is not built; for example o1 = 6 gives 6 & 3 = 2.
                if ((((Integer) o1).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    Map value = (Map) ((v0.U_2) labels).getValue();
                    BlakeApi.Utxo utxo = (BlakeApi.Utxo) item;
                    // Labels are keyed by utxo id. A missing label, or one for which f4.k_2.D0
                    // returns true, becomes null so it cannot win the title.
                    String label = (String) value.get(utxo.getId());
                    String displayName = null;
                    if (label == null || f4.k_2.D0(label)) {
                        label = null;
                    }
                    String address = utxo.getAddress();
                    // Notes are keyed by address, not by id, so every output at one address shares
                    // the same note.
                    String note = (String) ((LinkedHashMap) notes).get(address);
                    // Notes of the form "from X" name the sender
                    String sender;
                    if (note != null) {
                        // A note is kept only when f4.r_2.l0(false, note, "from ") returns true;
                        // the sender is then what f4.k_2.J0 returns for that note and prefix.
                        if (!f4.r_2.l0(false, note, "from ")) {
                            note = null;
                        }
                        if (note != null) {
                            sender = f4.k_2.J0(note, "from ");
                        } else {
                            sender = null;
                        }
                    } else {
                        sender = null;
                    }
                    String title;
                    if (label != null) {
                        title = "\u25c8 ".concat(label);
                    } else {
                        title = null;
                    }
                    // Title priority is the label first, then the sender formatted into a string
                    // resource, then a resource chosen by utxo.getCoinbase(). For example, no
                    // label and no matching note leads to the coinbase-based default.
                    if (title == null) {
                        // Every path opens groups with W and closes each with p(false), counting
                        // the shared p(false) after this if/else, so group nesting stays balanced
                        // whichever title source wins.
                        composer.W(-2130053986);
                        if (sender == null) {
                            composer.W(-2130053987);
                            composer.p(false);
                            title = null;
                        } else {
                            composer.W(-2130053986);
                            title = app.util4.L_2.v(2131758666, new Object[]{sender}, composer);
                            composer.p(false);
                        }
                    } else {
                        composer.W(-1177090975);
                    }
                    composer.p(false);
                    if (title == null) {
                        composer.W(-1177087580);
                        title = app.util4.L_2.u(utxo.getCoinbase() ? 2131758676 : 2131758683, composer);
                    } else {
                        composer.W(-1177090866);
                    }
                    composer.p(false);
                    String address1 = utxo.getAddress();
                    // A name that is missing, or for which D0 returns true, falls back to
                    // AddressFormat.shorten(10, 8, address).
                    String name = (String) ((LinkedHashMap) names).get(address1);
                    if (name != null) {
                        if (!f4.k_2.D0(name)) {
                            displayName = name;
                        }
                        if (displayName == null) {
                            displayName = AddressFormat.shorten(10, 8, utxo.getAddress());
                        }
                    } else {
                        displayName = AddressFormat.shorten(10, 8, utxo.getAddress());
                    }
                    int tipHeight = this.number;
                    // The confirmation count and the isConfirmed check below both use the same
                    // tipHeight taken from number.
                    int confirmations = AppUtils.confirmationsOf(utxo, tipHeight);
                    U0.e icon;
                    if (utxo.getCoinbase()) {
                        // Build the cached icon vector on first use
                        icon = i2.e.c;
                        if (icon == null) {
                            // The icon is assembled from five paths, each added to the builder
                            // with its own fill of O0.v_2.b, and stored in i2.e.c so later
                            // coinbase rows skip this block.
                            U0.d_2 builder = new U0.d_2("Outlined.ViewInAr", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                    96);
                            int fillType = U0.F_2.a;
                            long black;
                            O0.S_2 fill1 = new O0.S_2(black = O0.v_2.b);
                            A4.p_2 path1 = new A4.p_2(2);
                            path1.q(3.0F, 4.0F);
                            path1.j(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
                            path1.n(2.0F);
                            path1.v(1.0F);
                            path1.m(4.0F);
                            path1.i(2.34F, 1.0F, 1.0F, 2.34F, 1.0F, 4.0F);
                            path1.w(2.0F);
                            path1.n(2.0F);
                            path1.v(4.0F);
                            path1.g();
                            U0.d_2.a(builder, path1.b, fill1);
                            O0.S_2 fill2 = new O0.S_2(black);
                            A4.p_2 path2 = new A4.p_2(2);
                            path2.q(3.0F, 20.0F);
                            path2.w(-2.0F);
                            path2.m(1.0F);
                            path2.w(2.0F);
                            path2.j(0.0F, 1.66F, 1.34F, 3.0F, 3.0F, 3.0F);
                            path2.n(2.0F);
                            path2.w(-2.0F);
                            path2.m(4.0F);
                            path2.i(3.45F, 21.0F, 3.0F, 20.55F, 3.0F, 20.0F);
                            path2.g();
                            U0.d_2.a(builder, path2.b, fill2);
                            O0.S_2 fill3 = new O0.S_2(black);
                            A4.p_2 path3 = new A4.p_2(2);
                            path3.q(20.0F, 1.0F);
                            path3.n(-2.0F);
                            path3.w(2.0F);
                            path3.n(2.0F);
                            path3.j(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                            path3.w(2.0F);
                            path3.n(2.0F);
                            path3.v(4.0F);
                            path3.i(23.0F, 2.34F, 21.66F, 1.0F, 20.0F, 1.0F);
                            path3.g();
                            U0.d_2.a(builder, path3.b, fill3);
                            O0.S_2 fill4 = new O0.S_2(black);
                            A4.p_2 path4 = new A4.p_2(2);
                            path4.q(21.0F, 20.0F);
                            path4.j(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
                            path4.n(-2.0F);
                            path4.w(2.0F);
                            path4.n(2.0F);
                            path4.j(1.66F, 0.0F, 3.0F, -1.34F, 3.0F, -3.0F);
                            path4.w(-2.0F);
                            path4.n(-2.0F);
                            path4.v(20.0F);
                            path4.g();
                            U0.d_2.a(builder, path4.b, fill4);
                            O0.S_2 fill5 = new O0.S_2(black);
                            A4.p_2 path5 = new A4.p_2(2);
                            path5.q(19.0F, 14.87F);
                            path5.v(9.13F);
                            path5.j(0.0F, -0.72F, -0.38F, -1.38F, -1.0F, -1.73F);
                            path5.p(-5.0F, -2.88F);
                            path5.j(-0.31F, -0.18F, -0.65F, -0.27F, -1.0F, -0.27F);
                            path5.s(-0.69F, 0.09F, -1.0F, 0.27F);
                            path5.o(6.0F, 7.39F);
                            path5.i(5.38F, 7.75F, 5.0F, 8.41F, 5.0F, 9.13F);
                            path5.w(5.74F);
                            path5.j(0.0F, 0.72F, 0.38F, 1.38F, 1.0F, 1.73F);
                            path5.p(5.0F, 2.88F);
                            path5.j(0.31F, 0.18F, 0.65F, 0.27F, 1.0F, 0.27F);
                            path5.s(0.69F, -0.09F, 1.0F, -0.27F);
                            path5.p(5.0F, -2.88F);
                            path5.i(18.62F, 16.25F, 19.0F, 15.59F, 19.0F, 14.87F);
                            path5.g();
                            path5.q(11.0F, 17.17F);
                            path5.p(-4.0F, -2.3F);
                            path5.w(-4.63F);
                            path5.p(4.0F, 2.33F);
                            path5.v(17.17F);
                            path5.g();
                            path5.q(12.0F, 10.84F);
                            path5.o(8.04F, 8.53F);
                            path5.o(12.0F, 6.25F);
                            path5.p(3.96F, 2.28F);
                            path5.o(12.0F, 10.84F);
                            path5.g();
                            path5.q(17.0F, 14.87F);
                            path5.p(-4.0F, 2.3F);
                            path5.w(-4.6F);
                            path5.p(4.0F, -2.33F);
                            path5.v(14.87F);
                            path5.g();
                            U0.d_2.a(builder, path5.b, fill5);
                            icon = builder.b();
                            i2.e.c = icon;
                        }
                    } else {
                        // Outputs that are not coinbase use the icon returned by h4.b_2.n()
                        // instead.
                        icon = h4.b_2.n();
                    }
                    float spacing = BlakeTheme.spacing;
                    long accent = BlakeTheme.accent;
                    // The subtle colour marks a title that came from the default resource, since
                    // only then are both label and sender null.
                    long titleColor = label == null && sender == null ? BlakeTheme.subtle : BlakeTheme.primaryText;
                    // The subtitle formats the height with an empty first argument, then appends a
                    // separator and displayName.
                    String subtitle = app.util4.L_2.v(2131755193, new Object[]{"", utxo.getHeight()}, composer) + " \u00b7 "
                            + displayName;
                    // Amount text is a plus sign, then BlakeTheme.formatAmount of the value, then
                    // a fixed suffix.
                    String amountText = "+" + BlakeTheme.formatAmount(utxo.getValue()) + " \u16d2";
                    String confirmationsText = app.util4.L_2.v(2131755253, new Object[]{String.valueOf(confirmations)}, composer);
                    // Status text colour is accent for confirmed outputs and BlakeTheme.pending
                    // otherwise.
                    long statusColor = AppUtils.isConfirmed(utxo, tipHeight) ? accent : BlakeTheme.pending;
                    // The click handler is rebuilt only when composer.f(utxo) returns true or
                    // composer.L() returns v0.l_2.a, and the new SelectUtxo is handed to g0.
                    // Otherwise the object from L() is reused.
                    boolean utxoChanged = composer.f(utxo);
                    Object onClick = composer.L();
                    if (utxoChanged || onClick == v0.l_2.a) {
                        onClick = new SelectUtxo(utxo, (v0.U_2) onSelect, 0);
                        composer.g0(onClick);
                    }
                    // onClick is cast to W3.a_2 because L() returns Object; accent is passed both
                    // before the title and after the amount text.
                    BlakeComponents.ListRow(icon, accent, title, titleColor, subtitle, amountText, accent, confirmationsText,
                            statusColor, false, (W3.a_2) onClick, composer, 0, 0, 512);
                }
                return I3.B_2.a;
            }
            default: {
                v0.o_2 composer = (v0.o_2) o;
                int updatedFlags = v0.d_2.b0(this.number | 1);
                // In this branch item, notes and names are Strings, and onSelect and labels are
                // both callbacks.
                BlakeComponents.ConfirmDialog((String) item, (String) notes, (String) names, (W3.a_2) onSelect, (W3.a_2) labels, composer, updatedFlags);
                return I3.B_2.a;
            }
        }
    }
}
