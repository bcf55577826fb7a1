package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import actions.BlakeBtcPermutationAction;
import app.actions.GuardedAction;
import app.actions.MediaPickerAction;
import app.actions.DraftActionTask;
import com.dalvitor.pyblock.ui.blake.SubmitAction;
import helpers.ComposeHelpers;
import app.norravio.Invoice;
import app.norravio.Failure;
import app.norravio.LzText;
import app.norravio.PayParams;
import app.norravio.TimeoutError;
import app.mnemonic.MnemonicEncoder;
import app.mnemonic.PasswordEntropy;
import app.mnemonic.PasswordStrength;
import app.mnemonic.StegoCodec;
import app.mnemonic.PixelBuffer;
import util.HexUtils;

import com.dalvitor.pyblock.data.norravio.NorravioBudget;
import com.dalvitor.pyblock.data.norravio.NorravioPayResult;
import com.dalvitor.pyblock.data.wallet.SeedInfo;

import java.util.HashSet;
import java.util.List;

/**
 * Composable body shared by three screens. {@link #variant} picks the screen; the captured
 * fields are reused by each screen with a meaning of its own.
 */
public final class MeshCourier implements W3.e {
    public final int variant;
    public final Object subject;
    public final Context context;
    public final Object amount;
    public final v0.U_2 modeState;
    public final v0.U_2 budgetState;
    public final v0.U_2 timestampState;
    public final v0.U_2 infoState;
    public final Object authenticator;
    public final n4.c_2 scope;
    public final v0.U_2 busyState;
    public final v0.U_2 resultState;
    public final v0.U_2 backupState;
    public final v0.U_2 payParamsState;
    public final Object paidAmountState;
    public final Object nowState;
    public final v0.U_2 amountInputState;
    public final v0.U_2 labelState;
    public final v0.U_2 invoiceInputState;
    public final v0.U_2 lnurlAmountState;
    public final v0.U_2 commentState;
    public final v0.U_2 errorState;
    public final Object seedInfo;
    public final Object importOptions;
    public final Object exportLauncher;

    public MeshCourier(SeedInfo seedInfo, I3.q_2 importOptions, n4.c_2 scope, Context context, String walletName,
            d.h_2 exportLauncher, W3.a_2 onDone, v0.U_2 modeState, d.h_2 imagePicker, v0.U_2 importErrorState,
            v0.U_2 statusState, v0.U_2 imageInfoState, v0.U_2 imageState, v0.U_2 carrierState,
            v0.U_2 passwordState, v0.U_2 confirmState, v0.U_2 acknowledgedState, v0.U_2 showPasswordState,
            v0.U_2 exportState, String exportName, String exportType, v0.U_2 exportNameState,
            v0.U_2 backupAvailableState, v0.U_2 backupConfirmedState) {
        // Variant 2 stores its values in fields named for the payment screen. The mapping is:
        // subject holds walletName, amount holds onDone and authenticator holds imagePicker.
        // budgetState holds importErrorState, timestampState holds statusState, infoState holds
        // imageInfoState, busyState holds imageState and resultState holds carrierState.
        // backupState holds passwordState, payParamsState holds confirmState, amountInputState
        // holds acknowledgedState and labelState holds showPasswordState. invoiceInputState holds
        // exportState, paidAmountState holds exportName, nowState holds exportType and
        // lnurlAmountState holds exportNameState. commentState holds backupAvailableState and
        // errorState holds backupConfirmedState. The default branch of f reads every field with
        // this mapping, so any change here must be matched there.
        this.variant = 2;
        this.seedInfo = seedInfo;
        this.importOptions = importOptions;
        this.scope = scope;
        this.context = context;
        this.subject = walletName;
        this.exportLauncher = exportLauncher;
        this.amount = onDone;
        this.modeState = modeState;
        this.authenticator = imagePicker;
        this.budgetState = importErrorState;
        this.timestampState = statusState;
        this.infoState = imageInfoState;
        this.busyState = imageState;
        this.resultState = carrierState;
        this.backupState = passwordState;
        this.payParamsState = confirmState;
        this.amountInputState = acknowledgedState;
        this.labelState = showPasswordState;
        this.invoiceInputState = exportState;
        this.paidAmountState = exportName;
        this.nowState = exportType;
        this.lnurlAmountState = exportNameState;
        this.commentState = backupAvailableState;
        this.errorState = backupConfirmedState;
    }

    public MeshCourier(Context context, String subject, n4.c_2 scope, v0.U_2 modeState, v0.U_2 budgetState,
            v0.U_2 timestampState, v0.U_2 infoState, v0.U_2 busyState, v0.U_2 resultState, v0.U_2 backupState,
            v0.U_2 payParamsState, v0.U_2 amountInputState, v0.U_2 labelState, v0.U_2 invoiceInputState,
            v0.U_2 lnurlAmountState, v0.U_2 commentState, v0.U_2 errorState, v0.U_2 seedInfo,
            v0.U_2 importOptions, v0.U_2 exportLauncher, v0.U_2 amount, v0.U_2 authenticator,
            v0.U_2 paidAmountState, v0.U_2 nowState) {
        // In variant 0 every Object-typed field, including seedInfo, importOptions,
        // exportLauncher, amount, authenticator, paidAmountState and nowState, holds a v0.U_2.
        // Case 0 of f casts them to v0.U_2 and hands them on to ActionCallback4.
        this.variant = 0;
        this.scope = scope;
        this.subject = subject;
        this.modeState = modeState;
        this.context = context;
        this.budgetState = budgetState;
        this.timestampState = timestampState;
        this.infoState = infoState;
        this.busyState = busyState;
        this.resultState = resultState;
        this.backupState = backupState;
        this.payParamsState = payParamsState;
        this.amountInputState = amountInputState;
        this.labelState = labelState;
        this.invoiceInputState = invoiceInputState;
        this.lnurlAmountState = lnurlAmountState;
        this.commentState = commentState;
        this.errorState = errorState;
        this.seedInfo = seedInfo;
        this.importOptions = importOptions;
        this.exportLauncher = exportLauncher;
        this.amount = amount;
        this.authenticator = authenticator;
        this.paidAmountState = paidAmountState;
        this.nowState = nowState;
    }

    public MeshCourier(W3.a_2 onClose, Context context, Long amount, v0.U_2 modeState, v0.U_2 budgetState,
            v0.U_2 timestampState, v0.U_2 infoState, BiometricAuthenticator authenticator, n4.c_2 scope,
            v0.U_2 busyState, v0.U_2 resultState, v0.U_2 backupState, v0.U_2 payParamsState,
            v0.a0_2 paidAmountState, v0.a0_2 nowState, v0.U_2 amountInputState, v0.U_2 labelState,
            v0.U_2 invoiceInputState, v0.U_2 lnurlAmountState, v0.U_2 commentState, v0.U_2 errorState,
            v0.U_2 invoiceErrorState, v0.U_2 sendingState, v0.U_2 scannerState) {
        // Variant 1 keeps most fields under their own names. Four are reused: subject holds
        // onClose, seedInfo holds invoiceErrorState, importOptions holds sendingState and
        // exportLauncher holds scannerState. renderPaymentDetails casts them back with this
        // mapping, so their order here and there must agree.
        this.variant = 1;
        this.subject = onClose;
        this.context = context;
        this.amount = amount;
        this.modeState = modeState;
        this.budgetState = budgetState;
        this.timestampState = timestampState;
        this.infoState = infoState;
        this.authenticator = authenticator;
        this.scope = scope;
        this.busyState = busyState;
        this.resultState = resultState;
        this.backupState = backupState;
        this.payParamsState = payParamsState;
        this.paidAmountState = paidAmountState;
        this.nowState = nowState;
        this.amountInputState = amountInputState;
        this.labelState = labelState;
        this.invoiceInputState = invoiceInputState;
        this.lnurlAmountState = lnurlAmountState;
        this.commentState = commentState;
        this.errorState = errorState;
        this.seedInfo = invoiceErrorState;
        this.importOptions = sendingState;
        this.exportLauncher = scannerState;
    }

