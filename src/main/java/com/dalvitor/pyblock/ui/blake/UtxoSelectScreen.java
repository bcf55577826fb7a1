/*
 * Draws a coin-control screen for picking unspent outputs and a fee rate, and rebuilds the whole
 * layout from the fifteen values in its fields each time f runs. If primaryText, or else
 * fallbackText, holds a message, f shows only that message and a close button wired to onClick.
 * Otherwise an empty visibleUtxos gives a single notice. A non-empty one gives a header, a capped
 * list of toggleable rows, fee choices, a size-based fee estimate and a send button. Clicks go to
 * action objects stored through the composer and built from the same state holders, so rows, rate
 * buttons and send share the selection, loading, rate, note and pending-transaction state.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import actions.StateAction;
import core.AppUtils;
import app.utils.PyblockUtils;

import com.dalvitor.pyblock.R;
import com.dalvitor.pyblock.data.blake.BlakeApi;
import com.dalvitor.pyblock.data.blake.PreparedTx;
import com.dalvitor.pyblock.data.blake.UtxoMaturity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Implements W3.e through its single override f(Object, Object), where all drawing happens. Every
 * field is final, so anything that changes between calls to f has to come from the values held in
 * the v0.U_2 holders.
 */
public final class UtxoSelectScreen implements W3.e {
    /**
     * Click handler for the close button shown with a primary or fallback message; the list layout
     * never uses it.
     */
    public final W3.a_2 onClick;
    /**
     * Coins offered for selection. They decide between the empty notice and the list, and they
     * feed the select-all action and the row loop.
     */
    public final List visibleUtxos;
    /**
     * Chain height passed to every unconfirmed, spendable, lock and confirmation check, and one of
     * the select-all action's change flags.
     */
    public final int tipHeight;
    /**
     * Holder whose value is read as a Set and tested with contains(utxo.getId()) to mark rows as
     * selected. It is passed to the select-all, second header and row actions.
     */
    public final v0.U_2 selectedIds;
    /**
     * Holder of a Boolean. While it is true, the send button is disabled and shows a fixed label.
     * Row, rate, send and confirm actions all receive it.
     */
    public final v0.U_2 isLoading;
    /**
     * Handed unchanged to the send and confirm actions and tracked among their change flags; f
     * itself never calls it.
     */
    public final n4.c_2 api;
    /**
     * Coins that the header counts and sums, and that the size estimate, fee remainder and send
     * button use. It is a separate list from visibleUtxos.
     */
    public final ArrayList allUtxos;
    /**
     * Holder of an I3.k_2 whose b field is read as a String name and whose n field is read as a
     * Boolean. A null value hides the fee details and disables send.
     */
    public final v0.U_2 feeSelection;
    /**
     * Holder of a String drawn in the alert color under the fee details when non-null.
     */
    public final v0.U_2 errorMessage;
    /**
     * Holder of a Number compared against each of the rates 2, 5, 10 and 20 to highlight one. It
     * is also the multiplier of the fee estimate.
     */
    public final v0.U_2 feeRate;
    /**
     * Holder of a String shown in the alert color above the send button when non-null; it is also
     * passed to the send and confirm actions.
     */
    public final v0.U_2 note;
    /**
     * Holder of a PreparedTx; a non-null value makes f add the confirmation dialog.
     */
    public final v0.U_2 pendingTx;
    /**
     * Passed to the send and confirm actions and tracked in both sets of change flags.
     */
    public final Context context;
    /**
     * Holder of a String. When it is non-null, it replaces the coin list with its message and
     * selects the first title, the amber color and the extra body line.
     */
    public final v0.U_2 primaryText;
    /**
     * Holder of a String used only when primaryText is null. It still replaces the list, but it
     * picks the second title and color and shows no body line.
     */
    public final v0.U_2 fallbackText;

    /**
     * Stores the fifteen arguments as given. The parameter order differs from the field order, so
     * callers must follow this signature, not the field list.
     */
    public UtxoSelectScreen(W3.a_2 onClick, List visibleUtxos, ArrayList allUtxos, n4.c_2 api, Context context, v0.U_2 primaryText, v0.U_2 fallbackText, v0.U_2 selectedIds, int tipHeight, v0.U_2 isLoading, v0.U_2 feeSelection, v0.U_2 errorMessage, v0.U_2 feeRate, v0.U_2 note, v0.U_2 pendingTx) {
        this.onClick = onClick;
        this.visibleUtxos = visibleUtxos;
        this.allUtxos = allUtxos;
        this.api = api;
        this.context = context;
        this.primaryText = primaryText;
        this.fallbackText = fallbackText;
        this.selectedIds = selectedIds;
        this.tipHeight = tipHeight;
        this.isLoading = isLoading;
        this.feeSelection = feeSelection;
        this.errorMessage = errorMessage;
        this.feeRate = feeRate;
        this.note = note;
        this.pendingTx = pendingTx;
    }

