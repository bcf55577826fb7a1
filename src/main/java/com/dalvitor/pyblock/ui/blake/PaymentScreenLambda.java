/*
 * Draws one of three screens, chosen once by the constructor through the mode field: a multi-step
 * wallet-creation flow (mode 0), a session and account panel (mode 1) and a payment request with
 * its invoice view (mode 2). The same fields hold different objects in each mode, and f casts them
 * back to the types its constructor stored, so a field's meaning depends entirely on mode. Mode 0
 * reads an integer step from a state holder to pick the step it renders, and mode 2 switches
 * between a request form and an invoice view on whether the invoice state is null. Click and input
 * handlers are read back from the composer and built only when that read returns the empty marker
 * or a dependency check reports a change; the new handler is then stored with composer.g0, so
 * handlers keep the state holders they were first given. Each screen ends with shared trailing
 * content: an error notice in mode 0 and mode 1, and an address footer in mode 2.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import com.dalvitor.pyblock.data.norravio.NorravioConnection;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Composable content shared by three screens; {@link #mode} selects which one is drawn.
 */
public final class PaymentScreenLambda implements W3.e {
    /**
     * Mode 0 stores an android Context here. Mode 1 stores an app.ixderex.Record, which may be
     * null and is checked before use. Mode 2 stores a Context again, which is used for formatting
     * the amount and for sharing.
     */
    public final Object context;
    /**
     * Holds the n4.c_2 coroutine scope in every mode; the create, invoice-request, scan and draft
     * handlers capture it, and a change in it causes those handlers to be rebuilt.
     */
    public final n4.c_2 navigator;
    /**
     * Mode 0 stores the show-password flag that both password fields read. Mode 1 stores the List
     * whose emptiness decides which sections and labels appear. Mode 2 stores the "copied" flag
     * that picks the copy button label.
     */
    public final Object items;
    /**
     * Mode 0 stores the consent checkbox state, mode 1 stores the h1.f0_2 clipboard handed to the
     * session and txid sections, and mode 2 stores a nullable Long channel id that takes part in
     * enabling the request button.
     */
    public final Object extra;
    /**
     * Mode 0 stores the generated recovery words state, mode 1 stores a messages state passed to
     * AccountSectionContent, and mode 2 stores the memo text of the request form.
     */
    public final v0.U_2 errorMessage;
    /**
     * Mode 0 stores the list of word indices used by the verification quiz, mode 1 stores the busy
     * flag shared by the scan and draft actions, and mode 2 stores the nullable
     * app.norravio.Failure shown under the request form.
     */
    public final v0.U_2 isLoading;
    /**
     * Mode 0 stores the quiz-failed flag that colours the inputs, mode 1 stores the nullable error
     * String shown at the end, and mode 2 stores the flag that swaps the request button for a
     * progress label.
     */
    public final v0.U_2 isExpanded;
    /**
     * Mode 0 stores the password text, mode 1 stores the flag that adds a success note after a
     * scan, and mode 2 stores the wallet.ChannelState compared against ChannelClosed.INSTANCE.
     */
    public final v0.U_2 status;
    /**
     * Mode 0 stores the integer step that selects the wallet-creation step, mode 1 stores a
     * nullable txid String, and mode 2 stores the invoice state whose null value shows the request
     * form.
     */
    public final v0.U_2 searchText;
    /**
     * Mode 0 stores a nullable error String shown below every step, mode 1 stores a nullable
     * app.ixderex.AccountInfo, and mode 2 stores the amount text typed into the request form.
     */
    public final v0.U_2 selection;
    /**
     * Mode 0 stores the "creating" flag that relabels and disables the create button, mode 1
     * stores a plain String passed to AccountSectionContent, and mode 2 stores the v0.a0_2 clock
     * read for the expiry check.
     */
    public final Object label;
    /**
     * Mode 0 stores the F0.w_2 word inputs, indexed by quiz position. Mode 1 stores a plain String
     * passed to AccountSectionContent. Mode 2 stores the h1.f0_2 clipboard used by the copy
     * action.
     */
    public final Object title;
    /**
     * Mode 0 stores the W3.a_2 callback run by the final Continue button, mode 1 stores a String
     * passed to the draft action and the account section, and mode 2 stores the W3.a_2 back
     * callback used by the top bar and the done action.
     */
    public final Object action;
    /**
     * Mode 0 stores the password confirmation text, mode 1 stores the ScreenDependencies used for
     * peer names and actions, and mode 2 stores the "paid" flag that overrides expiry and changes
     * the done label.
     */
    public final Object state;
    /**
     * Fixed at 0, 1 or 2 by whichever constructor ran; f switches on it, and each case casts the
     * other fields back to the types that constructor stored.
     */
    public final int mode;

    /**
     * Wallet-creation constructor (mode 0): the fourteen parameters are spread over the generic
     * fields in a fixed mapping, and case 0 of f relies on that mapping when it casts, for example
     * title back to F0.w_2 and state back to v0.U_2.
     */
    public PaymentScreenLambda(n4.c_2 coroutineScope, Context context, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, F0.w_2 walletKeys, v0.U_2 mutableState4, v0.U_2 mutableState5, v0.U_2 mutableState6, v0.U_2 mutableState7, v0.U_2 mutableState8, v0.U_2 mutableState9, v0.U_2 mutableState10, W3.a_2 actionCallback) {
        this.mode = 0;
        this.navigator = coroutineScope;
        this.context = context;
        this.searchText = mutableState;
        this.selection = mutableState2;
        this.errorMessage = mutableState3;
        this.title = walletKeys;
        this.isLoading = mutableState4;
        this.isExpanded = mutableState5;
        this.status = mutableState6;
        this.state = mutableState7;
        this.items = mutableState8;
        this.extra = mutableState9;
        this.label = mutableState10;
        this.action = actionCallback;
    }

    /**
     * Session panel constructor (mode 1): record may be null, and str, str2 and str3 end up in
     * label, title and action, which renderContent reads back as Strings.
     */
    public PaymentScreenLambda(app.ixderex.Record record, ScreenDependencies walletViewModel, List list, h1.f0_2 clipboardManager, v0.U_2 mutableState, v0.U_2 mutableState2, n4.c_2 coroutineScope, String str, String str2, String str3, v0.U_2 mutableState3, v0.U_2 mutableState4, v0.U_2 mutableState5, v0.U_2 mutableState6) {
        this.mode = 1;
        this.context = record;
        this.state = walletViewModel;
        this.items = list;
        this.extra = clipboardManager;
        this.searchText = mutableState;
        this.selection = mutableState2;
        this.navigator = coroutineScope;
        this.label = str;
        this.title = str2;
        this.action = str3;
        this.errorMessage = mutableState3;
        this.isLoading = mutableState4;
        this.isExpanded = mutableState5;
        this.status = mutableState6;
    }