    /**
     * Body of variant 1. It chooses one of five views: payment success, payment failure, backup
     * confirmation, pay form, or invoice entry. Drawing is skipped when the low two bits of
     * changed equal 2 and C() reports true.
     */
    private final Object renderPaymentDetails(Object composerObject, Object changed) {
        v0.o_2 composer = (v0.o_2) composerObject;
        // 2 in the low two bits together with C() true means Q() is called and nothing else runs.
        // Any other combination draws the whole view.
        if ((((Integer) changed).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            String settingsTitle = app.util4.L_2.u(2131757149, composer);
            W3.a_2 onClose = (W3.a_2) this.subject;
            boolean closeChanged = composer.f(onClose);
            Object closeAction = composer.L();
            v0.O_2 empty = v0.l_2.a;
            v0.U_2 busyState = this.busyState;
            // The close action is kept between calls and rebuilt only when onClose changes or
            // nothing is stored yet. It also captures busyState, so that state comes from the
            // first build.
            if (closeChanged || closeAction == empty) {
                closeAction = new GuardedAction(onClose, (runtime.MutableState) busyState, 16);
                composer.g0(closeAction);
            }
            SettingsDialogs.settingsRow(settingsTitle, (W3.a_2) closeAction, composer, 0);
            v0.U_2 resultState = this.resultState;
            I3.k_2 result = (I3.k_2) resultState.getValue();
            v0.U_2 backupState = this.backupState;
            Invoice backup = (Invoice) backupState.getValue();
            v0.U_2 payParamsState = this.payParamsState;
            PayParams payParams = (PayParams) payParamsState.getValue();
            H0.l_2 modifier = H0.l_2.a;
            Number remaining = null;
            Context context = this.context;
            v0.a0_2 paidAmountState = (v0.a0_2) this.paidAmountState;
            // A stored result takes priority over everything else on this screen. Its value b is
            // read as the pay result and n as the failure, and a null failure means the success
            // view. Only when result is null are backup, payParams and invoice entry considered,
            // in that order.
            if (result != null) {
                composer.W(367880970);
                NorravioPayResult payResult = (NorravioPayResult) result.b;
                Failure failure = (Failure) result.n;
                if (failure == null) {
                    composer.W(367934135);
                    H0.f_2 alignment = H0.b_2.I;
                    b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, alignment, composer, 48);
                    int keyHash = composer.P;
                    v0.f0_2 locals = composer.m();
                    H0.o_2 materialized = H0.a_2.d(modifier, composer);
                    g1.i_2 constructor = g1.j_2.b;
                    composer.a0();
                    // When O is true a fresh node is made from constructor, and otherwise j0 is
                    // called. The four setter calls below then run in this fixed order, and
                    // p(true) closes the node after its children.
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(g1.j_2.f, rowPolicy, composer);
                    v0.d_2.X(g1.j_2.e, locals, composer);
                    g1.h_2 setCompositeKeyHash = g1.j_2.g;
                    // The key-hash setter runs only when O is true or the value stored for it
                    // differs from keyHash.
                    if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                        A.n_2.u(keyHash, composer, keyHash, setCompositeKeyHash);
                    }
                    v0.d_2.X(g1.j_2.d, materialized, composer);
                    float fontScale = BlakeTheme.fontScale;
                    u1.z_2 bold = u1.z_2.G;
                    p1.H_2 checkStyle = BlakeTheme.createTextStyle(24.0F, bold);
                    long successColor = BlakeTheme.colorBlue;
                    BlakeTextKt.styledText("\u2713", checkStyle, successColor, null, 0L, null, 0.0F, composer, 6, 120);
                    BlakeTextKt.styledText(ComposeHelpers.stringResSpaced(8, 2131757150, modifier, composer, composer),
                            BlakeTheme.createTextStyle(18.0F, bold), successColor, null, z.c_2.B(2), null, 0.0F,
                            composer, 24576, 104);
                    composer.p(true);
                    String paidLabel = ComposeHelpers.stringResFloat(12, 2131756983, modifier, composer, composer);
                    List units = DisplayFormat.UNITS;
                    SettingsDialogs.detailRow(paidLabel, DisplayFormat.formatDate(context, paidAmountState.h()), 0L,
                            composer, 0, 4);
                    Number feesPaid;
                    // Fees are shown only when the pay result exists and getFees_paid is non-null.
                    // A fee of zero is still shown.
                    if (payResult != null) {
                        feesPaid = payResult.getFees_paid();
                    } else {
                        feesPaid = null;
                    }
                    if (feesPaid == null) {
                        composer.W(368478525);
                    } else {
                        composer.W(368478526);
                        long fees = feesPaid.longValue();
                        SettingsDialogs.detailRow(app.util4.L_2.u(2131757029, composer), DisplayFormat.formatDate(context, fees),
                                0L, composer, 0, 4);
                    }
                    composer.p(false);
                    String preimage;
                    // A null pay result, a null preimage and an empty preimage all count as no
                    // preimage, and the row is then left out.
                    if (payResult == null || (preimage = payResult.getPreimage()) == null || preimage.length() <= 0) {
                        preimage = null;
                    }
                    if (preimage == null) {
                        composer.W(368618335);
                    } else {
                        composer.W(368618336);
                        SettingsDialogs.detailRow(app.util4.L_2.u(2131757121, composer), DisplayFormat.ellipsize(16, 12, preimage),
                                0L, composer, 0, 4);
                    }
                    composer.p(false);
                    String closeLabel = ComposeHelpers.stringResFloat(16, 2131757022, modifier, composer, composer);
                    boolean onCloseChanged = composer.f(onClose);
                    Object doneAction = composer.L();
                    if (onCloseChanged || doneAction == empty) {
                        // The done action is rebuilt only when onClose changes. The success view
                        // and the failure view build separate instances, tagged 23 and 24.
                        doneAction = new HapticAction(onClose, 23);
                        composer.g0(doneAction);
                    }
                    SettingsDialogs.primaryButton(closeLabel, 0L, false, (W3.a_2) doneAction, composer, 0, 6);
                    composer.p(false);
                } else {
                    composer.W(368866522);
                    SettingsDialogs.caption(SettingsDialogs.resolveText(failure.toMessage(), composer), 0L, composer, 0);
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 14), composer);
                    // No retry is offered for a TimeoutError. Every other failure gets a retry
                    // button built around resultState, and every failure gets the close button
                    // below.
                    if (!(failure instanceof TimeoutError)) {
                        composer.W(369106400);
                        String retryLabel = app.util4.L_2.u(2131756986, composer);
                        Object retryAction = composer.L();
                        if (retryAction == empty) {
                            retryAction = new StateResetAction(10, resultState);
                            composer.g0(retryAction);
                        }
                        SettingsDialogs.actionButton(24576, 14, 0L, null, (W3.a_2) retryAction, retryLabel, composer, false);
                        ComposeHelpers.spacer(modifier, 10, composer, false);
                    } else {
                        composer.W(369210188);
                        composer.p(false);
                    }
                    String closeLabel = app.util4.L_2.u(2131757022, composer);
                    boolean onCloseChanged = composer.f(onClose);
                    Object doneAction = composer.L();
                    if (onCloseChanged || doneAction == empty) {
                        doneAction = new HapticAction(onClose, 24);
                        composer.g0(doneAction);
                    }
                    SettingsDialogs.primaryButton(closeLabel, 0L, false, (W3.a_2) doneAction, composer, 0, 6);
                    composer.p(false);
                }
                composer.p(false);
            } else {
                n4.c_2 scope = this.scope;
                v0.a0_2 nowState = (v0.a0_2) this.nowState;
                v0.U_2 amountInputState = this.amountInputState;
                v0.U_2 labelState = this.labelState;
                v0.U_2 invoiceInputState = this.invoiceInputState;
                v0.U_2 lnurlAmountState = this.lnurlAmountState;
                v0.U_2 commentState = this.commentState;
                v0.U_2 errorState = this.errorState;
                // Variant 1 keeps invoiceErrorState in the seedInfo field.
                v0.U_2 invoiceErrorState = (v0.U_2) this.seedInfo;
                // A pending backup shows the confirmation view. payParams is looked at only when
                // backup is null, so having both set never shows the pay form.
                if (backup != null) {
                    composer.W(369438689);
                    Long amount = (Long) this.amount;
                    v0.U_2 modeState = this.modeState;
                    v0.U_2 budgetState = this.budgetState;
                    v0.U_2 timestampState = this.timestampState;
                    v0.U_2 infoState = this.infoState;
                    LzText warning = SettingsDialogs.createLzText(amount, nowState, modeState, budgetState, context,
                            timestampState, infoState, backup);
                    SettingsDialogs.sectionHeader(app.util4.L_2.u(2131757213, composer), composer, 0);
                    Long timestamp = backup.timestamp;
                    // A stored timestamp is shown as a heading with a hint. Without one, an amount
                    // input bound to amountInputState is offered instead.
                    if (timestamp != null) {
                        composer.W(369527969);
                        List units = DisplayFormat.UNITS;
                        String formatted = DisplayFormat.formatDate(context, timestamp);
                        float fontScale = BlakeTheme.fontScale;
                        BlakeTextKt.blakeHeading(formatted, BlakeTheme.createTextStyle(28.0F, u1.z_2.G),
                                BlakeTheme.colorCyan, null, 0.5F, null, composer, 24576, 40);
                        String hint = app.util4.L_2.u(2131757139, composer);
                        p1.H_2 hintStyle = BlakeTheme.createTextStyle(7.0F, u1.z_2.C);
                        BlakeTextStyles.text(hint, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, hintStyle, composer, 0, 0, 65530);
                        composer.p(false);
                    } else {
                        composer.W(369831583);
                        String prompt = app.util4.L_2.u(2131757183, composer);
                        float fontScale = BlakeTheme.fontScale;
                        p1.H_2 promptStyle = BlakeTheme.createTextStyle(9.0F, u1.z_2.C);
                        BlakeTextStyles.text(prompt, null, BlakeTheme.colorAmberDim, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, promptStyle, composer, 0, 0, 65530);
                        String amountInput = (String) ComposeHelpers.stateValue(modifier, 6, composer, amountInputState);
                        Object amountChange = composer.L();
                        if (amountChange == empty) {
                            // The amount updater is created once per slot and always writes to
                            // amountInputState.
                            amountChange = new StateUpdater(0, amountInputState);
                            composer.g0(amountChange);
                        }
                        SettingsDialogs.inputField(amountInput, "0", true, true, false, (W3.c_2) amountChange, composer,
                                200112, 16);
                        composer.p(false);
                    }
                    float gap = 10;
                    String labelTitle = ComposeHelpers.stringResFloat(gap, 2131757030, modifier, composer, composer);
                    String label = (String) labelState.getValue();
                    // The typed label wins, then the stored one, then a placeholder.
                    labelLookup: {
                        if (label != null) {
                            if (label.length() <= 0) {
                                label = null;
                            }
                            if (label != null) {
                                break labelLookup;
                            }
                        }
                        label = backup.label;
                        if (label == null || label.length() <= 0) {
                            label = null;
                        }
                        if (label == null) {
                            if (backup.digest != null) {
                                label = ComposeHelpers.stringResSafe(composer, 11948260, 2131757033, composer, false);
                            } else {
                                composer.W(370454523);
                                composer.p(false);
                                label = "\u2014";
                            }
                        }
                    }
                    SettingsDialogs.detailRow(labelTitle, label, 0L, composer, 0, 4);
                    String signatureTitle = app.util4.L_2.u(2131757193, composer);
                    List units = DisplayFormat.UNITS;
                    SettingsDialogs.detailRow(signatureTitle,
                            DisplayFormat.ellipsize(12, 10, HexUtils.toHexString(backup.signature)), 0L, composer, 0, 4);
                    String expiryTitle = app.util4.L_2.u(2131757027, composer);
                    // The expiry shown is startTime plus duration. For startTime 1000 and duration
                    // 600 the row formats 1600. Whether it counts as expired is decided separately
                    // by isExpired with the value from nowState.
                    String expiry = DisplayFormat.formatDateTime(backup.startTime + backup.duration);
                    long expiryColor;
                    // An expired backup is shown in light gray and a live one in amber. The check
                    // uses the value from nowState at the moment of drawing.
                    if (backup.isExpired(nowState.h())) {
                        float fontScale = BlakeTheme.fontScale;
                        expiryColor = BlakeTheme.colorLightGray;
                    } else {
                        float fontScale = BlakeTheme.fontScale;
                        expiryColor = BlakeTheme.colorAmber;
                    }
                    SettingsDialogs.detailRow(expiryTitle, expiry, expiryColor, composer, 0, 0);
                    String statusTitle = app.util4.L_2.u(2131756999, composer);
                    // isFlagged is called twice, once for the text and once for the colour. Both
                    // calls must agree for the row to stay consistent.
                    String status = app.util4.L_2.u(backup.isFlagged() ? 2131757210 : 2131757101, composer);
                    long statusColor;
                    if (backup.isFlagged()) {
                        float fontScale = BlakeTheme.fontScale;
                        statusColor = BlakeTheme.colorBlue;
                    } else {
                        float fontScale = BlakeTheme.fontScale;
                        statusColor = BlakeTheme.colorLightGray;
                    }
                    SettingsDialogs.detailRow(statusTitle, status, statusColor, composer, 0, 0);
                    NorravioBudget budget = (NorravioBudget) budgetState.getValue();
                    // remaining starts as null at the top of the method. The row appears only when
                    // a budget is stored and getRemainingMsat returns non-null.
                    if (budget != null) {
                        remaining = budget.getRemainingMsat();
                    }
                    if (remaining == null) {
                        composer.W(370905174);
                        composer.p(false);
                    } else {
                        composer.W(370905175);
                        long remainingMsat = remaining.longValue();
                        SettingsDialogs.detailRow(app.util4.L_2.u(2131756994, composer),
                                DisplayFormat.formatDate(context, remainingMsat), 0L, composer, 0, 4);
                        composer.p(false);
                    }
                    // The last-timestamp row is drawn only when timestampState is non-null.
                    Number lastTimestamp = (Long) timestampState.getValue();
                    if (lastTimestamp == null) {
                        composer.W(371015007);
                        composer.p(false);
                    } else {
                        composer.W(371015008);
                        long timestampValue = lastTimestamp.longValue();
                        SettingsDialogs.detailRow(app.util4.L_2.u(2131756987, composer),
                                DisplayFormat.formatTimestamp(context, timestampValue), 0L, composer, 0, 4);
                        composer.p(false);
                    }
                    if (warning == null) {
                        composer.W(371113742);
                        composer.p(false);
                    } else {
                        composer.W(371113743);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 8), composer);
                        SettingsDialogs.caption(SettingsDialogs.resolveText(warning, composer), 0L, composer, 0);
                        composer.p(false);
                    }
                    // busyState must hold a non-null Boolean because it is unboxed. While it is
                    // true, a single status line replaces both the approve and cancel buttons.
                    if ((Boolean) ComposeHelpers.stateValue(modifier, 14, composer, busyState)) {
                        composer.W(11975798);
                        SettingsDialogs.emptyState(app.util4.L_2.u(2131757118, composer), composer, 0);
                        composer.p(false);
                    } else {
                        composer.W(371353528);
                        // A null amount is formatted as 0 in the confirmation message rather than
                        // left out.
                        String confirmMessage = app.util4.L_2.v(2131757116,
                                new Object[]{DisplayFormat.formatDate(context, amount != null ? amount.longValue() : 0L)},
                                composer);
                        String approveLabel = app.util4.L_2.u(2131757115, composer);
                        boolean disabled;
                        // Approve is disabled whenever createLzText returned a warning. The same
                        // warning is drawn as a caption above the buttons, so the user sees the
                        // reason.
                        if (warning != null) {
                            disabled = true;
                        } else {
                            disabled = false;
                        }
                        // These inputs, together with authenticator, confirmMessage and scope,
                        // decide when the approve action is rebuilt. nowState, backupState,
                        // busyState, paidAmountState and resultState are captured too, but a
                        // change to them alone does not rebuild it.
                        boolean inputsChanged = composer.f(modeState) | composer.f(amount) | composer.f(budgetState)
                                | composer.h(context) | composer.f(timestampState) | composer.f(infoState)
                                | composer.h(backup);
                        BiometricAuthenticator authenticator = (BiometricAuthenticator) this.authenticator;
                        boolean approveChanged = inputsChanged | composer.h(authenticator) | composer.f(confirmMessage)
                                | composer.h(scope);
                        Object approveAction = composer.L();
                        if (approveChanged || approveAction == empty) {
                            approveAction = new BlakeLaunchChatJob(backup, authenticator, confirmMessage, amount, nowState,
                                    modeState, budgetState, context, timestampState, infoState, scope, backupState,
                                    busyState, paidAmountState, resultState);
                            composer.g0(approveAction);
                        }
                        SettingsDialogs.primaryButton(approveLabel, 0L, disabled, (W3.a_2) approveAction, composer, 0, 2);
                        String cancelLabel = ComposeHelpers.stringResFloat(gap, 2131756997, modifier, composer, composer);
                        Object cancelAction = composer.L();
                        // This cancel action is built once per slot, because only an empty value
                        // triggers it. The trailing 0 tells it apart from the cancel in the pay
                        // form, which passes 1 with the same nine states.
                        if (cancelAction == empty) {
                            cancelAction = new BlakeCancelAction(backupState, labelState, invoiceInputState,
                                    amountInputState, payParamsState, lnurlAmountState, commentState, errorState,
                                    invoiceErrorState, 0);
                            composer.g0(cancelAction);
                        }
                        SettingsDialogs.actionButton(24576, 14, 0L, null, (W3.a_2) cancelAction, cancelLabel, composer,
                                false);
                        composer.p(false);
                    }
                    composer.p(false);
                } else {
                    // Variant 1 keeps sendingState in the importOptions field.
                    v0.U_2 sendingState = (v0.U_2) this.importOptions;
                    // With payParams set, the pay form is drawn. Otherwise the invoice entry view
                    // with scan, paste and manual input is drawn.
                    if (payParams != null) {
                        composer.W(372104472);
                        SettingsDialogs.sectionHeader(app.util4.L_2.u(2131757071, composer), composer, 0);
                        String address = payParams.address;
                        float fontScale = BlakeTheme.fontScale;
                        p1.H_2 addressStyle = BlakeTheme.createTextStyle(12.0F, u1.z_2.G);
                        BlakeTextStyles.text(address, null, BlakeTheme.colorCyan, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, addressStyle, composer, 0, 0, 65530);
                        String message = payParams.message;
                        // A null or empty message is treated as absent and takes no space.
                        if (message == null || message.length() <= 0) {
                            message = null;
                        }
                        if (message == null) {
                            composer.W(372257394);
                            composer.p(false);
                        } else {
                            composer.W(372257395);
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 4), composer);
                            p1.H_2 messageStyle = BlakeTheme.createTextStyle(9.0F, u1.z_2.C);
                            BlakeTextStyles.text(message, null, BlakeTheme.colorAmber, 0L, null, null, null, 0L, null, null,
                                    0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 65530);
                            composer.p(false);
                        }
                        float amountGap = 14;
                        SettingsDialogs.sectionHeader(
                                ComposeHelpers.stringResFloat(amountGap, 2131756984, modifier, composer, composer),
                                composer, 0);
                        String lnurlAmount = (String) lnurlAmountState.getValue();
                        Object amountFilter = composer.L();
                        if (amountFilter == empty) {
                            // The amount filter is built once with tag 1. It writes to
                            // lnurlAmountState and reports into errorState.
                            amountFilter = new BlakeInputFilter(1, lnurlAmountState, errorState);
                            composer.g0(amountFilter);
                        }
                        SettingsDialogs.inputField(lnurlAmount, "0", true, true, false, (W3.c_2) amountFilter, composer,
                                200112, 16);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 4), composer);
                        // The minimum is shown as getMinSendable() returns it, while the maximum
                        // is maxSendable divided by 1000 in integer arithmetic. For example,
                        // maxSendable 250000 shows 250 and 1500 shows 1, because the remainder is
                        // dropped.
                        String limits = app.util4.L_2.v(2131757072, new Object[]{String.valueOf(payParams.getMinSendable()),
                                String.valueOf(payParams.maxSendable / 1000)}, composer);
                        p1.H_2 limitsStyle = BlakeTheme.createTextStyle(7.0F, u1.z_2.C);
                        BlakeTextStyles.text(limits, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, limitsStyle, composer, 0, 0, 65530);
                        // The comment field is offered only when commentAllowed is positive. Zero
                        // and negative values hide it. Its change handler is rebuilt when
                        // payParams changes.
                        if (payParams.commentAllowed > 0) {
                            composer.W(372849061);
                            SettingsDialogs.sectionHeader(
                                    ComposeHelpers.stringResFloat(12, 2131757066, modifier, composer, composer),
                                    composer, 0);
                            String comment = (String) commentState.getValue();
                            boolean paramsChanged = composer.f(payParams);
                            Object commentChange = composer.L();
                            if (paramsChanged || commentChange == empty) {
                                commentChange = new MultiActionLambda(payParams, 1, commentState);
                                composer.g0(commentChange);
                            }
                            SettingsDialogs.inputField(comment, "", false, false, false, (W3.c_2) commentChange, composer,
                                    3504, 16);
                            composer.p(false);
                        } else {
                            composer.W(373101804);
                            composer.p(false);
                        }
                        // A pay error is shown only when errorState is non-null, below the comment
                        // field.
                        LzText payError = (LzText) errorState.getValue();
                        if (payError == null) {
                            composer.W(373129517);
                            composer.p(false);
                        } else {
                            composer.W(373129518);
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 10), composer);
                            SettingsDialogs.caption(SettingsDialogs.resolveText(payError, composer), 0L, composer, 0);
                            composer.p(false);
                        }
                        Long amountSats = f4.r_2.p0(
                                (String) ComposeHelpers.stateValue(modifier, amountGap, composer, lnurlAmountState));
                        // sendingState must hold a non-null Boolean. While it is true, one status
                        // line replaces send and cancel.
                        if ((Boolean) sendingState.getValue()) {
                            composer.W(12042564);
                            SettingsDialogs.emptyState(app.util4.L_2.u(2131757063, composer), composer, 0);
                            composer.p(false);
                        } else {
                            composer.W(373418686);
                            String sendLabel = app.util4.L_2.u(2131757067, composer);
                            // Send stays disabled when the value computed from lnurlAmountState is
                            // null or not above zero, so "0" and an empty field both block it. The
                            // action is rebuilt when that value, payParams or scope changes, and
                            // the other states it captures come from the build that first created
                            // it.
                            boolean disabled = amountSats == null || amountSats <= 0L;
                            boolean sendChanged = composer.f(amountSats) | composer.f(payParams) | composer.h(scope);
                            Object sendAction = composer.L();
                            if (sendChanged || sendAction == empty) {
                                sendAction = new BlakeSendAction(amountSats, payParams, scope, errorState, sendingState,
                                        commentState, backupState, labelState, nowState);
                                composer.g0(sendAction);
                            }
                            SettingsDialogs.primaryButton(sendLabel, 0L, disabled, (W3.a_2) sendAction, composer, 0, 2);
                            String cancelLabel = ComposeHelpers.stringResFloat(10, 2131756997, modifier, composer,
                                    composer);
                            Object cancelAction = composer.L();
                            // This cancel action takes the same states as the one in the backup
                            // view, with trailing argument 1 in place of 0.
                            if (cancelAction == empty) {
                                cancelAction = new BlakeCancelAction(backupState, labelState, invoiceInputState,
                                        amountInputState, payParamsState, lnurlAmountState, commentState, errorState,
                                        invoiceErrorState, 1);
                                composer.g0(cancelAction);
                            }
                            SettingsDialogs.actionButton(24576, 14, 0L, null, (W3.a_2) cancelAction, cancelLabel,
                                    composer, false);
                            composer.p(false);
                        }
                        composer.p(false);
                    } else {
                        composer.W(374523898);
                        String intro = app.util4.L_2.u(2131757114, composer);
                        float fontScale = BlakeTheme.fontScale;
                        u1.z_2 normal = u1.z_2.C;
                        p1.H_2 introStyle = BlakeTheme.createTextStyle(9.0F, normal);
                        BlakeTextStyles.text(intro, null, BlakeTheme.colorAmber, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, introStyle, composer, 0, 0, 65530);
                        String introHint = ComposeHelpers.stringResFloat(4, 2131757147, modifier, composer, composer);
                        p1.H_2 hintStyle = BlakeTheme.createTextStyle(7.0F, normal);
                        BlakeTextStyles.text(introHint, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, hintStyle, composer, 0, 0, 65530);
                        String scanLabel = ComposeHelpers.stringResFloat(14, 2131757142, modifier, composer, composer);
                        Object scanAction = composer.L();
                        if (scanAction == empty) {
                            // Scan acts on the field exportLauncher, which variant 1 uses to hold
                            // scannerState.
                            scanAction = new StateResetAction(9, (v0.U_2) this.exportLauncher);
                            composer.g0(scanAction);
                        }
                        BlakeTextKt.blakeLinkButton(scanLabel, true, true, (W3.a_2) scanAction, composer, 3504);
                        float gap = 10;
                        String pasteLabel = ComposeHelpers.stringResFloat(gap, 2131757112, modifier, composer, composer);
                        boolean pasteChanged = composer.h(context) | composer.h(scope);
                        Object pasteAction = composer.L();
                        // Paste is rebuilt when context or scope changes. It captures both error
                        // and input states, so it can report into invoiceErrorState.
                        if (pasteChanged || pasteAction == empty) {
                            pasteAction = new AdminPanelStateChange(context, invoiceErrorState, invoiceInputState, scope,
                                    sendingState, payParamsState, lnurlAmountState, backupState, labelState, nowState);
                            composer.g0(pasteAction);
                        }
                        BlakeTextKt.blakeLinkButton(pasteLabel, false, false, (W3.a_2) pasteAction, composer, 432);
                        String invoice = (String) ComposeHelpers.stateValue(modifier, gap, composer, invoiceInputState);
                        String invoiceHint = app.util4.L_2.u(2131757110, composer);
                        Object invoiceChange = composer.L();
                        if (invoiceChange == empty) {
                            // The invoice filter has tag 0. It writes to invoiceInputState and
                            // reports into invoiceErrorState.
                            invoiceChange = new BlakeInputFilter(0, invoiceInputState, invoiceErrorState);
                            composer.g0(invoiceChange);
                        }
                        SettingsDialogs.inputField(invoice, invoiceHint, false, false, true, (W3.c_2) invoiceChange,
                                composer, 224640, 0);
                        // invoiceInputState must hold a non-null String, because length() is
                        // called on it directly. The pay button appears only after at least one
                        // character has been entered.
                        if (((String) invoiceInputState.getValue()).length() > 0) {
                            ComposeHelpers.gap(gap, 375522780, modifier, composer, composer);
                            // The same sendingState gates this pay button as the LNURL send. While
                            // a send is running, either view shows only the status line.
                            if ((Boolean) sendingState.getValue()) {
                                composer.W(12115076);
                                SettingsDialogs.emptyState(app.util4.L_2.u(2131757063, composer), composer, 0);
                                composer.p(false);
                            } else {
                                composer.W(12116767);
                                String payLabel = app.util4.L_2.u(2131757124, composer);
                                boolean scopeChanged = composer.h(scope);
                                Object payAction = composer.L();
                                // This pay action is rebuilt only on a scope change. Every state
                                // it captures comes from its first build.
                                if (scopeChanged || payAction == empty) {
                                    payAction = new BlakeSendAction(scope, invoiceErrorState, invoiceInputState,
                                            sendingState, payParamsState, lnurlAmountState, backupState, labelState,
                                            nowState);
                                    composer.g0(payAction);
                                }
                                SettingsDialogs.actionButton(0, 14, 0L, null, (W3.a_2) payAction, payLabel, composer, false);
                                composer.p(false);
                            }
                        } else {
                            composer.W(375691916);
                        }
                        composer.p(false);
                        LzText invoiceError = (LzText) invoiceErrorState.getValue();
                        // The invoice error line is drawn after the input and pay button, and only
                        // while invoiceErrorState is non-null.
                        if (invoiceError == null) {
                            composer.W(375724713);
                            composer.p(false);
                        } else {
                            ComposeHelpers.gap(gap, 375724714, modifier, composer, composer);
                            String errorText = SettingsDialogs.resolveText(invoiceError, composer);
                            p1.H_2 errorStyle = BlakeTheme.createTextStyle(9.0F, normal);
                            BlakeTextStyles.text(errorText, null, BlakeTheme.colorLightGray, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, errorStyle, composer, 0, 0, 65530);
                            composer.p(false);
                        }
                        composer.p(false);
                    }
                }
            }
        }
        return I3.B_2.a;
    }

    @Override
    public final Object f(Object o, Object o1) {
        // The switch picks the screen by variant. Case 1 goes to renderPaymentDetails. The default
        // branch serves variant 2 and also any other value, because only 0 and 1 are matched
        // explicitly.
        switch (variant) {
            case 0:
                {
                    v0.o_2 composer = (v0.o_2) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        H0.l_2 modifier = H0.l_2.a;
                        H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                        float fontScale = BlakeTheme.fontScale;
                        long background = BlakeTheme.colorTeal;
                        BlakeBoxShape shape = BlakeBoxShape.INSTANCE;
                        H0.o_2 cardModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(
                                androidx.compose.foundation.a_2.b(fillWidth, background, shape), 1,
                                BlakeTheme.colorBorder, shape), 20);
                        b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                        int keyHash = composer.P;
                        v0.f0_2 locals = composer.m();
                        H0.o_2 materialized = H0.a_2.d(cardModifier, composer);
                        g1.i_2 constructor = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, columnPolicy, composer);
                        v0.d_2.X(g1.j_2.e, locals, composer);
                        g1.h_2 setCompositeKeyHash = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                            A.n_2.u(keyHash, composer, keyHash, setCompositeKeyHash);
                        }
                        v0.d_2.X(g1.j_2.d, materialized, composer);
                        String title = app.util4.L_2.u(2131755220, composer);
                        u1.z_2 bold = u1.z_2.G;
                        p1.H_2 titleStyle = BlakeTheme.createTextStyle(13.0F, bold);
                        BlakeTextStyles.text(title, null, BlakeTheme.colorCyan, 0L, null, null, null, z.c_2.B(1), null,
                                null, 0L, 0, false, 0, 0, null, titleStyle, composer, 12582912, 0, 65402);
                        float spacing = 8;
                        String body = ComposeHelpers.stringRes(spacing, 2131755219, modifier, composer, composer);
                        u1.z_2 normal = u1.z_2.C;
                        p1.H_2 bodyStyle = BlakeTheme.createTextStyle(9.0F, normal);
                        BlakeTextStyles.text(body, null, BlakeTheme.colorOrange, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530);
                        String actionText = ComposeHelpers.stringRes(16, 2131755218, modifier, composer, composer);
                        p1.H_2 actionStyle = BlakeTheme.createTextStyle(11.0F, bold);
                        long actionColor = BlakeTheme.colorBlack;
                        long letterSpacing = z.c_2.B(1);
                        H0.o_2 actionModifier = androidx.compose.foundation.layout.a_2.i(
                                androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c(modifier, 1.0F),
                                        BlakeTheme.colorLightGray, shape), 0.0F, 10, 1);
                        n4.c_2 scope = this.scope;
                        boolean scopeChanged = composer.h(scope);
                        // In variant 0, subject is the String passed to the second constructor.
                        String subject = (String) this.subject;
                        boolean subjectChanged = scopeChanged | composer.f(subject);
                        v0.U_2 modeState = this.modeState;
                        boolean modeChanged = subjectChanged | composer.f(modeState);
                        Context context = this.context;
                        boolean contextChanged = modeChanged | composer.h(context);
                        Object openAction = composer.L();
                        v0.O_2 empty = v0.l_2.a;
                        v0.U_2 budgetState = this.budgetState;
                        v0.U_2 invoiceInputState = this.invoiceInputState;
                        // The open action is rebuilt when scope, subject, modeState or context
                        // changes. The remaining states passed to ActionCallback4 come from its
                        // first build.
                        if (contextChanged || openAction == empty) {
                            openAction = new ActionCallback4(context, subject, scope, budgetState, this.timestampState,
                                    this.infoState, this.busyState, this.resultState, this.backupState,
                                    this.payParamsState, this.amountInputState, this.labelState, invoiceInputState,
                                    this.lnurlAmountState, this.commentState, this.errorState, (v0.U_2) this.seedInfo,
                                    (v0.U_2) this.importOptions, (v0.U_2) this.exportLauncher, (v0.U_2) this.amount,
                                    modeState, (v0.U_2) this.authenticator, (v0.U_2) this.paidAmountState,
                                    (v0.U_2) this.nowState);
                            composer.g0(openAction);
                        }
                        BlakeTextStyles.text(actionText, I4.d_2.p(actionModifier, (W3.a_2) openAction), actionColor, 0L,
                                null, null, null, letterSpacing, null, new A1.g_2(3), 0L, 0, false, 0, 0, null,
                                actionStyle, composer, 12582912, 0, 64888);
                        String secondaryText = ComposeHelpers.stringRes(spacing, 2131755408, modifier, composer, composer);
                        p1.H_2 secondaryStyle = BlakeTheme.createTextStyle(10.0F, normal);
                        long secondaryColor = BlakeTheme.colorGray;
                        H0.o_2 secondaryModifier = androidx.compose.foundation.layout.a_2.i(
                                androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), 0.0F, 6, 1);
                        Object secondaryAction = composer.L();
                        // The secondary action is built once from budgetState and
                        // invoiceInputState, with tag 8.
                        if (secondaryAction == empty) {
                            secondaryAction = new SubmitAction(8, budgetState, invoiceInputState);
                            composer.g0(secondaryAction);
                        }
                        BlakeTextStyles.text(secondaryText, I4.d_2.p(secondaryModifier, (W3.a_2) secondaryAction),
                                secondaryColor, 0L, null, null, null, 0L, null, new A1.g_2(3), 0L, 0, false, 0, 0, null,
                                secondaryStyle, composer, 0, 0, 65016);
                        composer.p(true);
                    }
                    return I3.B_2.a;
                }
            case 1:
                return renderPaymentDetails(o, o1);
            default:
                {
                    v0.o_2 composer = (v0.o_2) o;
                    if ((3 & ((Integer) o1).intValue()) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        SeedInfo seedInfo = (SeedInfo) this.seedInfo;
                        I3.q_2 options;
                        // Both seedInfo and importOptions must be non-null, or only the
                        // missing-data label is drawn. options.b is read as the word count,
                        // options.n as withPassword and options.A as passwordConfirmed. All three
                        // are unboxed, so none of them may be null.
                        if (seedInfo != null && (options = (I3.q_2) this.importOptions) != null) {
                            composer.W(-341774691);
                            composer.p(false);
                            int wordCount = ((Number) options.b).intValue();
                            boolean withPassword = (Boolean) options.n;
                            boolean passwordConfirmed = (Boolean) options.A;
                            StegoCodec codec = StegoCodec.INSTANCE;
                            // A word count not contained in StegoCodec.WORD_COUNTS shows one label
                            // and nothing else. No mode, status or action is drawn for it.
                            if (!StegoCodec.WORD_COUNTS.contains(wordCount)) {
                                composer.W(-341667834);
                                String unsupported = app.util4.L_2.u(2131758476, composer);
                                float fontScale = BlakeTheme.fontScale;
                                SettingsDialogs.labelValue(unsupported, BlakeTheme.colorLightGray, 0.0F, composer, 0, 4);
                                composer.p(false);
                            } else {
                                composer.W(-341584227);
                                composer.p(false);
                                v0.U_2 modeState = this.modeState;
                                int mode = ((Number) modeState.getValue()).intValue();
                                v0.O_2 empty = v0.l_2.a;
                                n4.c_2 scope = this.scope;
                                v0.U_2 importErrorState = this.budgetState;
                                H0.l_2 modifier = H0.l_2.a;
                                Context context = this.context;
                                v0.U_2 statusState = this.timestampState;
                                v0.U_2 imageInfoState = this.infoState;
                                v0.U_2 imageState = this.busyState;
                                v0.U_2 carrierState = this.resultState;
                                // Mode in modeState selects the step. 0 shows image pick and
                                // generate with a preview. 1 shows password entry and encoding. 2
                                // shows the text from importErrorState, or a fallback string. Any
                                // other value shows save, share, finish and skip. The status line
                                // after this block is drawn for every mode.
                                if (mode != 0) {
                                    String walletName = (String) this.subject;
                                    v0.U_2 exportState = this.invoiceInputState;
                                    if (mode != 1) {
                                        if (mode != 2) {
                                            composer.W(-333701640);
                                            String doneTitle = app.util4.L_2.u(2131758505, composer);
                                            float fontScale = BlakeTheme.fontScale;
                                            SettingsDialogs.subtitle(doneTitle, BlakeTheme.colorBlue, composer, 0, 0);
                                            float smallGap = 8;
                                            SettingsDialogs.labelValue(ComposeHelpers.stringResFloat(smallGap, 2131758504,
                                                    modifier, composer, composer), BlakeTheme.colorAmber, 0.0F, composer, 0, 4);
                                            float largeGap = 12;
                                            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, largeGap), composer);
                                            SettingsDialogs.divider(0, composer);
                                            String saveLabel = ComposeHelpers.stringResFloat(largeGap, 2131758509,
                                                    modifier, composer, composer);
                                            // Save, share and skip are each enabled only while
                                            // importErrorState is null. Their flags are read one
                                            // after another from the same state.
                                            boolean saveEnabled = (String) importErrorState.getValue() == null;
                                            d.h_2 exportLauncher = (d.h_2) this.exportLauncher;
                                            boolean launcherChanged = composer.h(exportLauncher);
                                            Object saveAction = composer.L();
                                            String exportName = (String) this.paidAmountState;
                                            // The save action is rebuilt only when the launcher
                                            // changes. exportName is read from paidAmountState,
                                            // which variant 2 uses to hold it.
                                            if (launcherChanged || saveAction == empty) {
                                                saveAction = new LaunchWithNameAction(exportLauncher, 4, exportName);
                                                composer.g0(saveAction);
                                            }
                                            SettingsDialogs.actionLink(384, 2, 0L, (W3.a_2) saveAction, saveLabel, composer,
                                                    true, saveEnabled);
                                            String shareLabel = ComposeHelpers.stringResFloat(smallGap, 2131758513,
                                                    modifier, composer, composer);
                                            boolean shareEnabled = (String) importErrorState.getValue() == null;
                                            boolean contextChanged = composer.h(context);
                                            Object shareAction = composer.L();
                                            // Only a change of context rebuilds the share action.
                                            // exportType, exportState, exportName, statusState and
                                            // exportNameState therefore keep the values from its
                                            // first build.
                                            if (contextChanged || shareAction == empty) {
                                                String exportType = (String) this.nowState;
                                                v0.U_2 exportNameState = this.lnurlAmountState;
                                                shareAction = new DraftActionTask(context, exportType, exportState,
                                                        exportName, statusState, exportNameState);
                                                composer.g0(shareAction);
                                            }
                                            SettingsDialogs.actionLink(0, 6, 0L, (W3.a_2) shareAction, shareLabel, composer,
                                                    false, shareEnabled);
                                            String error = (String) importErrorState.getValue();
                                            if (error == null) {
                                                composer.W(-331976088);
                                            } else {
                                                composer.W(-331976087);
                                                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 10), composer);
                                                SettingsDialogs.errorLabel(error, composer, 0);
                                            }
                                            composer.p(false);
                                            v0.O0_2 backupAvailableState = this.commentState;
                                            boolean backupAvailable = (Boolean) backupAvailableState.getValue();
                                            v0.U_2 backupConfirmedState = this.errorState;
                                            // The confirmation toggle appears only when a backup
                                            // is available. Its action is created once and flips
                                            // backupConfirmedState.
                                            if (backupAvailable) {
                                                composer.W(-331890527);
                                                String confirmLabel = ComposeHelpers.stringResFloat(14, 2131758463,
                                                        modifier, composer, composer);
                                                boolean backupConfirmed = (Boolean) backupConfirmedState.getValue();
                                                Object confirmToggle = composer.L();
                                                if (confirmToggle == empty) {
                                                    confirmToggle = new ToggleStateAction(14, backupConfirmedState);
                                                    composer.g0(confirmToggle);
                                                }
                                                SettingsDialogs.toggleRow(confirmLabel, backupConfirmed, 0L,
                                                        (W3.a_2) confirmToggle, composer, 3072);
                                                composer.p(false);
                                            } else {
                                                composer.W(-331709859);
                                                composer.p(false);
                                            }
                                            String finishLabel = ComposeHelpers.stringResFloat(largeGap, 2131755314,
                                                    modifier, composer, composer);
                                            // Finish needs the backup to be available, the backup
                                            // to be confirmed and no import error.
                                            // backupAvailableState and backupConfirmedState must
                                            // hold non-null Booleans, because they are unboxed.
                                            boolean canFinish = (Boolean) backupAvailableState.getValue()
                                                    && (Boolean) backupConfirmedState.getValue()
                                                    && (String) importErrorState.getValue() == null;
                                            boolean finishInputsChanged = composer.h(context) | composer.f(walletName);
                                            // onDone sits in the amount field in variant 2. A
                                            // change to it, to context or to walletName rebuilds
                                            // the finish action.
                                            W3.a_2 onDone = (W3.a_2) this.amount;
                                            boolean finishChanged = finishInputsChanged | composer.f(onDone);
                                            Object finishAction = composer.L();
                                            if (finishChanged || finishAction == empty) {
                                                finishAction = new ContextCallbackAction(context, walletName, onDone, 13);
                                                composer.g0(finishAction);
                                            }
                                            SettingsDialogs.actionLink(384, 2, 0L, (W3.a_2) finishAction, finishLabel,
                                                    composer, true, canFinish);
                                            // The hint under finish is drawn unless the backup is
                                            // both available and confirmed. An import error alone
                                            // does not show it.
                                            if ((Boolean) backupAvailableState.getValue()
                                                    && (Boolean) backupConfirmedState.getValue()) {
                                                composer.W(-331026371);
                                            } else {
                                                composer.W(-331113822);
                                                SettingsDialogs.labelValue(ComposeHelpers.stringResFloat(6, 2131758466,
                                                        modifier, composer, composer), 0L, 8.0F, composer, 384, 2);
                                            }
                                            composer.p(false);
                                            String skipLabel = ComposeHelpers.stringResFloat(smallGap, 2131755217,
                                                    modifier, composer, composer);
                                            long skipColor = BlakeTheme.colorOrange;
                                            boolean skipEnabled = (String) importErrorState.getValue() == null;
                                            boolean onDoneChanged = composer.f(onDone);
                                            Object skipAction = composer.L();
                                            if (onDoneChanged || skipAction == empty) {
                                                // Skip calls onDone with tag 10 and is rebuilt only
                                                // when onDone changes.
                                                skipAction = new CallbackAction(onDone, 10);
                                                composer.g0(skipAction);
                                            }
                                            SettingsDialogs.actionLink(0, 4, skipColor, (W3.a_2) skipAction, skipLabel,
                                                    composer, false, skipEnabled);
                                            composer.p(false);
                                        } else {
                                            composer.W(-980601317);
                                            String progress = (String) importErrorState.getValue();
                                            // When importErrorState is null a fallback string is
                                            // shown. Its text is drawn with errorLabel either way.
                                            if (progress == null) {
                                                progress = ComposeHelpers.stringResSafe(composer, -980600791, 2131758519,
                                                        composer, false);
                                            } else {
                                                composer.W(-980601039);
                                                composer.p(false);
                                            }
                                            SettingsDialogs.errorLabel(progress, composer, 0);
                                            composer.p(false);
                                        }
                                    } else {
                                        composer.W(-339674503);
                                        Object encoderValue = composer.L();
                                        // The encoder is loaded once per slot, because only an
                                        // empty value triggers loading. A later context change
                                        // does not reload it, and the loaded value may be null.
                                        if (encoderValue == empty) {
                                            encoderValue = SettingsDialogs.loadMnemonicEncoder(context);
                                            composer.g0(encoderValue);
                                        }
                                        MnemonicEncoder encoder = (MnemonicEncoder) encoderValue;
                                        v0.U_2 passwordState = this.backupState;
                                        PasswordStrength problem;
                                        // An empty password skips checkPassword, so problem stays
                                        // null. No strength message is then shown, because the
                                        // entropy branch also requires a non-empty password.
                                        if (((String) passwordState.getValue()).length() == 0) {
                                            problem = null;
                                        } else {
                                            problem = StegoCodec.checkPasswordStrength((String) passwordState.getValue(), encoder);
                                        }
                                        int requiresAck;
                                        // requiresAck is 1 only when options.n (withPassword) is
                                        // true and options.A (passwordConfirmed) is false. With
                                        // withPassword false the acknowledgement never gates
                                        // encoding, and its section at the bottom is not drawn at
                                        // all.
                                        if (withPassword && !passwordConfirmed) {
                                            requiresAck = 1;
                                        } else {
                                            requiresAck = 0;
                                        }
                                        // passwordState and confirmState must hold non-null
                                        // Strings, because length() is called on their values.
                                        int passwordLength = ((String) passwordState.getValue()).length();
                                        v0.U_2 confirmState = this.payParamsState;
                                        v0.U_2 acknowledgedState = this.amountInputState;
                                        boolean canEncode;
                                        // Encoding is allowed only when all of these hold: the
                                        // password is non-empty, checkPassword reported no
                                        // problem, the X3.j_2.a check of password against
                                        // confirmation passes, and, when requiresAck is 1, the
                                        // acknowledgement toggle is on. An empty password always
                                        // leaves canEncode false, even though problem is null in
                                        // that case.
                                        if (passwordLength > 0 && problem == null
                                                && (X3.j_2.a((String) passwordState.getValue(),
                                                        (String) confirmState.getValue())
                                                        && (requiresAck == 0 || (Boolean) acknowledgedState.getValue()))) {
                                            canEncode = true;
                                        } else {
                                            canEncode = false;
                                        }
                                        String title = app.util4.L_2.u(2131758501, composer);
                                        float fontScale = BlakeTheme.fontScale;
                                        long warningColor = BlakeTheme.colorAmberDim;
                                        SettingsDialogs.subtitle(title, warningColor, composer, 0, 0);
                                        float smallGap = 8;
                                        SettingsDialogs.labelValue(ComposeHelpers.stringResFloat(smallGap, 2131758492,
                                                modifier, composer, composer), BlakeTheme.colorAmber, 0.0F, composer, 0, 4);
                                        float mediumGap = 10;
                                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, mediumGap), composer);
                                        v0.U_2 showPasswordState = this.labelState;
                                        // With no encoder, the generate action and its note are
                                        // left out. The entropy row further down is skipped as
                                        // well.
                                        if (encoder != null) {
                                            composer.W(-339155439);
                                            String generateLabel = app.util4.L_2.u(2131758494, composer);
                                            long generateColor = BlakeTheme.colorCyan;
                                            boolean encoderChanged = composer.h(encoder);
                                            Object generateAction = composer.L();
                                            if (encoderChanged || generateAction == empty) {
                                                // The generate action is rebuilt only when encoder
                                                // changes. It writes to the password, confirmation,
                                                // show and status states.
                                                generateAction = new BlakeBtcPermutationAction(encoder, passwordState,
                                                        confirmState, showPasswordState, statusState, 20);
                                                composer.g0(generateAction);
                                            }
                                            SettingsDialogs.actionLink(0, 12, generateColor, (W3.a_2) generateAction,
                                                    generateLabel, composer, false, false);
                                            SettingsDialogs.labelValue(ComposeHelpers.stringResFloat(4, 2131758495,
                                                    modifier, composer, composer), 0L, 8.0F, composer, 384, 2);
                                            ComposeHelpers.spacer(modifier, mediumGap, composer, false);
                                        } else {
                                            composer.W(-338682627);
                                            composer.p(false);
                                        }
                                        String password = (String) passwordState.getValue();
                                        String passwordHint = app.util4.L_2.u(2131758496, composer);
                                        Boolean showPassword = (Boolean) showPasswordState.getValue();
                                        Object passwordToggle = composer.L();
                                        if (passwordToggle == empty) {
                                            passwordToggle = new ToggleStateAction(15, showPasswordState);
                                            // Password and confirmation share showPasswordState,
                                            // so toggling either one reveals both fields. Their
                                            // toggle actions are separate instances, tagged 15 and
                                            // 16.
                                            composer.g0(passwordToggle);
                                        }
                                        W3.a_2 onTogglePassword = (W3.a_2) passwordToggle;
                                        Object passwordChange = composer.L();
                                        if (passwordChange == empty) {
                                            // Both field filters report into statusState, with tag
                                            // 7 for the password and 8 for the confirmation.
                                            passwordChange = new BlakeInputFilter(7, passwordState, statusState);
                                            composer.g0(passwordChange);
                                        }
                                        TextInputFieldKt.TextInputField(password, passwordHint, null, 0L, showPassword,
                                                onTogglePassword, 0.0F, (W3.c_2) passwordChange, composer, 12779520, 76);
                                        String confirmation = (String) ComposeHelpers.stateValue(modifier, smallGap,
                                                composer, confirmState);
                                        String confirmHint = app.util4.L_2.u(2131758498, composer);
                                        Boolean showConfirmation = (Boolean) showPasswordState.getValue();
                                        Object confirmationToggle = composer.L();
                                        if (confirmationToggle == empty) {
                                            confirmationToggle = new ToggleStateAction(16, showPasswordState);
                                            composer.g0(confirmationToggle);
                                        }
                                        W3.a_2 onToggleConfirmation = (W3.a_2) confirmationToggle;
                                        Object confirmationChange = composer.L();
                                        if (confirmationChange == empty) {
                                            confirmationChange = new BlakeInputFilter(8, confirmState, statusState);
                                            composer.g0(confirmationChange);
                                        }
                                        TextInputFieldKt.TextInputField(confirmation, confirmHint, null, 0L,
                                                showConfirmation, onToggleConfirmation, 0.0F, (W3.c_2) confirmationChange,
                                                composer, 12779520, 76);
                                        float tinyGap = 6;
                                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, tinyGap), composer);
                                        // At most one strength line is drawn, chosen in this
                                        // order: SHORT, LONG, DIGITS, WEAK, then the entropy
                                        // estimate. The estimate is shown only when no problem was
                                        // found, the password is non-empty and an encoder exists.
                                        if (problem == PasswordStrength.SHORT) {
                                            composer.W(-980741091);
                                            SettingsDialogs.labelValue(app.util4.L_2.u(2131758500, composer), warningColor, 0.0F,
                                                    composer, 0, 4);
                                            composer.p(false);
                                        } else if (problem == PasswordStrength.LONG) {
                                            composer.W(-980737124);
                                            SettingsDialogs.labelValue(app.util4.L_2.u(2131758497, composer), warningColor, 0.0F,
                                                    composer, 0, 4);
                                            composer.p(false);
                                        } else if (problem == PasswordStrength.DIGITS) {
                                            composer.W(-980733122);
                                            SettingsDialogs.labelValue(app.util4.L_2.u(2131758493, composer), warningColor, 0.0F,
                                                    composer, 0, 4);
                                            composer.p(false);
                                        } else if (problem == PasswordStrength.WEAK) {
                                            composer.W(-980729122);
                                            SettingsDialogs.labelValue(app.util4.L_2.u(2131758502, composer),
                                                    BlakeTheme.colorLightGray, 0.0F, composer, 0, 4);
                                            composer.p(false);
                                        } else if (((String) passwordState.getValue()).length() > 0 && encoder != null) {
                                            composer.W(-337695494);
                                            HashSet commonPasswords = PasswordEntropy.COMMON_PASSWORDS;
                                            double entropy = PasswordEntropy.entropy((String) passwordState.getValue(),
                                                    encoder);
                                            security.PasswordStrength level;
                                            // Entropy thresholds are strict lower bounds. 49.9
                                            // gives WEAK, 50.0 and 54.9 give FAIR, and 55.0 or
                                            // more gives STRONG.
                                            if (entropy < 50.0) {
                                                level = security.PasswordStrength.WEAK;
                                            } else if (entropy < 55.0) {
                                                level = security.PasswordStrength.FAIR;
                                            } else {
                                                level = security.PasswordStrength.STRONG;
                                            }
                                            int ordinal = level.ordinal();
                                            // Text and colour both follow the ordinal of level.
                                            // Ordinal 1 gets the first resource and warningColor,
                                            // ordinal 2 gets the second and blue, and any other
                                            // ordinal gets the third and light gray.
                                            String strengthText = app.util4.L_2.u(ordinal != 1 ? ordinal != 2 ? 2131755141
                                                    : 2131755140 : 2131755138, composer);
                                            int colorOrdinal = level.ordinal();
                                            SettingsDialogs.labelValue(strengthText, colorOrdinal != 1
                                                    ? colorOrdinal != 2 ? BlakeTheme.colorLightGray : BlakeTheme.colorBlue
                                                    : warningColor, 0.0F, composer, 0, 4);
                                            composer.p(false);
                                        } else {
                                            composer.W(-336905955);
                                            composer.p(false);
                                        }
                                        // The mismatch line waits until the confirmation field has
                                        // text. An empty confirmation never shows it, although it
                                        // still blocks encoding.
                                        if (((String) confirmState.getValue()).length() > 0
                                                && !X3.j_2.a((String) passwordState.getValue(),
                                                        (String) confirmState.getValue())) {
                                            composer.W(-336850155);
                                            SettingsDialogs.labelValue(ComposeHelpers.stringResFloat(4, 2131755124,
                                                    modifier, composer, composer), BlakeTheme.colorLightGray, 0.0F,
                                                    composer, 0, 4);
                                        } else {
                                            composer.W(-336750211);
                                        }
                                        composer.p(false);
                                        // The acknowledgement section exists only for
                                        // withPassword. Which explanatory label it shows depends
                                        // on requiresAck, and an extra warning appears once the
                                        // toggle is on.
                                        if (withPassword) {
                                            composer.W(-336704176);
                                            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 12), composer);
                                            if (requiresAck != 0) {
                                                composer.W(-336627203);
                                                SettingsDialogs.labelValue(app.util4.L_2.u(2131758488, composer), warningColor,
                                                        0.0F, composer, 0, 4);
                                            } else {
                                                composer.W(-336506613);
                                                SettingsDialogs.labelValue(app.util4.L_2.u(2131758483, composer), 0L, 0.0F,
                                                        composer, 0, 6);
                                            }
                                            ComposeHelpers.spacer(modifier, tinyGap, composer, false);
                                            String ackLabel = app.util4.L_2.u(2131758484, composer);
                                            boolean acknowledged = (Boolean) acknowledgedState.getValue();
                                            Object ackToggle = composer.L();
                                            if (ackToggle == empty) {
                                                ackToggle = new ToggleStateAction(17, acknowledgedState);
                                                composer.g0(ackToggle);
                                            }
                                            SettingsDialogs.toggleRow(ackLabel, acknowledged, 0L, (W3.a_2) ackToggle,
                                                    composer, 3072);
                                            // Once the acknowledgement is on, an extra warning
                                            // line follows the toggle.
                                            if ((Boolean) acknowledgedState.getValue()) {
                                                composer.W(-980679221);
                                                SettingsDialogs.labelValue(app.util4.L_2.u(2131758485, composer), warningColor,
                                                        8.0F, composer, 384, 0);
                                            } else {
                                                composer.W(-336217507);
                                            }
                                            composer.p(false);
                                            composer.p(false);
                                        } else {
                                            composer.W(-336199651);
                                            composer.p(false);
                                        }
                                        String encodeLabel = ComposeHelpers.stringResFloat(14, 2131758520, modifier,
                                                composer, composer);
                                        boolean encodeChanged = composer.h(scope) | composer.h(context)
                                                | composer.f(walletName) | composer.h(seedInfo) | composer.g(withPassword);
                                        Object encodeAction = composer.L();
                                        // The encode action is rebuilt when scope, context,
                                        // walletName, seedInfo or withPassword changes. The many
                                        // states it captures do not rebuild it by themselves.
                                        if (encodeChanged || encodeAction == empty) {
                                            composer.g0(encodeAction = new WalletActionTask(scope, passwordState,
                                                    modeState, statusState, context, carrierState, imageInfoState,
                                                    importErrorState, imageState, walletName, seedInfo, withPassword,
                                                    acknowledgedState, exportState, confirmState));
                                        }
                                        SettingsDialogs.actionLink(384, 2, 0L, (W3.a_2) encodeAction, encodeLabel,
                                                composer, true, canEncode);
                                        String backLabel = ComposeHelpers.stringResFloat(smallGap, 2131758226, modifier,
                                                composer, composer);
                                        long backColor = BlakeTheme.colorOrange;
                                        Object backAction = composer.L();
                                        if (backAction == empty) {
                                            // Back is built once and acts on modeState through
                                            // ToggleStateAction with tag 13.
                                            backAction = new ToggleStateAction(13, modeState);
                                            composer.g0(backAction);
                                        }
                                        SettingsDialogs.actionLink(24576, 12, backColor, (W3.a_2) backAction, backLabel,
                                                composer, false, false);
                                        composer.p(false);
                                    }
                                } else {
                                    composer.W(-341492498);
                                    SettingsDialogs.labelValue(app.util4.L_2.u(2131758454, composer), 0L, 0.0F, composer, 0, 6);
                                    float largeGap = 12;
                                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, largeGap), composer);
                                    SettingsDialogs.divider(0, composer);
                                    SettingsDialogs.subtitle(ComposeHelpers.stringResFloat(14, 2131758462, modifier,
                                            composer, composer), 0L, composer, 0, 2);
                                    float tinyGap = 6;
                                    SettingsDialogs.labelValue(ComposeHelpers.stringResFloat(tinyGap, 2131758459, modifier,
                                            composer, composer), 0L, 0.0F, composer, 0, 6);
                                    float mediumGap = 10;
                                    H0.o_2 rowModifier = ComposeHelpers.weighted(modifier, mediumGap, composer, modifier,
                                            1.0F);
                                    // This row holds two cells of equal weight 1.0F, spaced by
                                    // mediumGap. Each cell is opened with a0 and closed with
                                    // p(true).
                                    b0.n0 rowPolicy = b0.m0.b(b0.j_2.g(mediumGap), H0.b_2.H, composer, 6);
                                    int rowKeyHash = composer.P;
                                    v0.f0_2 rowLocals = composer.m();
                                    H0.o_2 rowMaterialized = H0.a_2.d(rowModifier, composer);
                                    g1.i_2 constructor = g1.j_2.b;
                                    composer.a0();
                                    if (composer.O) {
                                        composer.l(constructor);
                                    } else {
                                        composer.j0();
                                    }
                                    g1.h_2 setMeasurePolicy = g1.j_2.f;
                                    v0.d_2.X(setMeasurePolicy, rowPolicy, composer);
                                    g1.h_2 setLocals = g1.j_2.e;
                                    v0.d_2.X(setLocals, rowLocals, composer);
                                    g1.h_2 setCompositeKeyHash = g1.j_2.g;
                                    if (composer.O || !X3.j_2.a(composer.L(), rowKeyHash)) {
                                        A.n_2.u(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash);
                                    }
                                    g1.h_2 setModifier = g1.j_2.d;
                                    v0.d_2.X(setModifier, rowMaterialized, composer);
                                    H0.o_2 pickCellModifier = b0.o0.a(modifier, 1.0F);
                                    H0.g_2 topStart = H0.b_2.b;
                                    e1.E_2 pickCellPolicy = b0.o_2.e(topStart, false);
                                    int pickCellKeyHash = composer.P;
                                    v0.f0_2 pickCellLocals = composer.m();
                                    H0.o_2 pickCellMaterialized = H0.a_2.d(pickCellModifier, composer);
                                    composer.a0();
                                    if (composer.O) {
                                        composer.l(constructor);
                                    } else {
                                        composer.j0();
                                    }
                                    v0.d_2.X(setMeasurePolicy, pickCellPolicy, composer);
                                    v0.d_2.X(setLocals, pickCellLocals, composer);
                                    if (composer.O || !X3.j_2.a(composer.L(), pickCellKeyHash)) {
                                        A.n_2.u(pickCellKeyHash, composer, pickCellKeyHash, setCompositeKeyHash);
                                    }
                                    v0.d_2.X(setModifier, pickCellMaterialized, composer);
                                    String pickLabel = app.util4.L_2.u(2131758460, composer);
                                    // Pick and generate are disabled while importErrorState holds
                                    // any text.
                                    boolean pickEnabled = (String) importErrorState.getValue() == null;
                                    // Variant 2 keeps the image picker in the authenticator field.
                                    d.h_2 imagePicker = (d.h_2) this.authenticator;
                                    boolean pickerChanged = composer.h(imagePicker);
                                    Object pickAction = composer.L();
                                    if (pickerChanged || pickAction == empty) {
                                        pickAction = new MediaPickerAction(imagePicker, 4);
                                        composer.g0(pickAction);
                                    }
                                    SettingsDialogs.actionLink(0, 6, 0L, (W3.a_2) pickAction, pickLabel, composer, false,
                                            pickEnabled);
                                    // This p(true) closes the pick cell.
                                    composer.p(true);
                                    H0.o_2 generateCellModifier = b0.o0.a(modifier, 1.0F);
                                    e1.E_2 generateCellPolicy = b0.o_2.e(topStart, false);
                                    int generateCellKeyHash = composer.P;
                                    v0.f0_2 generateCellLocals = composer.m();
                                    H0.o_2 generateCellMaterialized = H0.a_2.d(generateCellModifier, composer);
                                    composer.a0();
                                    if (composer.O) {
                                        composer.l(constructor);
                                    } else {
                                        composer.j0();
                                    }
                                    v0.d_2.X(setMeasurePolicy, generateCellPolicy, composer);
                                    v0.d_2.X(setLocals, generateCellLocals, composer);
                                    if (composer.O || !X3.j_2.a(composer.L(), generateCellKeyHash)) {
                                        A.n_2.u(generateCellKeyHash, composer, generateCellKeyHash, setCompositeKeyHash);
                                    }
                                    v0.d_2.X(setModifier, generateCellMaterialized, composer);
                                    String generateLabel = app.util4.L_2.u(2131758458, composer);
                                    boolean generateEnabled = (String) importErrorState.getValue() == null;
                                    boolean generateChanged = composer.h(scope) | composer.h(context);
                                    Object generateAction = composer.L();
                                    if (generateChanged || generateAction == empty) {
                                        generateAction = new DialogStateAction(scope, context, (runtime.MutableState) importErrorState,
                                                (runtime.MutableState) statusState, (runtime.MutableState) imageInfoState, (runtime.MutableState) imageState, (runtime.MutableState) carrierState, 2);
                                        composer.g0(generateAction);
                                    }
                                    SettingsDialogs.actionLink(0, 6, 0L, (W3.a_2) generateAction, generateLabel, composer,
                                            false, generateEnabled);
                                    // The first p(true) closes the generate cell and the second
                                    // closes the row opened above.
                                    composer.p(true);
                                    composer.p(true);
                                    String error = (String) importErrorState.getValue();
                                    if (error == null) {
                                        composer.W(-340657080);
                                        composer.p(false);
                                    } else {
                                        ComposeHelpers.gap(largeGap, -340657079, modifier, composer, composer);
                                        SettingsDialogs.errorLabel(error, composer, 0);
                                        composer.p(false);
                                    }
                                    // Variant 2 keeps the picked image in busyState and the image
                                    // info in infoState.
                                    O0.g_2 image = (O0.g_2) imageState.getValue();
                                    // The preview and continue button need the image, the image
                                    // info and no error together. If any one is missing, the whole
                                    // block is left out.
                                    if (image != null && (PixelBuffer) imageInfoState.getValue() != null
                                            && (String) importErrorState.getValue() == null) {
                                        ComposeHelpers.gap(largeGap, -340489648, modifier, composer, composer);
                                        e1.J_2 contentScale = e1.i_2.b;
                                        H0.o_2 imageModifier = androidx.compose.foundation.layout.c_2.g(
                                                androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), 0.0F, 220, 1);
                                        float fontScale = BlakeTheme.fontScale;
                                        // The preview is 220 high at full width and has the same
                                        // border and shape as the other framed boxes.
                                        Z3.a_2.c(image, null, I4.d_2.l(imageModifier, 1, BlakeTheme.colorBorder,
                                                BlakeBoxShape.INSTANCE), contentScale, composer, 24624, 232);
                                        Object[] formatArgs = new Object[2];
                                        PixelBuffer imageInfo = (PixelBuffer) ComposeHelpers.stateValue(modifier,
                                                tinyGap, composer, imageInfoState);
                                        // imageInfo is read here without a null check. That relies
                                        // on the non-null check of imageInfoState in the condition
                                        // above.
                                        formatArgs[0] = imageInfo.width;
                                        formatArgs[1] = imageInfo.height;
                                        SettingsDialogs.labelValue(app.util4.L_2.v(2131758461, formatArgs, composer), 0L, 8.0F,
                                                composer, 384, 2);
                                        String continueLabel = ComposeHelpers.stringResFloat(largeGap, 2131758464,
                                                modifier, composer, composer);
                                        Object continueAction = composer.L();
                                        if (continueAction == empty) {
                                            // Continue is built once from statusState and
                                            // modeState, with tag 19.
                                            continueAction = new SubmitAction(19, statusState, modeState);
                                            composer.g0(continueAction);
                                        }
                                        SettingsDialogs.actionLink(24960, 10, 0L, (W3.a_2) continueAction, continueLabel,
                                                composer, true, false);
                                        composer.p(false);
                                    } else {
                                        composer.W(-339892867);
                                        composer.p(false);
                                    }
                                    composer.p(false);
                                }
                                // The status line comes after every mode and is drawn only while
                                // statusState is non-null.
                                String status = (String) statusState.getValue();
                                if (status == null) {
                                    composer.W(-330716899);
                                } else {
                                    composer.W(-330716898);
                                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 10), composer);
                                    float fontScale = BlakeTheme.fontScale;
                                    SettingsDialogs.labelValue(status, BlakeTheme.colorLightGray, 0.0F, composer, 0, 4);
                                }
                                composer.p(false);
                            }
                        } else {
                            composer.W(-341855415);
                            // This label is drawn when seedInfo or importOptions is null. Nothing
                            // else on this screen is drawn in that case.
                            String missing = app.util4.L_2.u(2131758294, composer);
                            float fontScale = BlakeTheme.fontScale;
                            SettingsDialogs.labelValue(missing, BlakeTheme.colorLightGray, 0.0F, composer, 0, 4);
                            composer.p(false);
                        }
                    }
                    return I3.B_2.a;
                }
        }
    }
}