    /**
     * Builds the screen from the fields on every call. obj is cast to the composer and obj2 to an
     * Integer, whose low two bits, together with composer.C(), decide whether the body runs at
     * all.
     */
    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // When the low two bits of obj2 equal 2 and composer.C() is true, only composer.Q() runs
        // and nothing below is drawn. For example, obj2 = 6 (6 & 3 = 2) can take this path; obj2 =
        // 7 (7 & 3 = 3) cannot.
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            // The title and instruction lines are drawn first on every drawing path, before the
            // message, empty or list branch is chosen.
            String title = app.util4.L_2.u(R.string.utxo_select_title, composer);
            float fontScale = BlakeTheme.fontScale;
            u1.z_2 normalWeight = u1.z_2.C;
            p1.H_2 textStyle = BlakeTheme.createTextStyle(9.0F, normalWeight);
            BlakeTextStyles.styledText(title, null, BlakeTheme.colorSlate, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
            H0.l_2 modifier = H0.l_2.a;
            float smallGap = 4;
            String selectUtxosInstruction = Y4.a_2.l(smallGap, R.string.utxo_select_coin_control, modifier, composer, composer);
            p1.H_2 sharedPxResUnscaled = BlakeTheme.createTextStyle(8.0F, normalWeight);
            long colorGray = BlakeTheme.colorGray;
            BlakeTextStyles.styledText(selectUtxosInstruction, null, colorGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, sharedPxResUnscaled, composer, 0, 0, 65530);
            float sectionGap = 12;
            // Spacer of height 12, reused after the message text and after the note.
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, sectionGap), composer);
            v0.U_2 primaryState = this.primaryText;
            String primaryValue = (String) primaryState.getValue();
            v0.U_2 fallbackState = this.fallbackText;
            // Chooses the message: primaryText wins when non-null, otherwise fallbackText is used.
            // If both are null, the list branch runs instead.
            String primary = primaryValue == null ? (String) fallbackState.getValue() : primaryValue;
            if (primary != null) {
                composer.W(-1586463718);
                int titleKey;
                int titleRes;
                // The title choice tests primaryText alone, so a message that came only from
                // fallbackText always gets the second title and the dim color.
                if ((String) primaryState.getValue() != null) {
                    titleKey = 1057202892;
                    titleRes = R.string.utxo_select_change_ban_title;
                } else {
                    titleKey = 1057204160;
                    titleRes = R.string.utxo_select_change_coldstart_allow_title;
                }
                String subscript = Y4.a_2.B(composer, titleKey, titleRes, composer, false);
                p1.H_2 createTextStyle = BlakeTheme.createTextStyle(12.0F, u1.z_2.G);
                BlakeTextStyles.styledText(subscript, null, (String) primaryState.getValue() != null ? BlakeTheme.colorAmber : BlakeTheme.colorDim, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, createTextStyle, composer, 0, 0, 65530);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 6), composer);
                // The extra body line is drawn only for a primaryText message. Each branch makes a
                // W call with its own key and then reaches the shared p(false), so the call shape
                // is the same either way.
                if ((String) primaryState.getValue() != null) {
                    composer.W(-1586168164);
                    BlakeTextStyles.styledText(app.util4.L_2.u(R.string.utxo_select_change_ban_body, composer), null, colorGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, BlakeTheme.createTextStyle(8.0F, normalWeight), composer, 0, 0, 65530);
                } else {
                    composer.W(-1586080713);
                }
                composer.p(false);
                p1.H_2 createTextStyle2 = BlakeTheme.createTextStyle(8.0F, normalWeight);
                BlakeTextStyles.styledText(primary, null, BlakeTheme.colorOrange, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, createTextStyle2, composer, 0, 0, 65530);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, sectionGap), composer);
                // displayLabel receives the same message string. The close button after it is
                // always enabled (true) and calls onClick.
                SettingsDialogs.displayLabel(primary, composer, 0);
                WalletScreensKt.ActionButton(Y4.a_2.l(14, R.string.button_close, modifier, composer, composer), BlakeTheme.colorCyan, true, onClick, composer, 384, 0);
                composer.p(false);
            } else {
                composer.W(-1585759305);
                composer.p(false);
                // With no message, visibleUtxos decides between the empty notice in the final else
                // branch and the full list layout.
                List visibleUtxos = this.visibleUtxos;
                if (!visibleUtxos.isEmpty()) {
                    composer.W(-1585596617);
                    composer.p(false);
                    // Full-width, vertically centered header row. It is built with the sequence
                    // repeated for every row and column in this method: a measure policy, the key
                    // hash and context, l(nodeFactory) when composer.O is set or j0() otherwise,
                    // then the X setters.
                    H0.o_2 headerRowModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                    H0.f_2 centerVertically = H0.b_2.I;
                    b0.n0 rememberBoxMeasurePolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                    int currentCompositeKeyHashCode = composer.P;
                    v0.f0_2 compositionContext = composer.m();
                    H0.o_2 composedModifier = H0.a_2.d(headerRowModifier, composer);
                    g1.i_2 nodeFactory = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(g1.j_2.f, rememberBoxMeasurePolicy, composer);
                    v0.d_2.X(g1.j_2.e, compositionContext, composer);
                    g1.h_2 setKeyHash = g1.j_2.g;
                    // The key-hash step runs when composer.O is true or when the value read by
                    // composer.L() differs from currentCompositeKeyHashCode, so a node with an
                    // unchanged hash skips it.
                    if (composer.O || !X3.j_2.a(composer.L(), currentCompositeKeyHashCode)) {
                        A.n_2.u(currentCompositeKeyHashCode, composer, currentCompositeKeyHashCode, setKeyHash);
                    }
                    v0.d_2.X(g1.j_2.d, composedModifier, composer);
                    ArrayList allUtxos = this.allUtxos;
                    // Sums allUtxos, not visibleUtxos. For values 5000, 3000 and 2000, the header
                    // gets a count of 3 and formatCoins(10000).
                    long totalValue = 0L;
                    for (BlakeApi.Utxo utxo : (ArrayList<BlakeApi.Utxo>) allUtxos) {
                        totalValue += utxo.getValue();
                    }
                    Object[] headerArgs = new Object[2];
                    headerArgs[0] = allUtxos.size();
                    float fontScale2 = BlakeTheme.fontScale;
                    headerArgs[1] = BlakeTheme.formatCoins(totalValue);
                    String formatStacked = app.util4.L_2.v(R.string.utxo_select_list_header, headerArgs, composer);
                    u1.z_2 boldWeight = u1.z_2.G;
                    BlakeTextKt.bodyText(formatStacked, BlakeTheme.createTextStyle(9.0F, boldWeight), BlakeTheme.colorSlate, b0.o0.a(modifier, 1.0F), 0L, null, 0.0F, composer, 0, 112);
                    String selectTitle = app.util4.L_2.u(R.string.utxo_select_all, composer);
                    p1.H_2 createTextStyle4 = BlakeTheme.createTextStyle(9.0F, boldWeight);
                    long cyanColor = BlakeTheme.colorCyan;
                    float buttonHeight = 40;
                    H0.o_2 selectHeight = androidx.compose.foundation.layout.c_2.g(modifier, buttonHeight, 0.0F, 2);
                    float buttonPadding = 8;
                    H0.o_2 modifierI = androidx.compose.foundation.layout.a_2.i(selectHeight, buttonPadding, 0.0F, 2);
                    v0.U_2 selectedIds = this.selectedIds;
                    // Change flags for the select-all action are selectedIds, visibleUtxos and
                    // tipHeight. A change in any of them, or an empty slot on the first run,
                    // rebuilds the action; otherwise the stored instance is reused.
                    boolean zH = composer.f(selectedIds) | composer.h(visibleUtxos);
                    int tipHeight = this.tipHeight;
                    boolean zD = zH | composer.d(tipHeight);
                    Object selectAllAction = composer.L();
                    v0.O_2 emptySlot = v0.l_2.a;
                    if (zD || selectAllAction == emptySlot) {
                        // The trailing 2 is passed to StateAction as given; the fee-rate buttons
                        // use a three-argument StateAction constructor instead.
                        selectAllAction = new StateAction(visibleUtxos, tipHeight, selectedIds, 2);
                        composer.g0(selectAllAction);
                    }
                    BlakeTextKt.bodyText(selectTitle, createTextStyle4, cyanColor, I4.d_2.p(modifierI, (W3.a_2) selectAllAction), 0L, null, 0.0F, composer, 0, 112);
                    // Second header label, drawn in orange with the same height of 40 and
                    // horizontal padding of 8 as select-all. Its action is built from selectedIds
                    // alone and is rebuilt only when that holder changes.
                    String warnPathA = app.util4.L_2.u(R.string.utxo_select_warn_before_fee, composer);
                    p1.H_2 createTextStyle9 = BlakeTheme.createTextStyle(9.0F, boldWeight);
                    long orangeColor = BlakeTheme.colorOrange;
                    H0.o_2 modifierC = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.g(modifier, buttonHeight, 0.0F, 2), buttonPadding, 0.0F, 2);
                    boolean zF = composer.f(selectedIds);
                    Object clearAction = composer.L();
                    if (zF || clearAction == emptySlot) {
                        clearAction = new SplitTxBottomSheet(5, selectedIds);
                        composer.g0(clearAction);
                    }
                    BlakeTextKt.bodyText(warnPathA, createTextStyle9, orangeColor, I4.d_2.p(modifierC, (W3.a_2) clearAction), 0L, null, 0.0F, composer, 0, 112);
                    // Ends the header row before the spacer and the coin rows.
                    composer.p(true);
                    float rowGap = 6;
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, rowGap), composer);
                    composer.W(1057264075);
                    // At most 200 coins are listed
                    Iterator iterator = J3.m_2.X0(visibleUtxos, 200).iterator();
                    v0.U_2 isLoading = this.isLoading;
                    while (iterator.hasNext()) {
                        BlakeApi.Utxo utxo = (BlakeApi.Utxo) iterator.next();
                        String locked;
                        // Finds the lock reason by testing in order: unconfirmed, immature, spent
                        // in mempool, then not spendable, and the first match sets the text.
                        // Mempool-spent and non-spendable coins share the locked string, and null
                        // means the row has no lock reason.
                        if (PyblockUtils.isUnconfirmed(utxo, tipHeight)) {
                            locked = AppUtils.getString(R.string.utxo_select_unconfirmed);
                        } else {
                            UtxoMaturity maturity = UtxoMaturity.instance;
                            locked = UtxoMaturity.isImmature(utxo) ? AppUtils.getString(R.string.utxo_select_immature)
                                    : utxo.getSpentInMempool() ? AppUtils.getString(R.string.utxo_select_locked)
                                    : !PyblockUtils.isSpendable(utxo, tipHeight) ? AppUtils.getString(R.string.utxo_select_locked) : null;
                        }
                        // A row counts as selected only when its id is in the Set held by
                        // selectedIds at draw time. Selected rows get a border from colorCyan
                        // passed through O0.v_2.b with 0.6; the others get colorAmberFaint.
                        boolean sendRequest = ((Set) selectedIds.getValue()).contains(utxo.getId());
                        H0.o_2 modifierK = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), 0.0F, 0.0F, 0.0F, rowGap, 7);
                        float oldFontScale2 = BlakeTheme.fontScale;
                        H0.o_2 modifierL = I4.d_2.l(modifierK, 1, sendRequest ? O0.v_2.b(BlakeTheme.colorCyan, 0.6F) : BlakeTheme.colorAmberFaint, BlakeBoxShape.instance);
                        // The toggle action is rebuilt when the lock reason, selectedIds, the
                        // selected flag or the coin itself changes, so each row's action holds
                        // that row's current locked and sendRequest values.
                        boolean zF5 = composer.f(locked) | composer.f(selectedIds) | composer.g(sendRequest) | composer.f(utxo);
                        Object toggleAction = composer.L();
                        if (zF5 || toggleAction == emptySlot) {
                            // Each row gets its own BlakeActionTask, built from its lock reason,
                            // selected flag and coin together with the shared isLoading and
                            // selectedIds holders.
                            toggleAction = new BlakeActionTask(locked, sendRequest, utxo, isLoading, selectedIds);
                            composer.g0(toggleAction);
                        }
                        H0.o_2 modifierP = I4.d_2.p(modifierL, (W3.a_2) toggleAction);
                        float itemPadding = 10;
                        H0.o_2 itemModifier = androidx.compose.foundation.layout.a_2.g(modifierP, itemPadding);
                        b0.n0 rememberBoxMeasurePolicy3 = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                        int currentCompositeKeyHashCode3 = composer.P;
                        v0.f0_2 compositionContext3 = composer.m();
                        H0.o_2 composedModifier3 = H0.a_2.d(itemModifier, composer);
                        g1.i_2 itemNodeFactory = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(itemNodeFactory);
                        } else {
                            composer.j0();
                        }
                        g1.h_2 setMeasurePolicy = g1.j_2.f;
                        v0.d_2.X(setMeasurePolicy, rememberBoxMeasurePolicy3, composer);
                        g1.h_2 setLocals = g1.j_2.e;
                        v0.d_2.X(setLocals, compositionContext3, composer);
                        g1.h_2 setItemKeyHash = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), currentCompositeKeyHashCode3)) {
                            A.n_2.u(currentCompositeKeyHashCode3, composer, currentCompositeKeyHashCode3, setItemKeyHash);
                        }
                        g1.h_2 setModifier = g1.j_2.d;
                        v0.d_2.X(setModifier, composedModifier3, composer);
                        // Picks one of three symbol strings: the first whenever locked is
                        // non-null, whatever the selection; otherwise the second when selected and
                        // the third when not. Locked rows also draw the symbol and amount in gray.
                        String symbol = locked != null ? "\u2013" : sendRequest ? "\u2611" : "\u2610";
                        float oldFontScale3 = BlakeTheme.fontScale;
                        u1.z_2 itemWeight = u1.z_2.C;
                        BlakeTextKt.bodyText(symbol, BlakeTheme.createTextStyle(14.0F, itemWeight), locked != null ? BlakeTheme.colorGray : BlakeTheme.colorCyan, null, 0L, null, 0.0F, composer, 0, 120);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, itemPadding), composer);
                        H0.o_2 modifierA2 = b0.o0.a(modifier, 1.0F);
                        // Column built on b0.o0.a(modifier, 1.0F), holding the amount, status,
                        // optional lock reason and shortened address.
                        b0.x rememberColumnMeasurePolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                        int currentCompositeKeyHashCode5 = composer.P;
                        v0.f0_2 compositionContext5 = composer.m();
                        H0.o_2 composedModifier5 = H0.a_2.d(modifierA2, composer);
                        composer.a0();
                        if (composer.O) {
                            composer.l(itemNodeFactory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(setMeasurePolicy, rememberColumnMeasurePolicy, composer);
                        v0.d_2.X(setLocals, compositionContext5, composer);
                        if (composer.O || !X3.j_2.a(composer.L(), currentCompositeKeyHashCode5)) {
                            A.n_2.u(currentCompositeKeyHashCode5, composer, currentCompositeKeyHashCode5, setItemKeyHash);
                        }
                        v0.d_2.X(setModifier, composedModifier5, composer);
                        // The amount is formatCoins of the coin value with a fixed suffix
                        // appended.
                        String displayStr = BlakeTheme.formatCoins(utxo.getValue()).concat(" \u16d2");
                        p1.H_2 amountStyle = BlakeTheme.createTextStyle(11.0F, u1.z_2.G);
                        BlakeTextStyles.styledText(displayStr, null, locked != null ? BlakeTheme.colorGray : BlakeTheme.colorSlate, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, amountStyle, composer, 0, 0, 65530);
                        // The status falls back from lockLabel to confirmationLabel to the empty
                        // string, so styledText never receives null here.
                        String status = PyblockUtils.lockLabel(utxo, tipHeight);
                        if (status == null) {
                            status = PyblockUtils.confirmationLabel(utxo, tipHeight);
                            if (status == null) {
                                status = "";
                            }
                        }
                        p1.H_2 statusStyle = BlakeTheme.createTextStyle(8.0F, itemWeight);
                        BlakeTextStyles.styledText(status, null, BlakeTheme.colorDim, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65530);
                        // The lock-reason line appears only for locked rows; both branches reach
                        // the p(false) below.
                        if (locked != null) {
                            composer.W(1267841350);
                            p1.H_2 lockedStyle = BlakeTheme.createTextStyle(8.0F, itemWeight);
                            BlakeTextStyles.styledText(locked, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, lockedStyle, composer, 0, 0, 65530);
                        } else {
                            composer.W(1267893244);
                        }
                        composer.p(false);
                        // Address shortened with truncateMiddle(10, 8, ...) and drawn at the
                        // smallest text size used here, 7.0.
                        String shortAddress = WalletScreensKt.truncateMiddle(10, 8, utxo.getAddress());
                        p1.H_2 addressStyle = BlakeTheme.createTextStyle(7.0F, itemWeight);
                        BlakeTextStyles.styledText(shortAddress, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, addressStyle, composer, 0, 0, 65530);
                        // These two p(true) calls end the column and then the row begun for this
                        // coin, in the reverse order of opening.
                        composer.p(true);
                        composer.p(true);
                    }
                    // Ends the group begun with W(1057264075) before the loop.
                    composer.p(false);
                    float sectionPadding = 10;
                    // Fee section heading, drawn in orange with the same style and extra arguments
                    // as the fee-rate heading further down.
                    String feeSectionTitle = Y4.a_2.l(sectionPadding, 2131758323, modifier, composer, composer);
                    float fontScale3 = BlakeTheme.fontScale;
                    u1.z_2 headingWeight = u1.z_2.G;
                    p1.H_2 feeSectionStyle = BlakeTheme.createTextStyle(9.0F, headingWeight);
                    long headingColor = BlakeTheme.colorOrange;
                    BlakeTextStyles.styledText(feeSectionTitle, null, headingColor, 0L, null, null, null, z.c_2.B(2), null, null, 0L, 0, false, 0, 0, null, feeSectionStyle, composer, 12582912, 0, 65402);
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, smallGap), composer);
                    v0.U_2 feeSelection = this.feeSelection;
                    // Fee details appear only when feeSelection holds a value: its b field as the
                    // name, and its n flag choosing between two hint strings.
                    I3.k_2 fee = (I3.k_2) feeSelection.getValue();
                    if (fee == null) {
                        composer.W(-1583151183);
                        composer.p(false);
                    } else {
                        composer.W(-1583151182);
                        String feeName = (String) fee.b;
                        boolean feeFlag = (Boolean) fee.n;
                        u1.z_2 feeWeight = u1.z_2.C;
                        p1.H_2 feeNameStyle = BlakeTheme.createTextStyle(9.0F, feeWeight);
                        BlakeTextStyles.styledText(feeName, null, BlakeTheme.colorSlate, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, feeNameStyle, composer, 0, 0, 65530);
                        String feeHint = app.util4.L_2.u(feeFlag ? 2131758324 : 2131758325, composer);
                        p1.H_2 feeHintStyle = BlakeTheme.createTextStyle(8.0F, feeWeight);
                        BlakeTextStyles.styledText(feeHint, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, feeHintStyle, composer, 0, 0, 65530);
                        composer.p(false);
                    }
                    // The error text comes from the errorMessage holder; a null value leaves this
                    // spot empty.
                    String error = (String) errorMessage.getValue();
                    if (error == null) {
                        composer.W(-1582909352);
                        composer.p(false);
                    } else {
                        composer.W(-1582909351);
                        p1.H_2 errorStyle = BlakeTheme.createTextStyle(8.0F, u1.z_2.C);
                        BlakeTextStyles.styledText(error, null, BlakeTheme.colorAlert, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle, composer, 0, 0, 65530);
                        composer.p(false);
                    }
                    String feeRateTitle = Y4.a_2.l(sectionPadding, 2131758312, modifier, composer, composer);
                    p1.H_2 feeRateTitleStyle = BlakeTheme.createTextStyle(9.0F, headingWeight);
                    BlakeTextStyles.styledText(feeRateTitle, null, headingColor, 0L, null, null, null, z.c_2.B(2), null, null, 0L, 0, false, 0, 0, null, feeRateTitleStyle, composer, 12582912, 0, 65402);
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, smallGap), composer);
                    // Full-width row for the rate buttons. Each button's base modifier is
                    // b0.o0.a(modifier, 1.0F), the same call used for the header text and each
                    // row's column.
                    H0.o_2 feeRowModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                    b0.n0 feeRowPolicy = b0.m0.b(b0.j_2.a, H0.b_2.H, composer, 0);
                    int feeRowKeyHash = composer.P;
                    v0.f0_2 feeRowContext = composer.m();
                    H0.o_2 feeRowComposed = H0.a_2.d(feeRowModifier, composer);
                    g1.i_2 feeRowFactory = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(feeRowFactory);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(g1.j_2.f, feeRowPolicy, composer);
                    v0.d_2.X(g1.j_2.e, feeRowContext, composer);
                    g1.h_2 setFeeRowKeyHash = g1.j_2.g;
                    if (composer.O || !X3.j_2.a(composer.L(), feeRowKeyHash)) {
                        A.n_2.u(feeRowKeyHash, composer, feeRowKeyHash, setFeeRowKeyHash);
                    }
                    v0.d_2.X(g1.j_2.d, feeRowComposed, composer);
                    composer.W(817531056);
                    // Fixed rate choices of 2, 5, 10 and 20; only 2 gets a label with extra text
                    // after its number.
                    Iterator rateIterator = Z3.a_2.E(new Integer[]{2, 5, 10, 20}).iterator();
                    v0.U_2 feeRate = this.feeRate;
                    while (rateIterator.hasNext()) {
                        int rate = ((Number) rateIterator.next()).intValue();
                        String rateLabel = rate == 2 ? "2\u00b7cheap" : String.valueOf(rate);
                        float fontScale4 = BlakeTheme.fontScale;
                        p1.H_2 rateStyle = BlakeTheme.createTextStyle(10.0F, u1.z_2.G);
                        // The chosen rate is drawn inverted: background-colored text on cyan,
                        // while the others use orange text on the background color. Both colors
                        // compare the feeRate value with rate.
                        long rateTextColor = ((Number) feeRate.getValue()).intValue() == rate ? BlakeTheme.colorBackground : BlakeTheme.colorOrange;
                        H0.o_2 rateWeight = b0.o0.a(modifier, 1.0F);
                        long rateBackground = ((Number) feeRate.getValue()).intValue() == rate ? BlakeTheme.colorCyan : BlakeTheme.colorBackground;
                        BlakeBoxShape shape = BlakeBoxShape.instance;
                        H0.o_2 rateModifier = I4.d_2.l(androidx.compose.foundation.a_2.b(rateWeight, rateBackground, shape), 1, BlakeTheme.colorAmberFaint, shape);
                        // The only change flag is rate, so each button's StateAction is built once
                        // per rate and then reused. It receives the isLoading and feeRate holders
                        // rather than their current values.
                        boolean rateChanged = composer.d(rate);
                        Object rateAction = composer.L();
                        if (rateChanged || rateAction == emptySlot) {
                            rateAction = new StateAction(rate, isLoading, feeRate);
                            composer.g0(rateAction);
                        }
                        BlakeTextKt.bodyText(rateLabel, rateStyle, rateTextColor,
                                androidx.compose.foundation.layout.a_2.i(I4.d_2.p(rateModifier, (W3.a_2) rateAction), 0.0F, 9, 1), 0L,
                                new A1.g_2(3), 0.0F, composer, 0, 80);
                    }
                    composer.p(false);
                    composer.p(true);
                    // Estimated size: 42 vbytes of overhead, 68 per P2WPKH input ("0014" script), 148 per other input
                    long rateValue = ((Number) feeRate.getValue()).intValue();
                    long overhead = 42;
                    long inputsSize = 0L;
                    for (BlakeApi.Utxo utxo : (ArrayList<BlakeApi.Utxo>) allUtxos) {
                        String scriptHex = utxo.getScriptHex();
                        long inputSize;
                        // Every entry of allUtxos adds one input. A 44-character script hex that
                        // passes the "0014" check counts 68, and anything else counts 148.
                        // Example: two such scripts and one other give 42 + 68 + 68 + 148 = 326,
                        // and at rate 5 the fee is 1630.
                        if (scriptHex.length() == 44
                                && Y4.a_2.y(scriptHex, Locale.ROOT, "toLowerCase(...)", "0014", false)) {
                            inputSize = 68L;
                        } else {
                            inputSize = 148L;
                        }
                        inputsSize += inputSize;
                    }
                    Object[] estimateArgs = new Object[2];
                    long estimatedFee = (overhead + inputsSize) * rateValue;
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, smallGap), composer);
                    // The estimate string gets the fee as a String and the current rate as an
                    // Integer.
                    estimateArgs[0] = String.valueOf(estimatedFee);
                    estimateArgs[1] = ((Number) feeRate.getValue()).intValue();
                    String estimate = app.util4.L_2.v(2131758313, estimateArgs, composer);
                    float fontScale5 = BlakeTheme.fontScale;
                    p1.H_2 estimateStyle = BlakeTheme.createTextStyle(8.0F, u1.z_2.C);
                    BlakeTextStyles.styledText(estimate, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, estimateStyle, composer, 0,
                            0, 65530);
                    long selectedTotal = 0L;
                    // Recomputes the header's sum over allUtxos. This value feeds the remainder
                    // line and is captured by the send and confirm actions.
                    for (BlakeApi.Utxo utxo : (ArrayList<BlakeApi.Utxo>) allUtxos) {
                        selectedTotal += utxo.getValue();
                    }
                    // The remainder is shown only when the total strictly exceeds the estimate.
                    // With a total of 10000 and a fee of 1630 it shows formatCoins(8370); a total
                    // of 1630 or less shows nothing.
                    if (selectedTotal > estimatedFee) {
                        composer.W(-1581743224);
                        float fontScale6 = BlakeTheme.fontScale;
                        String remaining = app.util4.L_2.v(2131758317, new Object[]{BlakeTheme.formatCoins(selectedTotal - estimatedFee)}, composer);
                        p1.H_2 remainingStyle = BlakeTheme.createTextStyle(8.0F, u1.z_2.C);
                        BlakeTextStyles.styledText(remaining, null, BlakeTheme.colorAmber, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, remainingStyle, composer,
                                0, 0, 65530);
                    } else {
                        composer.W(-1581636553);
                    }
                    composer.p(false);
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, sectionPadding), composer);
                    SettingsDialogs.separator(0, composer);
                    v0.U_2 note = this.note;
                    String noteText = (String) note.getValue();
                    // Note text in the alert color, drawn only when the note holder is non-null.
                    if (noteText == null) {
                        composer.W(-1581553319);
                        composer.p(false);
                    } else {
                        Y4.a_2.u(buttonPadding, -1581553318, modifier, composer, composer);
                        float fontScale7 = BlakeTheme.fontScale;
                        p1.H_2 noteStyle = BlakeTheme.createTextStyle(9.0F, u1.z_2.C);
                        BlakeTextStyles.styledText(noteText, null, BlakeTheme.colorAlert, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle,
                                composer, 0, 0, 65530);
                        composer.s();
                    }
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, sectionGap), composer);
                    boolean canSend;
                    // Send is enabled only when allUtxos is non-empty, feeSelection has a value
                    // and isLoading is false. If any of these fails, the button is disabled and
                    // gets the disabled color.
                    if (!allUtxos.isEmpty() && (I3.k_2) feeSelection.getValue() != null && !(Boolean) isLoading.getValue()) {
                        canSend = true;
                    } else {
                        canSend = false;
                    }
                    String sendLabel;
                    // While loading, the label is a fixed string; otherwise it is formatted with
                    // the size of allUtxos.
                    if ((Boolean) isLoading.getValue()) {
                        composer.W(-1579180968);
                        composer.s();
                        sendLabel = "\u2026";
                    } else {
                        composer.W(1057437409);
                        sendLabel = app.util4.L_2.v(2131758305, new Object[]{allUtxos.size()}, composer);
                        composer.s();
                    }
                    float fontScale8 = BlakeTheme.fontScale;
                    long sendColor = canSend ? BlakeTheme.sendButtonColor() : BlakeTheme.disabledButtonColor();
                    // Change flags for the send action are canSend, allUtxos, api, context and
                    // selectedTotal; the holders passed with them are not tracked. A new plain
                    // value added to this constructor needs its own flag, or the stored instance
                    // keeps the old value.
                    boolean listChanged = composer.g(canSend) | composer.h(allUtxos);
                    n4.c_2 api = this.api;
                    boolean apiChanged = listChanged | composer.h(api);
                    Context context = this.context;
                    boolean sendChanged = apiChanged | composer.h(context) | composer.e(selectedTotal);
                    Object sendAction = composer.L();
                    v0.U_2 pendingTx = this.pendingTx;
                    if (sendChanged || sendAction == emptySlot) {
                        // canSend and selectedTotal are copied into the action as values when it
                        // is built; every other argument is a field or holder of this screen.
                        sendAction = new SendClickAction(selectedTotal, context, allUtxos, api, feeSelection, isLoading, note, feeRate, fallbackState, primaryState, pendingTx, canSend);
                        composer.g0(sendAction);
                    }
                    WalletScreensKt.ActionButton(sendLabel, sendColor, canSend, (W3.a_2) sendAction, composer, 0, 0);
                    // A non-null pendingTx value adds the confirmation dialog after the send
                    // button; a null value draws nothing here.
                    PreparedTx preparedTx = (PreparedTx) pendingTx.getValue();
                    if (preparedTx == null) {
                        composer.W(-1579007506);
                    } else {
                        composer.W(-1579007505);
                        // The confirm action is rebuilt when allUtxos, api, context or
                        // selectedTotal changes. Unlike send, it does not depend on canSend.
                        boolean confirmChanged = composer.h(allUtxos) | composer.h(api) | composer.h(context) | composer.e(selectedTotal);
                        Object confirmAction = composer.L();
                        if (confirmChanged || confirmAction == emptySlot) {
                            confirmAction = new ConfirmSendAction(pendingTx, allUtxos, api, feeSelection, isLoading, note, context, feeRate, selectedTotal, fallbackState, primaryState);
                            composer.g0(confirmAction);
                        }
                        W3.a_2 onConfirm = (W3.a_2) confirmAction;
                        // The dismiss action has no change flags. It is built from pendingTx once,
                        // when the slot reads as emptySlot, and reused after that.
                        Object dismissAction = composer.L();
                        if (dismissAction == emptySlot) {
                            dismissAction = new SplitTxBottomSheet(6, pendingTx);
                            composer.g0(dismissAction);
                        }
                        BlakeTextKt.sendConfirmDialog(preparedTx, onConfirm, (W3.a_2) dismissAction, composer, 384);
                    }
                    composer.s();
                } else {
                    // An empty visibleUtxos shows one amber notice and skips the header, rows, fee
                    // controls and send button.
                    composer.W(-1585724430);
                    String emptyText = app.util4.L_2.u(2131758318, composer);
                    p1.H_2 emptyStyle = BlakeTheme.createTextStyle(9.0F, normalWeight);
                    BlakeTextStyles.styledText(emptyText, null, BlakeTheme.colorAmber, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, emptyStyle, composer, 0,
                            0, 65530);
                    composer.p(false);
                }
            }
        }
        // Every path, including the one that only calls composer.Q(), returns I3.B_2.a here.
        return I3.B_2.a;
    }
}