    /**
     * Payment request constructor (mode 2): l is the nullable channel id, clock is kept in label
     * and clipboardManager in title, matching the casts in the default branch of f.
     */
    public PaymentScreenLambda(W3.a_2 actionCallback, Long l, n4.c_2 coroutineScope, Context context, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, v0.U_2 mutableState5, v0.U_2 mutableState6, v0.U_2 mutableState7, v0.a0_2 clock, h1.f0_2 clipboardManager, v0.U_2 mutableState8) {
        this.mode = 2;
        this.action = actionCallback;
        this.extra = l;
        this.navigator = coroutineScope;
        this.context = context;
        this.searchText = mutableState;
        this.selection = mutableState2;
        this.errorMessage = mutableState3;
        this.isLoading = mutableState4;
        this.isExpanded = mutableState5;
        this.status = mutableState6;
        this.state = mutableState7;
        this.label = clock;
        this.title = clipboardManager;
        this.items = mutableState8;
    }

    /**
     * Dispatches on mode: case 0 draws the wallet-creation step, case 1 delegates to
     * renderContent, and the default branch draws the payment screen for mode 2 or any other
     * value. Each case finishes by returning I3.B_2.a.
     */
    @Override
    public final Object f(Object obj, Object obj2) {
        // Read only by the payment branch, where it starts true and turns false just for a known
        // channel id whose status is ChannelClosed.INSTANCE.
        boolean enabled = true;
        switch (this.mode) {
            case 0:
                {
                    v0.o_2 composer = (v0.o_2) obj;
                    // When the low two bits of the second argument equal 2 and composer.C()
                    // returns true, this branch calls only composer.Q() and draws nothing; the
                    // other two branches start with the same check.
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        v0.U_2 step = this.searchText;
                        // The step number picks the content: 0 shows generation progress, 1 the
                        // recovery words, 2 the verification quiz and 3 the password form; any
                        // other value, for example 4 or -1, falls through to the final
                        // wallet-created screen.
                        int intValue = ((Number) step.getValue()).intValue();
                        H0.l_2 modifier = H0.l_2.a;
                        v0.U_2 errorText = this.selection;
                        if (intValue != 0) {
                            // The value that composer.L() returns is compared with this marker,
                            // and a handler is built and stored with composer.g0 only when they
                            // match or a dependency check reports a change.
                            v0.O_2 empty = v0.l_2.a;
                            v0.U_2 words = this.errorMessage;
                            F0.w_2 wordInputs = (F0.w_2) this.title;
                            v0.U_2 quizIndices = this.isLoading;
                            v0.U_2 quizFailed = this.isExpanded;
                            if (intValue != 1) {
                                if (intValue != 2) {
                                    if (intValue != 3) {
                                        // Final step: wallet created
                                        composer.W(-749920196);
                                        H0.o_2 paddedModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(modifier,
                                                1.0F), 0.0F, 16, 0.0F, 0.0F, 13);
                                        H0.e alignment = H0.b_2.M;
                                        b0.x columnPolicy = b0.v_2.a(b0.j_2.c, alignment, composer, 48);
                                        int compositeKey = composer.P;
                                        v0.f0_2 locals = composer.m();
                                        H0.o_2 materialized = H0.a_2.d(paddedModifier, composer);
                                        g1.k_2.i0.getClass();
                                        g1.i_2 nodeFactory = g1.j_2.b;
                                        // Node-building sequence shared by every layout block
                                        // here: build a policy, read composer.P and composer.m(),
                                        // call composer.a0(), run composer.l(nodeFactory) or
                                        // composer.j0() depending on composer.O, then apply
                                        // policy, locals, composite key and modifier through
                                        // v0.d_2.X, in the same order each time.
                                        composer.a0();
                                        if (composer.O) {
                                            composer.l(nodeFactory);
                                        } else {
                                            composer.j0();
                                        }
                                        v0.d_2.X(g1.j_2.f, columnPolicy, composer);
                                        v0.d_2.X(g1.j_2.e, locals, composer);
                                        g1.h_2 setCompositeKey = g1.j_2.g;
                                        if (composer.O || !X3.j_2.a(composer.L(), compositeKey)) {
                                            A.n_2.u(compositeKey, composer, compositeKey, setCompositeKey);
                                        }
                                        v0.d_2.X(g1.j_2.d, materialized, composer);
                                        float padding = AppTheme.basePadding;
                                        u1.z_2 bold = u1.z_2.G;
                                        p1.H_2 runeStyle = AppTheme.textStyle(48.0F, bold);
                                        long successColor = AppTheme.successColor;
                                        BlakeTextStyles.styledText("\u16d2", null, successColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                                0, null, runeStyle, composer, 6, 0, 65530);
                                        float smallGap = 10;
                                        String doneTitle = Y4.a_2.A(smallGap, 2131758277, modifier, composer, composer);
                                        p1.H_2 titleStyle = AppTheme.textStyle(14.0F, bold);
                                        BlakeTextStyles.styledText(doneTitle, null, successColor, 0L, null, null, null, z.c_2.B(2), null, null, 0L, 0, false,
                                                0, 0, null, titleStyle, composer, 12582912, 0, 65402);
                                        String doneMessage = Y4.a_2.A(smallGap, 2131758278, modifier, composer, composer);
                                        p1.H_2 messageStyle = AppTheme.textStyle(9.0F, u1.z_2.C);
                                        BlakeTextStyles.styledText(doneMessage, null, AppTheme.mutedColor, 0L, null, null, null, 0L, null, new A1.g_2(3), 0L, 0,
                                                false, 0, 0, null, messageStyle, composer, 0, 0, 65018);
                                        String continueLabel = Y4.a_2.A(14, 2131755314, modifier, composer, composer);
                                        // The Continue handler wraps the stored callback in P2.y_2
                                        // and is rebuilt when composer.f reports that the callback
                                        // object changed, so swapping the callback takes effect on
                                        // the next pass.
                                        W3.a_2 onDone = (W3.a_2) this.action;
                                        boolean onDoneChanged = composer.f(onDone);
                                        Object onClick = composer.L();
                                        if (onDoneChanged || onClick == empty) {
                                            onClick = new P2.y_2(onDone, 26);
                                            composer.g0(onClick);
                                        }
                                        BlakeTextStyles.button(384, 10, 0L, (W3.a_2) onClick, continueLabel, composer, true, false);
                                        // This final step closes with composer.p(true) followed by
                                        // composer.p(false), the same pairing that ends the other
                                        // node blocks.
                                        composer.p(true);
                                        composer.p(false);
                                    } else {
                                        // Password step
                                        composer.W(-1775234477);
                                        v0.U_2 password = this.status;
                                        // passwordsMatch is 1 only for a non-empty password for
                                        // which X3.j_2.a returns true against the confirmation; an
                                        // empty password and empty confirmation give 0, so the
                                        // create button stays disabled.
                                        int length = ((String) password.getValue()).length();
                                        v0.U_2 confirmation = (v0.U_2) this.state;
                                        int passwordsMatch = length > 0
                                                && X3.j_2.a((String) password.getValue(), (String) confirmation.getValue()) ? 1 : 0;
                                        String stepTitle = app.util4.L_2.u(2131758266, composer);
                                        float padding = AppTheme.basePadding;
                                        long highlightColor = AppTheme.highlightColor;
                                        BlakeTextStyles.sectionHeader(stepTitle, highlightColor, composer, 0);
                                        float smallGap = 10;
                                        BlakeTextStyles.notice(Y4.a_2.A(smallGap, 2131758259, modifier, composer, composer), 0L, 0.0F, composer, 0, 6);
                                        float gap = 12;
                                        String passwordValue = (String) Y4.a_2.k(modifier, gap, composer, password);
                                        String passwordLabel = app.util4.L_2.u(2131758262, composer);
                                        // Both secret fields read this one flag, and each gets its
                                        // own ToggleStateAction over it, so toggling either field
                                        // changes the visibility of both.
                                        v0.U_2 showPassword = (v0.U_2) this.items;
                                        boolean visible = (Boolean) showPassword.getValue();
                                        // Built only while the read value is the empty marker, so
                                        // the toggle keeps the showPassword holder it first
                                        // received even if a later pass passes a different one.
                                        Object toggle = composer.L();
                                        if (toggle == empty) {
                                            toggle = new ToggleStateAction(0, showPassword);
                                            composer.g0(toggle);
                                        }
                                        W3.a_2 onToggle = (W3.a_2) toggle;
                                        Object setter = composer.L();
                                        if (setter == empty) {
                                            // The password and confirmation setters are likewise
                                            // built once over their own state holders, with
                                            // different integer arguments to TextStateSetter.
                                            setter = new TextStateSetter(5, password);
                                            composer.g0(setter);
                                        }
                                        BlakeTextStyles.secretField(passwordValue, passwordLabel, visible, onToggle, (W3.c_2) setter, composer, 27648);
                                        String confirmationValue = (String) Y4.a_2.k(modifier, smallGap, composer, confirmation);
                                        String confirmationLabel = app.util4.L_2.u(2131758264, composer);
                                        boolean visible1 = (Boolean) showPassword.getValue();
                                        Object toggle1 = composer.L();
                                        if (toggle1 == empty) {
                                            toggle1 = new ToggleStateAction(1, showPassword);
                                            composer.g0(toggle1);
                                        }
                                        W3.a_2 onToggle1 = (W3.a_2) toggle1;
                                        Object setter1 = composer.L();
                                        if (setter1 == empty) {
                                            setter1 = new TextStateSetter(6, confirmation);
                                            composer.g0(setter1);
                                        }
                                        BlakeTextStyles.secretField(confirmationValue, confirmationLabel, visible1, onToggle1, (W3.c_2) setter1, composer, 27648);
                                        // The mismatch notice needs a non-empty confirmation that
                                        // X3.j_2.a does not pair with the password; while the
                                        // confirmation is still empty no notice appears, even if
                                        // the password has been typed.
                                        if (((String) confirmation.getValue()).length() > 0
                                                && !X3.j_2.a((String) password.getValue(), (String) confirmation.getValue())) {
                                            // Each branch of this check calls composer.W once,
                                            // including the empty one, and shares the
                                            // composer.p(false) that follows, so a new branch
                                            // should keep the same pairing.
                                            composer.W(-1774658466);
                                            BlakeTextStyles.notice(Y4.a_2.A(6, 2131758260, modifier, composer, composer), AppTheme.errorColor, 0.0F, composer, 0, 4);
                                        } else {
                                            composer.W(-1774566210);
                                        }
                                        composer.p(false);
                                        // The length notice covers lengths 1 to 7: "abc" (3) shows
                                        // it, "abcdefgh" (8) hides it, and an empty password hides
                                        // it too.
                                        if (((String) password.getValue()).length() > 0
                                                && ((String) password.getValue()).length() < 8) {
                                            composer.W(-1774502815);
                                            BlakeTextStyles.notice(Y4.a_2.A(6, 2131758265, modifier, composer, composer), highlightColor, 0.0F, composer, 0, 4);
                                        } else {
                                            composer.W(-1774413442);
                                        }
                                        composer.p(false);
                                        String consentLabel = Y4.a_2.A(14, 2131758239, modifier, composer, composer);
                                        p1.H_2 consentStyle = AppTheme.textStyle(9.0F, u1.z_2.G);
                                        BlakeTextStyles.styledText(consentLabel, null, AppTheme.labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                                null, consentStyle, composer, 0, 0, 65530);
                                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 8), composer);
                                        // The consent flag is shown in the checkbox and is also
                                        // passed to SendAction, but it plays no part in
                                        // createEnabled.
                                        v0.U_2 consent = (v0.U_2) this.extra;
                                        boolean consentChecked = (Boolean) consent.getValue();
                                        Object onConsentChange = composer.L();
                                        if (onConsentChange == empty) {
                                            onConsentChange = new TextStateSetter(7, consent);
                                            composer.g0(onConsentChange);
                                        }
                                        BlakeTextStyles.consentCheckbox(48, (W3.c_2) onConsentChange, composer, consentChecked);
                                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer);
                                        v0.U_2 creating = (v0.U_2) this.label;
                                        int groupKey;
                                        int textId;
                                        // While creation is running, the create button uses the
                                        // other group key and text id, so its label changes for as
                                        // long as the flag is true.
                                        if ((Boolean) creating.getValue()) {
                                            groupKey = -749964278;
                                            textId = 2131758234;
                                        } else {
                                            groupKey = -749962865;
                                            textId = 2131758233;
                                        }
                                        String createLabel = Y4.a_2.s(composer, groupKey, textId, composer, false);
                                        // Example: a matching 10-character password with creating
                                        // false enables the button; as soon as creating turns true
                                        // the button disables, which blocks a second tap during
                                        // the run.
                                        boolean createEnabled = passwordsMatch != 0 && !(Boolean) creating.getValue();
                                        n4.c_2 scope = this.navigator;
                                        // composer.h is checked for both the scope and the
                                        // Context, and the two results are OR-ed so that neither
                                        // call is skipped; a change in either rebuilds SendAction
                                        // around the new objects.
                                        boolean scopeChanged = composer.h(scope);
                                        Context ctx = (Context) this.context;
                                        boolean changed = scopeChanged | composer.h(ctx);
                                        Object onCreate = composer.L();
                                        if (changed || onCreate == empty) {
                                            // Arguments are positional; keep this order in step
                                            // with the SendAction (classId 1) constructor whenever
                                            // either side changes.
                                            onCreate = new SendAction(scope, creating, errorText, words, password, consent, wordInputs, ctx, confirmation, step);
                                            composer.g0(onCreate);
                                        }
                                        BlakeTextStyles.button(384, 2, 0L, (W3.a_2) onCreate, createLabel, composer, true, createEnabled);
                                        composer.p(false);
                                    }
                                } else {
                                    // Word verification step
                                    composer.W(-1776457396);
                                    BlakeTextStyles.sectionHeader(app.util4.L_2.u(2131758231, composer), AppTheme.primaryColor, composer, 0);
                                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 12), composer);
                                    composer.W(-750037743);
                                    // Walks the quiz index list in order, with index counting loop
                                    // positions from 0, so the nth label and the nth input belong
                                    // together.
                                    Iterator iterator = ((List) quizIndices.getValue()).iterator();
                                    int index = 0;
                                    while (iterator.hasNext()) {
                                        Object wordIndex = iterator.next();
                                        int nextIndex = index + 1;
                                        if (index < 0) {
                                            Z3.a_2.d0();
                                            throw null;
                                        }
                                        // The label shows the stored word index plus one; a stored
                                        // index of 4 is formatted as 5.
                                        String wordLabel = app.util4.L_2.v(2131758298, new Object[]{((Number) wordIndex).intValue() + 1}, composer);
                                        float padding = AppTheme.basePadding;
                                        p1.H_2 labelStyle = AppTheme.textStyle(9.0F, u1.z_2.G);
                                        BlakeTextStyles.styledText(wordLabel, null, AppTheme.labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                                null, labelStyle, composer, 0, 0, 65530);
                                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 4), composer);
                                        // The input text comes from wordInputs at the loop
                                        // position, not at the stored word index; for a quiz over
                                        // words 4 and 9, the inputs read are positions 0 and 1.
                                        String input = (String) wordInputs.get(index);
                                        // Once the quiz has failed, every input takes
                                        // AppTheme.errorColor until quizFailed is cleared.
                                        long fieldColor = ((Boolean) quizFailed.getValue()).booleanValue() ? AppTheme.errorColor : AppTheme.outlineColor;
                                        // The change handler is rebuilt whenever composer.d
                                        // reports that the loop index differs, so each
                                        // WordInputLambda writes to its own position in wordInputs
                                        // and can clear quizFailed.
                                        boolean indexChanged = composer.d(index);
                                        Object onChange = composer.L();
                                        v0.U_2 failedState;
                                        if (!indexChanged && onChange != empty) {
                                            failedState = quizFailed;
                                        } else {
                                            onChange = new WordInputLambda(wordInputs, index, failedState = quizFailed, 0);
                                            composer.g0(onChange);
                                        }
                                        BlakeTextStyles.inputField(input, "", false, fieldColor, false, 0.0F, null, (W3.c_2) onChange, composer, 432, 112);
                                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 10), composer);
                                        quizFailed = failedState;
                                        index = nextIndex;
                                    }
                                    composer.p(false);
                                    // The failure notice and its trailing spacing appear only
                                    // while quizFailed is true; otherwise the branch opens and
                                    // closes an empty group.
                                    if ((Boolean) quizFailed.getValue()) {
                                        composer.W(-1775890468);
                                        BlakeTextStyles.notice(app.util4.L_2.u(2131758297, composer), AppTheme.errorColor, 0.0F, composer, 0, 4);
                                        Y4.a_2.v(modifier, 8, composer, false);
                                    } else {
                                        composer.W(-1775796290);
                                        composer.p(false);
                                    }
                                    String verifyLabel = app.util4.L_2.u(2131755254, composer);
                                    Object onVerify = composer.L();
                                    if (onVerify == empty) {
                                        // Verify passes the quiz indices, inputs, words, step and
                                        // failed flag in a different order from the
                                        // ShuffleChoicesAction built for the Next button; keep
                                        // each call in the order its constructor expects.
                                        onVerify = new ShuffleChoicesAction(quizIndices, wordInputs, words, step, quizFailed);
                                        composer.g0(onVerify);
                                    }
                                    BlakeTextStyles.button(24960, 10, 0L, (W3.a_2) onVerify, verifyLabel, composer, true, false);
                                    String backLabel = Y4.a_2.A(8, 2131758292, modifier, composer, composer);
                                    long labelColor = AppTheme.labelColor;
                                    Object onBack = composer.L();
                                    if (onBack == empty) {
                                        // The back button gets only the step holder, so going back
                                        // cannot touch the words or the inputs.
                                        onBack = new BackAction(29, step);
                                        composer.g0(onBack);
                                    }
                                    BlakeTextStyles.button(24576, 12, labelColor, (W3.a_2) onBack, backLabel, composer, false, false);
                                    composer.p(false);
                                }
                            } else {
                                // Recovery words step
                                composer.W(-1777053526);
                                BlakeTextStyles.sectionHeader(app.util4.L_2.u(2131758300, composer), AppTheme.highlightColor, composer, 0);
                                BlakeTextStyles.notice(Y4.a_2.A(10, 2131758299, modifier, composer, composer), 0L, 0.0F, composer, 0, 6);
                                float gap = 14;
                                // The value read back through Y4.a_2.k from the words holder is
                                // cast to a List and passed to BlakeTextStyles.wordList.
                                BlakeTextStyles.wordList((List) Y4.a_2.k(modifier, gap, composer, words), composer, 0);
                                String nextLabel = Y4.a_2.A(gap, 2131758301, modifier, composer, composer);
                                Object onNext = composer.L();
                                if (onNext == empty) {
                                    // Next is built once over the inputs, words, quiz indices,
                                    // failed flag and step, and is the only handler on this step.
                                    onNext = new ShuffleChoicesAction(wordInputs, words, quizIndices, quizFailed, step);
                                    composer.g0(onNext);
                                }
                                BlakeTextStyles.button(24960, 10, 0L, (W3.a_2) onNext, nextLabel, composer, true, false);
                                composer.p(false);
                            }
                        } else {
                            // Generating step: progress while no error is shown
                            composer.W(-750069548);
                            // Step 0 shows the progress indicator only while the error text is
                            // null; once an error is set, the step draws an empty group and the
                            // error notice below takes its place.
                            if ((String) errorText.getValue() == null) {
                                composer.W(-750068959);
                                H0.o_2 paddedModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(modifier,
                                        1.0F), 0.0F, 30, 0.0F, 0.0F, 13);
                                e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.C, false);
                                int compositeKey = composer.P;
                                v0.f0_2 locals = composer.m();
                                H0.o_2 materialized = H0.a_2.d(paddedModifier, composer);
                                g1.k_2.i0.getClass();
                                g1.i_2 nodeFactory = g1.j_2.b;
                                composer.a0();
                                if (composer.O) {
                                    composer.l(nodeFactory);
                                } else {
                                    composer.j0();
                                }
                                v0.d_2.X(g1.j_2.f, boxPolicy, composer);
                                v0.d_2.X(g1.j_2.e, locals, composer);
                                g1.h_2 setCompositeKey = g1.j_2.g;
                                if (composer.O || !X3.j_2.a(composer.L(), compositeKey)) {
                                    A.n_2.u(compositeKey, composer, compositeKey, setCompositeKey);
                                }
                                v0.d_2.X(g1.j_2.d, materialized, composer);
                                r0.g0_2.c(0.0F, 0, 6, AppTheme.primaryColor, AppTheme.outlineColor, androidx.compose.foundation.layout.c_2.c(modifier, 1.0F),
                                        composer);
                                composer.p(true);
                                composer.p(false);
                            } else {
                                composer.W(-1777088866);
                                composer.p(false);
                            }
                            composer.p(false);
                        }
                        // Runs after whichever step was drawn, so a non-null error text appears
                        // under every step, not just under the generating step.
                        String value = (String) errorText.getValue();
                        if (value == null) {
                            composer.W(-1771962273);
                        } else {
                            composer.W(-1771962272);
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 10), composer);
                            BlakeTextStyles.notice(value, AppTheme.errorColor, 0.0F, composer, 0, 4);
                        }
                        composer.p(false);
                    }
                    return I3.B_2.a;
                }
            case 1:
                return renderContent(obj, obj2);
            default:
                {
                    v0.o_2 composer = (v0.o_2) obj;
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        // The title bar and the done action share the same back callback from the
                        // action field.
                        String screenTitle = app.util4.L_2.u(2131757127, composer);
                        W3.a_2 onBack = (W3.a_2) this.action;
                        FormWidgets.topBar(screenTitle, onBack, composer, 0);
                        v0.U_2 invoiceState = this.searchText;
                        I3.k_2 value = I3.k_2.of(invoiceState.getValue());
                        v0.O_2 empty = v0.l_2.a;
                        H0.l_2 modifier = H0.l_2.a;
                        v0.U_2 transferStatus = this.isLoading;
                        v0.U_2 paid = (v0.U_2) this.state;
                        v0.a0_2 clock = (v0.a0_2) this.label;
                        // A null invoice state shows the request form. Otherwise its n value is
                        // read as the app.norravio.Invoice to display.
                        if (value == null) {
                            composer.W(1390685786);
                            FormWidgets.sectionLabel(app.util4.L_2.u(2131756984, composer), composer, 0);
                            v0.U_2 amount = this.selection;
                            String amountValue = (String) amount.getValue();
                            Object onAmountChange = composer.L();
                            if (onAmountChange == empty) {
                                // Amount and memo use StateSetter with different integer
                                // arguments, each over its own state holder, and each setter is
                                // built only once.
                                onAmountChange = new StateSetter(1, amount);
                                composer.g0(onAmountChange);
                            }
                            FormWidgets.textInput(amountValue, "0", true, true, false, (W3.c_2) onAmountChange, composer, 200112, 16);
                            float gap = 14;
                            FormWidgets.sectionLabel(Y4.a_2.A(gap, 2131757102, modifier, composer, composer), composer, 0);
                            v0.U_2 memo = this.errorMessage;
                            String memoValue = (String) memo.getValue();
                            String memoHint = app.util4.L_2.u(2131757208, composer);
                            Object onMemoChange = composer.L();
                            if (onMemoChange == empty) {
                                onMemoChange = new StateSetter(2, memo);
                                composer.g0(onMemoChange);
                            }
                            FormWidgets.textInput(memoValue, memoHint, false, false, false, (W3.c_2) onMemoChange, composer, 200064, 16);
                            String note = Y4.a_2.A(6, 2131757174, modifier, composer, composer);
                            float padding = AppTheme.basePadding;
                            u1.z_2 weight = u1.z_2.C;
                            p1.H_2 noteStyle = AppTheme.textStyle(7.0F, weight);
                            BlakeTextStyles.styledText(note, null, AppTheme.mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle,
                                    composer, 0, 0, 65530);
                            // A non-null Failure is turned into text by FormWidgets.statusText and
                            // shown in error colour above the request button; a null value adds
                            // nothing.
                            app.norravio.Failure statusValue = (app.norravio.Failure) transferStatus.getValue();
                            if (statusValue == null) {
                                composer.W(1391249892);
                            } else {
                                composer.W(1391249893);
                                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 10), composer);
                                String statusMessage = FormWidgets.statusText(statusValue, composer);
                                p1.H_2 statusStyle = AppTheme.textStyle(9.0F, weight);
                                BlakeTextStyles.styledText(statusMessage, null, AppTheme.errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                        statusStyle, composer, 0, 0, 65530);
                            }
                            composer.p(false);
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer);
                            v0.U_2 requesting = this.isExpanded;
                            // While a request is in flight a progress label replaces the button,
                            // so the button cannot be tapped twice.
                            if ((Boolean) requesting.getValue()) {
                                composer.W(321979036);
                                FormWidgets.progressLabel(app.util4.L_2.u(2131756985, composer), composer, 0);
                                composer.p(false);
                            } else {
                                composer.W(321982177);
                                String requestLabel = app.util4.L_2.u(2131757015, composer);
                                Long channelId = (Long) this.extra;
                                // Example: a null channel id leaves the button enabled whatever
                                // the channel status; a non-null id disables it only when X3.j_2.a
                                // matches the status with ChannelClosed.INSTANCE.
                                if (channelId != null && X3.j_2.a((wallet.ChannelState) this.status.getValue(), wallet.ChannelClosed.INSTANCE)) {
                                    enabled = false;
                                }
                                // Only the channel id and the scope are checked for changes; the
                                // other arguments are state holders, and the handler reuses the
                                // ones it was first built with.
                                boolean channelChanged = composer.f(channelId);
                                n4.c_2 scope = this.navigator;
                                boolean changed = channelChanged | composer.h(scope);
                                Object onRequest = composer.L();
                                if (changed || onRequest == empty) {
                                    onRequest = new InvoiceRequestAction(channelId, scope, requesting, transferStatus, amount, memo, invoiceState, paid, clock);
                                    composer.g0(onRequest);
                                }
                                FormWidgets.wideButton(requestLabel, 0L, enabled, (W3.a_2) onRequest, composer, 0, 2);
                                composer.p(false);
                            }
                            composer.p(false);
                        } else {
                            composer.W(1392147126);
                            // The invoice is the n value of the wrapped state, cast to
                            // app.norravio.Invoice.
                            app.norravio.Invoice invoice = (app.norravio.Invoice) value.n;
                            int expired;
                            // A paid invoice never counts as expired: with paid true, expired
                            // stays 0 even when clock.h() is past the invoice's expiry, so "paid"
                            // wins over "expired" on screen.
                            if (!(Boolean) paid.getValue() && invoice.isExpired(clock.h())) {
                                expired = 1;
                            } else {
                                expired = 0;
                            }
                            H0.o_2 fillModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                            e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.C, false);
                            int compositeKey = composer.P;
                            v0.f0_2 locals = composer.m();
                            H0.o_2 materialized = H0.a_2.d(fillModifier, composer);
                            g1.k_2.i0.getClass();
                            g1.i_2 nodeFactory = g1.j_2.b;
                            composer.a0();
                            if (composer.O) {
                                composer.l(nodeFactory);
                            } else {
                                composer.j0();
                            }
                            g1.h_2 setMeasurePolicy = g1.j_2.f;
                            v0.d_2.X(setMeasurePolicy, boxPolicy, composer);
                            g1.h_2 setLocals = g1.j_2.e;
                            v0.d_2.X(setLocals, locals, composer);
                            g1.h_2 setCompositeKey = g1.j_2.g;
                            if (composer.O || !X3.j_2.a(composer.L(), compositeKey)) {
                                A.n_2.u(compositeKey, composer, compositeKey, setCompositeKey);
                            }
                            g1.h_2 setModifier = g1.j_2.d;
                            v0.d_2.X(setModifier, materialized, composer);
                            // Locale.ROOT makes the upper-casing independent of the device
                            // language, so the QR text does not change with locale-specific case
                            // rules.
                            String paymentRequest = invoice.paymentRequest.toUpperCase(Locale.ROOT);
                            X3.j_2.e("toUpperCase(...)", paymentRequest);
                            // The fifth argument is true when the invoice is paid or expired, and
                            // false only while it can still be paid.
                            ChatComponents.qrCard(paymentRequest, app.util4.L_2.u(2131757058, composer), PaymentNetwork.LIGHTNING, 260, (Boolean) paid.getValue() || expired != 0,
                                    null, composer, 3456, 32);
                            // Three outcomes: paid shows the check mark and the paid label,
                            // expired shows the expired label in highlight colour, and any other
                            // case adds nothing here.
                            if ((Boolean) paid.getValue()) {
                                composer.W(127336676);
                                H0.e alignment = H0.b_2.M;
                                b0.x columnPolicy = b0.v_2.a(b0.j_2.c, alignment, composer, 48);
                                int columnKey = composer.P;
                                v0.f0_2 columnLocals = composer.m();
                                H0.o_2 columnModifier = H0.a_2.d(modifier, composer);
                                composer.a0();
                                if (composer.O) {
                                    composer.l(nodeFactory);
                                } else {
                                    composer.j0();
                                }
                                v0.d_2.X(setMeasurePolicy, columnPolicy, composer);
                                v0.d_2.X(setLocals, columnLocals, composer);
                                if (composer.O || !X3.j_2.a(composer.L(), columnKey)) {
                                    A.n_2.u(columnKey, composer, columnKey, setCompositeKey);
                                }
                                v0.d_2.X(setModifier, columnModifier, composer);
                                float padding = AppTheme.basePadding;
                                u1.z_2 bold = u1.z_2.G;
                                p1.H_2 checkStyle = AppTheme.textStyle(54.0F, bold);
                                long checkColor;
                                long successColor = checkColor = AppTheme.successColor;
                                BlakeTextStyles.styledText("\u2713", null, checkColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                        null, checkStyle, composer, 6, 0, 65530);
                                String paidLabel = app.util4.L_2.u(2131757111, composer);
                                p1.H_2 paidStyle = AppTheme.textStyle(18.0F, bold);
                                BlakeTextStyles.styledText(paidLabel, null, successColor, 0L, null, null, null, z.c_2.B(2), null, null, 0L, 0, false, 0, 0,
                                        null, paidStyle, composer, 12582912, 0, 65402);
                                composer.p(true);
                                composer.p(false);
                            } else {
                                if (expired != 0) {
                                    composer.W(-347200901);
                                    String expiredLabel = app.util4.L_2.u(2131757026, composer);
                                    float padding = AppTheme.basePadding;
                                    p1.H_2 expiredStyle = AppTheme.textStyle(18.0F, u1.z_2.G);
                                    BlakeTextStyles.styledText(expiredLabel, null, AppTheme.highlightColor, 0L, null, null, null, z.c_2.B(2), null, null, 0L, 0, false,
                                            0, 0, null, expiredStyle, composer, 12582912, 0, 65402);
                                } else {
                                    composer.W(-347075971);
                                }
                                composer.p(false);
                            }
                            composer.p(true);
                            float gap = 14;
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer);
                            List formats = AmountFormatter.formats;
                            Long amountSats = invoice.amountSats;
                            // A null amountSats is formatted as 0, so an invoice without an amount
                            // still shows a value.
                            Long amount = amountSats != null ? amountSats.longValue() : 0L;
                            Context ctx = (Context) this.context;
                            String amountText = AmountFormatter.formatAmount(ctx, amount);
                            float padding = AppTheme.basePadding;
                            p1.H_2 amountStyle = AppTheme.textStyle(20.0F, u1.z_2.G);
                            long primaryColor = AppTheme.primaryColor;
                            BlakeTextStyles.styledText(amountText, androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), primaryColor, 0L, null, null, null, 0L,
                                    null, new A1.g_2(3), 0L, 0, false, 0, 0, null, amountStyle, composer, 48, 0, 65016);
                            String description = invoice.description;
                            // An empty description is treated like a missing one, and its text
                            // line is skipped; a description made only of spaces has length above
                            // 0 and is still shown.
                            if (description == null || description.length() <= 0) {
                                description = null;
                            }
                            if (description == null) {
                                composer.W(1393245610);
                            } else {
                                composer.W(1393245611);
                                p1.H_2 descriptionStyle = AppTheme.textStyle(9.0F, u1.z_2.C);
                                long secondaryColor = AppTheme.secondaryColor;
                                BlakeTextStyles.styledText(description, androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), secondaryColor, 0L, null, null, null,
                                        0L, null, new A1.g_2(3), 0L, 0, false, 0, 0, null, descriptionStyle, composer, 48, 0, 65016);
                            }
                            composer.p(false);
                            // Fee line, copy and share buttons and the hint appear only for an
                            // invoice that is neither paid nor expired.
                            if (!(Boolean) paid.getValue() && expired == 0) {
                                composer.W(1393440229);
                                float smallGap = 8;
                                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, smallGap), composer);
                                Object[] feeArgs = new Object[1];
                                // The two fees are added before formatting: feeSats 3 and
                                // serviceFeeSats 10 are formatted as one value of 13.
                                feeArgs[0] = AmountFormatter.formatSats(invoice.feeSats + invoice.serviceFeeSats);
                                String feeText = app.util4.L_2.v(2131757205, feeArgs, composer);
                                u1.z_2 weight = u1.z_2.C;
                                p1.H_2 feeStyle = AppTheme.textStyle(8.0F, weight);
                                long mutedColor = AppTheme.mutedColor;
                                BlakeTextStyles.styledText(feeText, androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), mutedColor, 0L, null, null, null,
                                        0L, null, new A1.g_2(3), 0L, 0, false, 0, 0, null, feeStyle, composer, 48, 0, 65016);
                                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 12), composer);
                                b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, H0.b_2.H, composer, 0);
                                int rowKey = composer.P;
                                v0.f0_2 rowLocals = composer.m();
                                H0.o_2 rowModifier = H0.a_2.d(modifier, composer);
                                composer.a0();
                                if (composer.O) {
                                    composer.l(nodeFactory);
                                } else {
                                    composer.j0();
                                }
                                v0.d_2.X(setMeasurePolicy, rowPolicy, composer);
                                v0.d_2.X(setLocals, rowLocals, composer);
                                if (composer.O || !X3.j_2.a(composer.L(), rowKey)) {
                                    A.n_2.u(rowKey, composer, rowKey, setCompositeKey);
                                }
                                v0.d_2.X(setModifier, rowModifier, composer);
                                v0.U_2 copied = (v0.U_2) this.items;
                                // The copy button switches between two label ids depending on
                                // whether the copied flag is set.
                                String copyLabel = app.util4.L_2.u(((Boolean) copied.getValue()).booleanValue() ? 2131757011 : 2131757012,
                                        composer);
                                H0.o_2 copyModifier = b0.o0.a(modifier, 1.0F);
                                h1.f0_2 clipboard = (h1.f0_2) this.title;
                                // Rebuilt when the clipboard or the invoice object changes, so a
                                // new invoice never copies the previous payment request.
                                boolean copyChanged = composer.h(clipboard) | composer.h(invoice);
                                Object onCopy = composer.L();
                                if (copyChanged || onCopy == empty) {
                                    // The copy action gets invoice.paymentRequest as stored, not
                                    // the upper-cased text drawn in the QR card.
                                    onCopy = new CopyKeyAction(clipboard, invoice.paymentRequest, copied, 7);
                                    composer.g0(onCopy);
                                }
                                FormWidgets.outlinedButton(0, 10, 0L, copyModifier, (W3.a_2) onCopy, copyLabel, composer, false);
                                String shareLabel = Y4.a_2.D(10, 2131757152, modifier, composer, composer);
                                H0.o_2 shareModifier = b0.o0.a(modifier, 1.0F);
                                boolean shareChanged = composer.h(invoice) | composer.h(ctx);
                                Object onShare = composer.L();
                                if (shareChanged || onShare == empty) {
                                    // The share action receives the whole invoice and the Context,
                                    // and it is rebuilt when either of them changes.
                                    onShare = new ShareAction(invoice, ctx, 28);
                                    composer.g0(onShare);
                                }
                                FormWidgets.outlinedButton(0, 10, 0L, shareModifier, (W3.a_2) onShare, shareLabel, composer, false);
                                composer.p(true);
                                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, smallGap), composer);
                                String hint = app.util4.L_2.u(2131757109, composer);
                                p1.H_2 hintStyle = AppTheme.textStyle(7.0F, weight);
                                BlakeTextStyles.styledText(hint, androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), mutedColor, 0L, null, null, null,
                                        0L, null, new A1.g_2(3), 0L, 0, false, 0, 0, null, hintStyle, composer, 48, 0, 65016);
                                composer.p(false);
                            } else {
                                composer.W(1394672231);
                                composer.p(false);
                            }
                            // The done button label depends only on the paid flag, which is read
                            // back through Y4.a_2.k.
                            String doneLabel = app.util4.L_2.u(((Boolean) Y4.a_2.k(modifier, gap, composer, paid)).booleanValue() ? 2131757022
                                    : 2131757089, composer);
                            boolean onBackChanged = composer.f(onBack);
                            Object onDone = composer.L();
                            if (onBackChanged || onDone == empty) {
                                // DoneAction holds the back callback together with the paid,
                                // invoice and failure holders; it is rebuilt when composer.f
                                // reports a new back callback.
                                onDone = new DoneAction(onBack, paid, invoiceState, transferStatus, 1);
                                composer.g0(onDone);
                            }
                            FormWidgets.wideButton(doneLabel, 0L, false, (W3.a_2) onDone, composer, 0, 6);
                            composer.p(false);
                        }
                        app.norravio.WalletManager manager = app.norravio.WalletManager.INSTANCE;
                        // The connection is read from the static WalletManager field on every
                        // pass; a null connection or a null lud16 leaves out the footer, and the
                        // footer appears under both the form and the invoice view.
                        NorravioConnection connection = app.norravio.WalletManager.connection;
                        String lud16;
                        if (connection != null) {
                            lud16 = connection.getLud16();
                        } else {
                            lud16 = null;
                        }
                        if (lud16 == null) {
                            composer.W(1394960251);
                        } else {
                            composer.W(1394960252);
                            FormWidgets.addressFooter(lud16, composer, 0);
                        }
                        composer.p(false);
                    }
                    return I3.B_2.a;
                }
        }
    }

    /**
     * Draws the session panel: a session section or a placeholder, a section for a non-empty list,
     * then exactly one of a txid section, an account section or a column of scan and draft
     * buttons, and finally any error text.
     */
    private final Object renderContent(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            app.ixderex.Record record = (app.ixderex.Record) this.context;
            ScreenDependencies walletViewModel = (ScreenDependencies) this.state;
            h1.f0_2 clipboard = (h1.f0_2) this.extra;
            // With a record, the session card gets the peer name and an evaluateSession result;
            // without one, the fixed noSessionContent is shown instead.
            if (record != null) {
                composer.W(-377761337);
                // The peer name is looked up through walletViewModel.name with the record's
                // session peer, and the same name is passed to evaluateSession.
                String peerName = (String) walletViewModel.name.g(record.session.getPeer());
                app.norravio.KeyStore2 assessment = ChatComponents.evaluateSession(record, peerName);
                ChatComponents.section(D0.j_2.b(1457293558, new callbacks.SessionCardContent(record, peerName, assessment, clipboard, 5), composer), composer, 6);
                composer.p(false);
            } else {
                composer.W(680616757);
                ChatComponents.section(BlakeTextStyles.noSessionContent, composer, 6);
                composer.p(false);
            }
            List list = (List) this.items;
            // An empty list adds no section, and the emptiness of the same list also decides the
            // draft button label further down.
            if (!list.isEmpty()) {
                composer.W(680625484);
                ChatComponents.section(D0.j_2.b(-315308705, new content.PushState2(list, 15, walletViewModel), composer), composer, 6);
                composer.p(false);
            } else {
                composer.W(-374597911);
                composer.p(false);
            }
            v0.U_2 txidState = this.searchText;
            String txid = (String) txidState.getValue();
            // The txid state wins, and record.selfSpendTxid is used only when it is null. Example:
            // state null and record.selfSpendTxid "ab12" gives "ab12"; state null and no record
            // gives null.
            if (txid == null) {
                if (record != null) {
                    txid = record.selfSpendTxid;
                } else {
                    txid = null;
                }
            }
            v0.U_2 accountState = this.selection;
            app.ixderex.AccountInfo accountInfo = (app.ixderex.AccountInfo) accountState.getValue();
            v0.U_2 errorText = this.isExpanded;
            // Order of precedence: a known txid hides the account and action content, then a
            // non-null AccountInfo shows the account section, and only when both are missing do
            // the scan and draft buttons appear.
            if (txid != null) {
                composer.W(680657730);
                ChatComponents.section(D0.j_2.b(1914536569, new content.PushState2(txid, 16, clipboard), composer), composer, 6);
                composer.p(false);
            } else {
                n4.c_2 scope = this.navigator;
                String actionText = (String) this.action;
                v0.U_2 busy = this.isLoading;
                if (accountInfo != null) {
                    composer.W(680679165);
                    String titleText = (String) this.title;
                    v0.U_2 messages = this.errorMessage;
                    String labelText = (String) this.label;
                    ChatComponents.section(D0.j_2.b(91338160, new AccountSectionContent(record, accountInfo, list, walletViewModel, scope, labelText, titleText, actionText, accountState, messages, busy, errorText, txidState), composer), composer,
                            6);
                    composer.p(false);
                } else {
                    composer.W(680878864);
                    b0.g_2 spacing = b0.j_2.g(10);
                    H0.l_2 modifier = H0.l_2.a;
                    b0.x columnPolicy = b0.v_2.a(spacing, H0.b_2.L, composer, 6);
                    int compositeKey = composer.P;
                    v0.f0_2 locals = composer.m();
                    H0.o_2 materialized = H0.a_2.d(modifier, composer);
                    g1.k_2.i0.getClass();
                    g1.i_2 nodeFactory = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(g1.j_2.f, columnPolicy, composer);
                    v0.d_2.X(g1.j_2.e, locals, composer);
                    g1.h_2 setCompositeKey = g1.j_2.g;
                    if (composer.O || !X3.j_2.a(composer.L(), compositeKey)) {
                        A.n_2.u(compositeKey, composer, compositeKey, setCompositeKey);
                    }
                    v0.d_2.X(g1.j_2.d, materialized, composer);
                    v0.O_2 empty = v0.l_2.a;
                    // The scan button needs a ready record whose evaluateSession result, computed
                    // with an empty peer name, has status ScanCertainty.UNCERTAIN; the enum
                    // constant is compared by identity.
                    if (record != null && record.isReady()) {
                        app.norravio.KeyStore2 assessment = ChatComponents.evaluateSession(record, "");
                        ScanCertainty uncertain = ScanCertainty.UNCERTAIN;
                        if ((ScanCertainty) assessment.status == uncertain) {
                            composer.W(-1235262504);
                            String scanLabel;
                            // While busy, the label is the fixed escape string and the resource
                            // label is not read; the empty group keeps composer.W and composer.p
                            // balanced.
                            if ((Boolean) busy.getValue()) {
                                composer.W(-1235230623);
                                composer.p(false);
                                scanLabel = "\u2026";
                            } else {
                                scanLabel = Y4.a_2.s(composer, -455488089, 2131756093, composer, false);
                            }
                            long primaryColor = AppTheme.primaryColor;
                            // ActionRunner is rebuilt when the scope or walletViewModel changes,
                            // and it shares the busy and scanNote holders with the label and the
                            // note below.
                            boolean changed = composer.h(scope) | composer.h(walletViewModel);
                            Object onScan = composer.L();
                            v0.U_2 scanNote = this.status;
                            if (changed || onScan == empty) {
                                app.actions.ActionRunner actionRunner = new app.actions.ActionRunner(scope, busy, scanNote, walletViewModel, 21);
                                composer.g0(actionRunner);
                                onScan = actionRunner;
                            }
                            ChatComponents.progressButton(3072, 4, primaryColor, null, (W3.a_2) onScan, scanLabel, composer, true);
                            ChatComponents.noteText(app.util4.L_2.u(2131756094, composer), 0L, composer, 0, 2);
                            // The success note is added only after scanNote becomes true, and
                            // below the fixed note text.
                            if ((Boolean) scanNote.getValue()) {
                                composer.W(-455475242);
                                ChatComponents.noteText(app.util4.L_2.u(2131756095, composer), AppTheme.successColor, composer, 0, 0);
                            } else {
                                composer.W(-1234780640);
                            }
                            composer.p(false);
                            composer.p(false);
                        } else {
                            composer.W(-1234762784);
                            composer.p(false);
                        }
                    } else {
                        composer.W(-1234762784);
                        composer.p(false);
                    }
                    // Because && binds tighter than ||, the test is (ready record or non-empty
                    // list) and a stage other than AWAITING_CONSENT; with no record the stage
                    // reads as null, so a non-empty list alone is enough to show the draft button.
                    if ((record != null && record.isReady() || !list.isEmpty())
                            && (record != null ? record.stage : null) != app.ixderex.IxdeRexStage.AWAITING_CONSENT) {
                        composer.W(-1234631747);
                        int groupKey;
                        int textId;
                        // Label choice: no record uses the first id, a record with an empty list
                        // the second, and a record with items the third. Example: record null and
                        // a list of 2 items gives text id 2131756161.
                        if (record == null) {
                            groupKey = -455467862;
                            textId = 2131756161;
                        } else if (list.isEmpty()) {
                            groupKey = -455465756;
                            textId = 2131756088;
                        } else {
                            groupKey = -455464468;
                            textId = 2131756089;
                        }
                        String draftLabel = Y4.a_2.s(composer, groupKey, textId, composer, false);
                        long errorColor = AppTheme.errorColor;
                        // The draft task is rebuilt when the scope, walletViewModel or action text
                        // changes, because all three go into DraftActionTask.
                        boolean changed = composer.h(scope) | composer.h(walletViewModel) | composer.f(actionText);
                        Object onDraft = composer.L();
                        if (changed || onDraft == empty) {
                            app.actions.DraftActionTask draftActionTask = new app.actions.DraftActionTask(scope, busy, errorText, walletViewModel, actionText, accountState);
                            composer.g0(draftActionTask);
                            onDraft = draftActionTask;
                        }
                        ChatComponents.progressButton(0, 12, errorColor, null, (W3.a_2) onDraft, draftLabel, composer, false);
                        composer.p(false);
                    } else {
                        composer.W(-1233983072);
                        composer.p(false);
                    }
                    composer.p(true);
                    composer.p(false);
                }
            }
            // Read from the same holder that DraftActionTask receives, so its error appears here
            // whichever of the three content branches above was drawn.
            String error = (String) errorText.getValue();
            if (error == null) {
                composer.W(-366128247);
            } else {
                composer.W(-366128246);
                ChatComponents.noteText(error, AppTheme.errorColor, composer, 0, 0);
            }
            composer.p(false);
        }
        return I3.B_2.a;
    }
}
