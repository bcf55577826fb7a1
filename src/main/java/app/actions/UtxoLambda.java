/*
 * Packs the arguments of one of twenty composable calls into four Object slots plus an int, then
 * replays that call when invoked with a composer and a changed value. The constructors differ only
 * in which slot each argument lands in. invoke casts each slot back to the type its case expects,
 * so a constructor and a case must agree on slot order or the cast fails at run time. Most cases
 * forward to a helper with the stored int passed through v0.d_2.b0 after its low bit is set. Case
 * 8 instead draws a UTXO detail panel inline, and any caseIndex outside 0 to 18 runs the reply-row
 * case.
 */
package app.actions;

import app.account.PrivacyMode;
import app.compose.ComposeHelpers;
import app.dm.ChatViewModel;
import app.dm.SwitchLambda;
import app.group.GroupInfo;
import app.norravio.NorravioNodeCaps;
import app.media.SourceInfo;
import app.media2.MediaItem;
import app.media2.SenderRole;
import app.ui.UiSupport;
import app.utils.PyblockUtils;

import android.content.SharedPreferences;
import android.net.Uri;

import com.dalvitor.pyblock.data.blake.CoinbaseMaturity;
import com.dalvitor.pyblock.data.blake.BlakeApi;
import com.dalvitor.pyblock.data.blake.GatewayProfile;
import com.dalvitor.pyblock.data.blake.MaturityInfo;
import com.dalvitor.pyblock.data.blake.UtxoMaturity;
import com.dalvitor.pyblock.data.blake.VersionFormatter;
import com.dalvitor.pyblock.data.gebo.GeboSession;
import com.dalvitor.pyblock.data.groups.GroupThread;
import com.dalvitor.pyblock.ui.blake.AppUtils;
import com.dalvitor.pyblock.ui.blake.BlakeComposables;
import com.dalvitor.pyblock.ui.blake.BlakeHelpers;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.ReplyBubble;
import com.dalvitor.pyblock.ui.blake.ImageDialogs;
import com.dalvitor.pyblock.ui.blake.UtxoAction;
import com.dalvitor.pyblock.ui.blake.WalletScreensKt;

import I3.Unit;
import W3.Function0;
import W3.Function1;
import W3.Function2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/* Composable lambda bodies for several screens; caseIndex selects which one runs. */
public final class UtxoLambda implements Function2 {
    /**
     * Selects the branch in invoke. The two typed constructors fix it at 4 and 8, and the others
     * take it as their last argument.
     */
    public final int caseIndex;
    /**
     * The four Object slots are untyped. Which argument sits in second, third or fourth depends on
     * the constructor used, not on the field names.
     */
    public final Object receiver;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * For most cases this holds the caller's flag value, which is handed on to v0.d_2.b0 after its
     * low bit is set. Case 8 stores the tip height here instead.
     */
    public final int changed;

    /**
     * Fixes caseIndex at 4 and puts the group in second and onChange in third, matching the casts
     * that case 4 makes.
     */
    public UtxoLambda(ChatViewModel model, GroupInfo group, Function1 onChange, Function0 action, int flags) {
        this.caseIndex = 4;
        this.receiver = model;
        this.second = group;
        this.third = onChange;
        this.fourth = action;
        this.changed = flags;
    }

    /**
     * Fixes caseIndex at 8. tipHeight goes into the int slot, onTxidClick into second and
     * labelState into third, which is the layout case 8 reads back.
     */
    public UtxoLambda(BlakeApi.Utxo utxo, v0.U_2 labelState, int tipHeight, Function1 onTxidClick, Function0 onDismiss) {
        this.caseIndex = 8;
        this.receiver = utxo;
        this.third = labelState;
        this.changed = tipHeight;
        this.second = onTxidClick;
        this.fourth = onDismiss;
    }

    /**
     * Puts the function in third and the other object in second, the reverse of the next
     * constructor. Callers choose whichever constructor puts each value where its case reads it.
     */
    public UtxoLambda(Object first, Function0 action, I3.e function, Object other, int flags, int index) {
        this.caseIndex = index;
        this.receiver = first;
        this.fourth = action;
        this.third = function;
        this.second = other;
        this.changed = flags;
    }

    /**
     * Same argument kinds as the constructor above, but the plain Object goes to third and the
     * function to second, so swapping the two constructors changes what every cast in invoke
     * receives.
     */
    public UtxoLambda(Object first, Object other, Function0 action, I3.e function, int flags, int index) {
        this.caseIndex = index;
        this.receiver = first;
        this.third = other;
        this.fourth = action;
        this.second = function;
        this.changed = flags;
    }

    /**
     * General form: first, other, another and last land in receiver, third, second and fourth, in
     * that order.
     */
    public UtxoLambda(Object first, Object other, Object another, Object last, int flags, int index) {
        this.caseIndex = index;
        this.receiver = first;
        this.third = other;
        this.second = another;
        this.fourth = last;
        this.changed = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each case returns Unit. If a slot holds the wrong type for the chosen case, a
        // ClassCastException is thrown here rather than at construction.
        switch (this.caseIndex) {
            case 0:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).intValue();
                    // OR-ing with 1 sets the lowest bit before b0 is called. For example, a stored
                    // 6 becomes 7, and a stored 7 stays 7.
                    int flags = v0.d_2.b0(changed | 1);
                    // Here third is the thread and second the group, while case 4 reads second as
                    // the group. Check the slot order per case before editing.
                    GroupLineRenderer.drawThreadRow((ChatViewModel) this.receiver, (GroupThread) third, (GroupInfo) second, (W3.a_2) fourth, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = v0.d_2.b0(changed | 1);
                    // Case 1 reads a String from third and a List from second.
                    GroupLineRenderer.renderReplyPreview((ChatViewModel) this.receiver, (String) third, (List) second, (W3.c_2) fourth, composer, flags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = v0.d_2.b0(changed | 1);
                    // Case 2 needs Sets in both third and second.
                    GroupLineRenderer.renderPageList((ChatViewModel) this.receiver, (Set) third, (Set) second, (W3.c_2) fourth, composer, flags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = v0.d_2.b0(changed | 1);
                    // Case 3 passes fourth before second, and both must be W3.a_2 callbacks.
                    GroupLineRenderer.showGroupDetails((ChatViewModel) this.receiver, (String) third, (W3.a_2) fourth, (W3.a_2) second, composer, flags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = v0.d_2.b0(changed | 1);
                    GroupLineRenderer.renderActionButton((ChatViewModel) this.receiver, (GroupInfo) second, (W3.c_2) third, (W3.a_2) fourth, composer, flags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = v0.d_2.b0(changed | 1);
                    // Case 5 reads two Function1 callbacks, from third and then second, and a
                    // Function0 from fourth.
                    BlakeTextStyles.textWithActions((String) this.receiver, (Function1) third, (Function1) second, (Function0) fourth, composer, flags);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = v0.d_2.b0(changed | 1);
                    W3.c_2 onChange = (W3.c_2) third;
                    String text = (String) second;
                    // The image dialog receives fourth before the onChange callback and the text.
                    ImageDialogs.showImageDialog((O0.g_2) this.receiver, (W3.a_2) fourth, onChange, text, composer, flags);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = v0.d_2.b0(changed | 1);
                    U0.e icon = (U0.e) third;
                    H0.o_2 modifier = (H0.o_2) second;
                    Function0 action = (Function0) fourth;
                    // Case 7 needs an icon in third, a modifier in second and a Function0 in
                    // fourth.
                    BlakeTextKt.iconRow((String) this.receiver, icon, modifier, action, composer, flags);
                    return Unit.INSTANCE;
                }
            // Draws the UTXO detail panel inline from the slots the typed constructor filled:
            // amount, label field, status, confirmations, optional maturity rows, height, type,
            // outpoint and a close button.
            case 8:
                {
                    BlakeApi.Utxo utxo = (BlakeApi.Utxo) this.receiver;
                    v0.U_2 labelState = (v0.U_2) third;
                    int tipHeight = changed;
                    Function1 onTxidClick = (Function1) second;
                    Function0 onDismiss = (Function0) fourth;
                    v0.o_2 composer = (v0.o_2) composerArg;
                    // The panel is skipped only when the low two bits of changedArg equal 2 and
                    // composer.C() returns true; then only composer.Q() runs. For example,
                    // changedArg 2 or 6 with C() true takes that path, while 3 or 5 always draws.
                    if ((((Integer) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        float fontScale = BlakeTheme.BlakeFontScale;
                        // The amount comes from BlakeTheme.formatAmount, and a fixed symbol is
                        // appended after a space.
                        String amountText = BlakeTheme.formatAmount(utxo.getValue()).concat(" \u16d2");
                        u1.z_2 titleWeight = u1.z_2.G;
                        p1.H_2 amountStyle = BlakeTheme.createTextStyle(24.0F, titleWeight);
                        long accent = BlakeTheme.colorAmber;
                        BlakeTextStyles.text(amountText, null, accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, amountStyle, composer, 0, 0,
                                65530);
                        SharedPreferences prefs = PrivacyMode.prefs;
                        // "%,d" groups digits with the default locale's separator; for example,
                        // 1234567 becomes 1,234,567 in an English locale. The result goes through
                        // PrivacyMode.maskText before it fills the string resource.
                        String satsText = app.util4.L_2.v(2131755702,
                                new Object[]{PrivacyMode.maskText(String.format("%,d",
                                Arrays.copyOf(new Object[]{Long.valueOf(utxo.getValue())}, 1)))}, composer);
                        u1.z_2 bodyWeight = u1.z_2.C;
                        p1.H_2 satsStyle = BlakeTheme.createTextStyle(10.0F, bodyWeight);
                        long gray = BlakeTheme.colorGray;
                        BlakeTextStyles.text(satsText, null, gray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, satsStyle, composer, 0,
                                0, 65530);
                        H0.l_2 modifier = H0.l_2.a;
                        float spacing = 12;
                        String labelTitle = ComposeHelpers.stringRes(spacing, 2131755410, modifier, composer, composer);
                        p1.H_2 labelTitleStyle = BlakeTheme.createTextStyle(9.0F, titleWeight);
                        long orange = BlakeTheme.colorOrange;
                        long letterSpacing = UiSupport.toSp(2);
                        BlakeTextStyles.text(labelTitle, null, orange, 0L, null, null, null, letterSpacing, null, null, 0L, 0, false, 0, 0, null, labelTitleStyle, composer,
                                12582912, 0, 65402);
                        float smallGap = 4;
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, smallGap), composer);
                        String label = (String) labelState.getValue();
                        p1.H_2 fieldBaseStyle = BlakeTheme.createTextStyle(12.0F, bodyWeight);
                        long slate = BlakeTheme.colorSlate;
                        p1.H_2 fieldStyle = p1.H_2.a(fieldBaseStyle, slate, 0L, null, null, 0L, null, 0, 0L, null, null, 16777214);
                        O0.S_2 cursorBrush = new O0.S_2(accent);
                        // Uses | rather than ||, so composer.f runs for both labelState and utxo
                        // on every pass. A new handler is built only when either call returns true
                        // or composer.L() returns v0.l_2.a; otherwise the object L() returned is
                        // used again.
                        boolean labelChanged = composer.f(labelState) | composer.f(utxo);
                        Object onLabelChange = composer.L();
                        v0.O_2 empty = v0.l_2.a;
                        if (labelChanged || onLabelChange == empty) {
                            // The handler is built from both utxo and labelState, which is why
                            // both are checked above.
                            onLabelChange = new SwitchLambda(utxo, 24, labelState);
                            composer.g0(onLabelChange);
                        }
                        D0.e decoration = D0.j_2.b(17705434, new EpochInfo(14, labelState), composer);
                        h0.k_2.a(label, (Function1) onLabelChange, null, false, false, fieldStyle, null, null, true, 0, 0, null, null, null, cursorBrush, decoration,
                                composer, 100663296, 196608, 16092);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, spacing), composer);
                        // Both lookups take tipHeight, so the status and hint shown follow the
                        // height given to the constructor.
                        String statusText = PyblockUtils.getUtxoStatusText(utxo, tipHeight);
                        String spendableHint = PyblockUtils.getSpendableHint(utxo, tipHeight);
                        String statusValue;
                        // There are four outcomes. No status but a hint shows the hint. No status,
                        // no hint and not coinbase shows one fixed string. A status fills a
                        // formatted string. No status, no hint and coinbase shows another fixed
                        // string.
                        if (statusText == null && spendableHint != null) {
                            composer.W(2108859809);
                            composer.p(false);
                            statusValue = spendableHint;
                        } else if (statusText == null && !utxo.getCoinbase()) {
                            statusValue = ComposeHelpers.resolveString(composer, 2108861456, 2131755759, composer, false);
                        } else if (statusText != null) {
                            composer.W(2108866378);
                            statusValue = app.util4.L_2.v(2131755435, new Object[]{statusText}, composer);
                            composer.p(false);
                        } else {
                            statusValue = ComposeHelpers.resolveString(composer, 2108864080, 2131755762, composer, false);
                        }
                        WalletScreensKt.KeyValueRow(app.util4.L_2.u(2131755763, composer), statusValue,
                                statusText == null && spendableHint == null ? BlakeTheme.colorBlue
                                : statusText == null ? accent : BlakeTheme.colorCyan, composer, 0);
                        // The confirmation count is shown as a plain decimal, with no locale
                        // grouping.
                        WalletScreensKt.KeyValueRow(app.util4.L_2.u(2131755256, composer), String.valueOf(PyblockUtils.getConfirmationCount(utxo, tipHeight)), slate, composer, 0);
                        UtxoMaturity maturityHelper = UtxoMaturity.instance;
                        // A null summary draws no maturity rows at all, and the rest of the panel
                        // is unchanged.
                        MaturityInfo maturity = UtxoMaturity.buildSummary(utxo, tipHeight);
                        if (maturity == null) {
                            composer.W(950971286);
                            composer.p(false);
                        } else {
                            composer.W(950971287);
                            WalletScreensKt.KeyValueRow(app.util4.L_2.u(2131755269, composer), app.util4.L_2.u(2131755636, composer),
                                    BlakeTheme.colorBlue, composer, 0);
                            Number maturityValue = maturity.maturity;
                            // A missing maturity number skips only its own row. The
                            // composer.p(false) after this if-else runs for both branches.
                            if (maturityValue == null) {
                                composer.W(-1664824608);
                            } else {
                                composer.W(-1664824607);
                                Object[] args = new Object[1];
                                int value = maturityValue.intValue();
                                String maturityLabel = app.util4.L_2.u(2131755651, composer);
                                args[0] = String.valueOf(value);
                                WalletScreensKt.KeyValueRow(maturityLabel, app.util4.L_2.v(2131755647, args, composer), BlakeTheme.colorCyan, composer, 0);
                            }
                            composer.p(false);
                            Integer until = maturity.until;
                            Integer eta = maturity.eta;
                            // The ETA row needs both until and eta. If either is null, nothing is
                            // drawn for it.
                            if (until != null && eta != null) {
                                composer.W(639039900);
                                String etaLabel = app.util4.L_2.u(2131755470, composer);
                                String etaText;
                                // An eta of 0 uses a string with until alone. Any other eta adds
                                // eta and the formatted date; for example, until 12 and eta 3 fill
                                // "12", "3" and the date.
                                if (eta.intValue() == 0) {
                                    composer.W(639042212);
                                    etaText = app.util4.L_2.v(2131755472, new Object[]{String.valueOf(until.intValue())}, composer);
                                    composer.p(false);
                                } else {
                                    composer.W(639044924);
                                    etaText = app.util4.L_2.v(2131755471,
                                            new Object[]{String.valueOf(until.intValue()), String.valueOf(eta.intValue()),
                                            UtxoMaturity.formatDate(maturity.date)}, composer);
                                    composer.p(false);
                                }
                                WalletScreensKt.KeyValueRow(etaLabel, etaText, BlakeTheme.colorCyan, composer, 0);
                                composer.p(false);
                            } else {
                                composer.W(-1664272838);
                                composer.p(false);
                            }
                            WalletScreensKt.CoinbaseMaturityInfo(composer, 0);
                            CoinbaseMaturity coinbaseMaturity = UtxoMaturity.coinbaseMaturity;
                            CoinbaseMaturity.Ext ext;
                            String tag;
                            // The tag is null when either the shared coinbaseMaturity or its ext
                            // is null, and that null is still passed to formatKnotsVersion.
                            if (coinbaseMaturity != null && (ext = coinbaseMaturity.getExt()) != null) {
                                tag = ext.getTag();
                            } else {
                                tag = null;
                            }
                            String version = VersionFormatter.formatKnotsVersion(tag);
                            String date = UtxoMaturity.formatDate(maturity.date);
                            String detail;
                            // The long detail needs maturity, capacity and until all non-null.
                            // Otherwise only the version fills a shorter string.
                            if (maturity.maturity != null && maturity.capacity != null && until != null) {
                                composer.W(639062541);
                                String maturityText = String.valueOf(maturity.maturity.intValue());
                                int capacity = maturity.capacity;
                                Locale locale = Locale.getDefault();
                                X3.j_2.e("getDefault(...)", locale);
                                // Capacity and until are each formatted with the default locale as
                                // read at this point.
                                String capacityText = VersionFormatter.formatCount(capacity, locale);
                                int untilValue = until;
                                Locale untilLocale = Locale.getDefault();
                                X3.j_2.e("getDefault(...)", untilLocale);
                                detail = app.util4.L_2.v(2131755648,
                                        new Object[]{version, maturityText, capacityText, VersionFormatter.formatCount(untilValue, untilLocale),
                                        date.length() == 0 ? "" : A.n_2.m(" (", date, ")")}, composer);
                                composer.p(false);
                            } else {
                                composer.W(639071394);
                                detail = app.util4.L_2.v(2131755649, new Object[]{version}, composer);
                                composer.p(false);
                            }
                            // The detail and a further fixed string are passed to A.n_2.m with a
                            // single space between them and drawn in 8-size gray text.
                            BlakeTextStyles.text(A.n_2.m(detail, " ", app.util4.L_2.u(2131755650, composer)), null, gray, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, BlakeTheme.createTextStyle(8.0F, bodyWeight),
                                    composer, 0, 0, 65530);
                            composer.p(false);
                        }
                        // utxoRow gets the same tipHeight and the 4-unit gap used above.
                        AppUtils.utxoRow(utxo, tipHeight, smallGap, composer, 384, 0);
                        String heightLabel = app.util4.L_2.u(2131755371, composer);
                        // The height is shown by way of BlakeHelpers.concatInt with "#".
                        String heightText = BlakeHelpers.concatInt(utxo.getHeight(), "#");
                        WalletScreensKt.KeyValueRow(heightLabel, heightText, slate, composer, 0);
                        String typeLabel = app.util4.L_2.u(2131755840, composer);
                        int typeGroup;
                        int typeRes;
                        // Coinbase outputs get one group key and string resource, and all others
                        // get a second pair. Both go through resolveString.
                        if (utxo.getCoinbase()) {
                            typeGroup = 2108940328;
                            typeRes = 2131755247;
                        } else {
                            typeGroup = 2108941895;
                            typeRes = 2131755245;
                        }
                        WalletScreensKt.KeyValueRow(typeLabel, ComposeHelpers.resolveString(composer, typeGroup, typeRes, composer, false), slate, composer, 0);
                        // The REPLAY row appears only for outputs that isForkNativeSpendable
                        // accepts. Its last argument is 6, where the other rows pass 0.
                        if (PyblockUtils.isForkNativeSpendable(utxo)) {
                            composer.W(2108944900);
                            WalletScreensKt.KeyValueRow("REPLAY", app.util4.L_2.u(2131755189, composer), BlakeTheme.colorBlue, composer, 6);
                        } else {
                            composer.W(952850693);
                        }
                        composer.p(false);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 10), composer);
                        p1.H_2 txidLabelStyle = BlakeTheme.createTextStyle(9.0F, bodyWeight);
                        BlakeTextStyles.text("TXID", null, gray, 0L, null, null, null, UiSupport.toSp(1), null, null, 0L, 0, false, 0, 0, null,
                                txidLabelStyle, composer, 12582918, 0, 65402);
                        String txid = utxo.getTxid();
                        // The outpoint text is built by formatOutpoint from vout, txid and the
                        // separator ":".
                        String outpoint = ComposeHelpers.formatOutpoint(utxo.getVout(), txid, ":");
                        p1.H_2 outpointStyle = BlakeTheme.createTextStyle(10.0F, bodyWeight);
                        // Follows the same rule as the label handler: the click handler is rebuilt
                        // only when composer.f returns true for onTxidClick or utxo, or when L()
                        // returns v0.l_2.a.
                        boolean txidChanged = composer.f(onTxidClick) | composer.f(utxo);
                        Object onOutpointClick = composer.L();
                        if (txidChanged || onOutpointClick == empty) {
                            onOutpointClick = new UtxoAction((W3.c_2) onTxidClick, utxo, 1);
                            composer.g0(onOutpointClick);
                        }
                        // The modifier from I4.d_2.p carries the handler, so a click reaches
                        // onTxidClick through the UtxoAction built with this utxo.
                        BlakeTextStyles.text(outpoint, I4.d_2.p(modifier, (Function0) onOutpointClick), accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, outpointStyle, composer, 0, 0, 65528);
                        String closeText = ComposeHelpers.stringRes(14, 2131755240, modifier, composer, composer);
                        // Only onDismiss is checked, because the close handler is built from
                        // nothing else.
                        boolean dismissChanged = composer.f(onDismiss);
                        Object onCloseClick = composer.L();
                        if (dismissChanged || onCloseClick == empty) {
                            // onDismiss is cast to functions.ActionCallback before it is wrapped,
                            // so the callback passed in must implement that type as well as
                            // Function0.
                            onCloseClick = new HapticRunner((functions.ActionCallback) onDismiss, 10);
                            composer.g0(onCloseClick);
                        }
                        WalletScreensKt.ActionButton(closeText, orange, false, (Function0) onCloseClick, composer, 0, 4);
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = v0.d_2.b0(changed | 1);
                    // Case 9 reads an int array from third, a value of type e1.J_2 from second and
                    // a modifier from fourth.
                    BlakeTextKt.chipList((List) this.receiver, (int[]) third, (e1.J_2) second, (H0.o_2) fourth, composer, flags);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = v0.d_2.b0(changed | 1);
                    // Case 10 passes fourth before second, so the Function0 comes ahead of the
                    // Function2 in the call.
                    BlakeTextKt.mediaPreview((Uri) this.receiver, (SourceInfo) third, (Function0) fourth, (Function2) second, composer, flags);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = v0.d_2.b0(changed | 1);
                    // Case 11 reads the sender role from third and passes second before fourth.
                    AppUtils.mediaAttachment((MediaItem) this.receiver, (SenderRole) third, (Function1) second, (Function0) fourth, composer, flags);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = v0.d_2.b0(changed | 1);
                    D0.e content = (D0.e) second;
                    // Case 12 takes the content lambda from second and passes it last.
                    BlakeTextKt.linkPreview((String) this.receiver, (String) third, (Function0) fourth, content, composer, flags);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = v0.d_2.b0(changed | 1);
                    // Case 13 needs third to be an ArrayList, not just any List.
                    BlakeTextKt.gatewayCard((GatewayProfile) this.receiver, (ArrayList) third, (Function1) second, (Function0) fourth, composer, flags);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = v0.d_2.b0(changed | 1);
                    // Cases 14 and 15 pass their three callbacks in fourth, third, second order.
                    BlakeTextStyles.phaseText((GeboSession.State) this.receiver, (Function0) fourth, (Function0) third, (Function0) second, composer, flags);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = v0.d_2.b0(changed | 1);
                    BlakeComposables.drawActionSection((NorravioNodeCaps) this.receiver, (Function0) fourth, (Function0) third, (Function0) second, composer, flags);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = v0.d_2.b0(changed | 1);
                    // Case 16 reads the text change callback from third and two Function0
                    // callbacks from fourth and second.
                    BlakeComposables.AmountInput((String) this.receiver, (Function1) third, (Function0) fourth, (Function0) second, composer, flags);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = v0.d_2.b0(changed | 1);
                    BlakeComposables.showBlakeScreen((NorravioNodeCaps) this.receiver, (Function1) third, (Function0) fourth, (Function1) second, composer, flags);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = v0.d_2.b0(changed | 1);
                    // All four slots must hold Strings for case 18.
                    AppUtils.concatFour((String) this.receiver, (String) third, (String) second, (String) fourth, composer, flags);
                    return Unit.INSTANCE;
                }
            // Any index not listed above, negatives included, lands here.
            default:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = v0.d_2.b0(changed | 1);
                    ReplyBubble.packRows((List) this.receiver, (String) third, (String) second, (W3.c_2) fourth, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
