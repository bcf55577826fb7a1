/*
 * Draws a multi-step send dialog from state holders, colours and callbacks given to the
 * constructor, through the two-argument function f. Each drawing pass first adds a
 * fee-confirmation dialog when sessionState yields a session, then picks exactly one body: an
 * error screen when errorTextState is set, a result screen when resultState is set, a prompt when
 * loadingState is true, and otherwise a three-step wizard. The wizard step comes from
 * SendComponents.currentStep(countState): step 1 shows the address input, step 2 the amount input,
 * and any other value the confirmation summary, with a step indicator above and an action bar
 * below. Each callback object is created only when the value from L() equals the empty marker or a
 * captured scalar input reports a change; otherwise the object from L() is reused. Fields never
 * change after construction, so all changing data lives in the v0.U_2 holders that the callbacks
 * share.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;


import app.actions.StateSetter2;

import callbacks.ScopedStateAction;
import app.dm.ScreenContentLambda;

import com.dalvitor.pyblock.data.blake.FeeNeedsConfirm;
import com.dalvitor.pyblock.data.chain.NeutrinoManager;

import java.util.Iterator;
import java.util.Set;

/**
 * Implements W3.e so the whole dialog body can be handed around as a two-argument function; every
 * field is final and set once by the constructor, and f reads them on each pass.
 */
public final class SendDialogContent implements W3.e {
    /**
     * Source of the fee-confirmation session: I3.k_2.of turns its value into a session or null,
     * and only a non-null session draws the FeeConfirmDialog. The same holder is captured by the
     * dismiss toggle, FeeConfirmAction and SelectAction.
     */
    public final v0.U_2 sessionState;
    /**
     * Shows the read-only notice panel and the read-only line on the confirm step, suppresses the
     * preview card, and selects the read-only confirm label when neither balanceState nor an error
     * decides the label. It is one of the compared inputs for FeeConfirmAction and SelectAction.
     */
    public final boolean isReadOnly;
    /**
     * Text shown in the warning colour on steps 1 and 3; when null, those steps show
     * ChatComponents.EmptyHint with emptyContent instead. It is also compared when deciding
     * whether to rebuild the two send actions.
     */
    public final String message;
    /**
     * Passed to the copy handler, the preview builder and both send actions; a change in it,
     * checked through h, rebuilds the copy handler, FeeConfirmAction and SelectAction.
     */
    public final Context appContext;
    /**
     * Lower amount bound handed to ConfirmStep, AmountStep and the send actions. ConfirmStep and
     * AmountStep take the upper bound before the lower one, so those calls pass amountMax first
     * and amountMin second.
     */
    public final long amountMin;
    /**
     * Upper amount bound; besides the step screens, buildPreview and the AmountUnit payment
     * handler receive only this bound, and the payment handler is rebuilt when e(amountMax)
     * reports a change.
     */
    public final long amountMax;
    /**
     * Captured by FeeConfirmAction, SelectAction and the address-suggestion action; a change
     * reported by h(viewModel) rebuilds each of the three.
     */
    public final n4.c_2 viewModel;
    /**
     * Integer passed to estimateFee, ConfirmStep, AmountStep, buildPreview and both send actions;
     * d(mode) is part of the rebuild check for the send actions.
     */
    public final int mode;
    /**
     * Reaches only FeeConfirmAction and SelectAction, where f(title) is part of their rebuild
     * check.
     */
    public final String title;
    /**
     * Like title, this callback is only captured by the two send actions and compared through
     * f(onClose) before rebuilding them.
     */
    public final W3.e onClose;
    /**
     * Captured by FeeConfirmAction and SelectAction; f never reads its value directly.
     */
    public final v0.U_2 amountState;
    /**
     * Holds a text shown in the danger colour at the end of the body when non-null; many actions
     * capture it, including the step, next, preview-card and scan callbacks.
     */
    public final v0.U_2 validState;
    public final v0.U_2 addressState;
    /**
     * Its Boolean value takes priority in the confirm-button label and is unboxed there, so a null
     * value would raise NullPointerException; the extra-step action and the alpha callback also
     * capture it.
     */
    public final v0.U_2 balanceState;
    public final v0.U_2 feeState;
    public final v0.U_2 chainsState;
    public final v0.U_2 pendingState;
    /**
     * Non-null text replaces the whole body with SendComponents.ErrorScreen; it is tested before
     * resultState, so an error wins when both are set.
     */
    public final v0.U_2 errorTextState;
    /**
     * A non-null value marks a send error: it shows the sync-status line and switches the confirm
     * button to the error label and the alert colour.
     */
    public final v0.U_2 rawErrorState;
    /**
     * Optional text shown in the warning colour under the step content when non-null; it is also
     * captured by both send actions.
     */
    public final v0.U_2 memoState;
    public final v0.U_2 memoHintState;
    /**
     * A non-null WizardResult shows SendComponents.ResultScreen instead of the wizard; the cast
     * fails for any other type.
     */
    public final v0.U_2 resultState;
    public final v0.U_2 confirmState;
    /**
     * Called from the error screen, the result screen and the close mark in the wizard header.
     */
    public final W3.a_2 onSubmit;
    /**
     * Handed on under the local name clipboard to CopyToClipboardHandler and PasteAddressAction,
     * and compared through h before rebuilding either of them.
     */
    public final h1.f0_2 contentStyle;
    /**
     * Vertical padding of the wizard column only; the error, result and prompt screens ignore both
     * paddings.
     */
    public final float topPadding;
    public final float bottomPadding;
    /**
     * A true value replaces the wizard with the Y0.c_2.e prompt; the address step's loading
     * callback and the prompt's confirm and cancel callbacks all capture this holder.
     */
    public final v0.U_2 loadingState;
    /**
     * Header title text; when null, a resource string is used instead.
     */
    public final String label;
    /**
     * Holds the current wizard step and is read only through SendComponents.currentStep; every
     * step comparison below uses that result, and the step-changing actions receive this holder.
     */
    public final v0.U_2 countState;
    /**
     * Shown through ChatComponents.EmptyHint on steps 1 and 3 when message is null.
     */
    public final ScreenDependencies emptyContent;
    /**
     * Passed to all three step screens: ConfirmStep, AmountStep and AddressStep.
     */
    public final long textColor;
    /**
     * Passed to AmountStep and AddressStep only.
     */
    public final long backgroundColor;
    /**
     * Passed to AddressStep only.
     */
    public final long accentColor;
    /**
     * Only passed on to AmountStep; f itself does not branch on it.
     */
    public final boolean isEnabled;
    /**
     * Captured only by the dismiss callback given to AddressStep.
     */
    public final v0.U_2 dismissState;
    /**
     * Its I3.k_2 value feeds AddressSuggestions, and the scoped suggestion action captures the
     * holder itself.
     */
    public final v0.U_2 inputState;
    public final v0.U_2 paymentState;
    public final v0.U_2 nameState;
    /**
     * When true, hides the extra action button even if the step exceeds maxVisible; also captured
     * by the scan callback.
     */
    public final v0.U_2 extraShownState;
    /**
     * Its text goes to ConfirmStep and AmountStep.
     */
    public final v0.U_2 hintState;
    public final v0.U_2 tokenState;
    public final v0.U_2 pageIndexState;
    /**
     * Used only as an input of SendComponents.estimateFee.
     */
    public final v0.U_2 sortState;
    /**
     * Step threshold for the extra button: it appears only when currentStep is greater than this
     * value, so maxVisible 1 shows it on steps 2 and 3.
     */
    public final int maxVisible;
    /**
     * Picks the filled accent style of the next button over the outlined one, and is captured by
     * that button's PeerSettingsAction.
     */
    public final boolean isWide;

    /**
     * Stores every argument exactly as given, with no checks; nulls are accepted and only matter
     * where f later reads or unboxes a value.
     */
    public SendDialogContent(
            v0.U_2 sessionState,
            boolean isReadOnly,
            String message,
            Context appContext,
            long amountMin,
            long amountMax,
            n4.c_2 viewModel,
            int mode,
            String title,
            W3.e onClose,
            v0.U_2 amountState,
            v0.U_2 validState,
            v0.U_2 addressState,
            v0.U_2 balanceState,
            v0.U_2 feeState,
            v0.U_2 chainsState,
            v0.U_2 pendingState,
            v0.U_2 errorTextState,
            v0.U_2 rawErrorState,
            v0.U_2 memoState,
            v0.U_2 memoHintState,
            v0.U_2 resultState,
            v0.U_2 confirmState,
            W3.a_2 onSubmit,
            h1.f0_2 contentStyle,
            float topPadding,
            float bottomPadding,
            v0.U_2 loadingState,
            String label,
            v0.U_2 countState,
            ScreenDependencies emptyContent,
            long textColor,
            long backgroundColor,
            long accentColor,
            boolean isEnabled,
            v0.U_2 dismissState,
            v0.U_2 inputState,
            v0.U_2 paymentState,
            v0.U_2 nameState,
            v0.U_2 extraShownState,
            v0.U_2 hintState,
            v0.U_2 tokenState,
            v0.U_2 pageIndexState,
            v0.U_2 sortState,
            int maxVisible,
            boolean isWide
    ) {
        this.sessionState = sessionState;
        this.isReadOnly = isReadOnly;
        this.message = message;
        this.appContext = appContext;
        this.amountMin = amountMin;
        this.amountMax = amountMax;
        this.viewModel = viewModel;
        this.mode = mode;
        this.title = title;
        this.onClose = onClose;
        this.amountState = amountState;
        this.validState = validState;
        this.addressState = addressState;
        this.balanceState = balanceState;
        this.feeState = feeState;
        this.chainsState = chainsState;
        this.pendingState = pendingState;
        this.errorTextState = errorTextState;
        this.rawErrorState = rawErrorState;
        this.memoState = memoState;
        this.memoHintState = memoHintState;
        this.resultState = resultState;
        this.confirmState = confirmState;
        this.onSubmit = onSubmit;
        this.contentStyle = contentStyle;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.loadingState = loadingState;
        this.label = label;
        this.countState = countState;
        this.emptyContent = emptyContent;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.accentColor = accentColor;
        this.isEnabled = isEnabled;
        this.dismissState = dismissState;
        this.inputState = inputState;
        this.paymentState = paymentState;
        this.nameState = nameState;
        this.extraShownState = extraShownState;
        this.hintState = hintState;
        this.tokenState = tokenState;
        this.pageIndexState = pageIndexState;
        this.sortState = sortState;
        this.maxVisible = maxVisible;
        this.isWide = isWide;
    }

    /**
     * Draws the dialog for one pass and returns I3.B_2.a on every path. o is cast to the composer
     * and o1 to an Integer flag word; when its low two bits equal 2 and C() is true, only Q() runs
     * and nothing is drawn. Otherwise the fee dialog may be drawn first, the root container is set
     * up, and one body is chosen in the order error, result, wizard, prompt.
     */
    @Override
    public final Object f(Object o, Object o1) {
        v0.o_2 composer = (v0.o_2) o;
        // Example: an o1 of 6 has low bits 2, so the skip happens when C() is true; an o1 of 7 has
        // low bits 3 and always draws. A null o1 raises NullPointerException on intValue.
        if ((((Integer) o1).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            Z3.a_2.a(0, composer);
            v0.U_2 sessionState = this.sessionState;
            // A null session only skips the fee dialog; the body below is still drawn, so the fee
            // dialog is added to the body rather than replacing it.
            I3.k_2 session = I3.k_2.of(sessionState.getValue());
            // Marker compared with each value from L() below: a callback object is created and
            // passed to g0 only when L() returns this marker or one of its compared inputs reports
            // a change.
            v0.O_2 empty = v0.l_2.a;
            // Fields are copied into locals here, and the callback constructors and change checks
            // below all use these copies.
            n4.c_2 viewModel = this.viewModel;
            v0.U_2 addressState = this.addressState;
            v0.U_2 feeState = this.feeState;
            v0.U_2 chainsState = this.chainsState;
            v0.U_2 rawErrorState = this.rawErrorState;
            boolean isReadOnly = this.isReadOnly;
            String message = this.message;
            Context context = appContext;
            long amountMin = this.amountMin;
            long amountMax = this.amountMax;
            int mode = this.mode;
            String title = this.title;
            W3.e onClose = this.onClose;
            v0.U_2 amountState = this.amountState;
            v0.U_2 validState = this.validState;
            v0.U_2 balanceState = this.balanceState;
            v0.U_2 pendingState = this.pendingState;
            v0.U_2 errorTextState = this.errorTextState;
            v0.U_2 memoState = this.memoState;
            v0.U_2 memoHintState = this.memoHintState;
            v0.U_2 resultState = this.resultState;
            v0.U_2 confirmState = this.confirmState;
            if (session == null) {
                composer.W(585555484);
                composer.p(false);
            } else {
                composer.W(585555485);
                // The session's b value is cast to FeeNeedsConfirm with no type check, so any
                // other type raises ClassCastException.
                FeeNeedsConfirm feeConfirm = (FeeNeedsConfirm) session.b;
                // Nine inputs are each checked with the matching g, f, h, e or d call. The
                // non-short-circuit | makes all nine calls run on every pass even after one
                // returns true; any true result, or the empty marker from L(), rebuilds
                // FeeConfirmAction.
                boolean changed = composer.g(isReadOnly) | composer.f(message) | composer.h(context) | composer.e(amountMin)
                        | composer.e(amountMax) | composer.h(viewModel) | composer.d(mode) | composer.f(title)
                        | composer.f(onClose);
                Object cached = composer.L();
                if (changed || cached == empty) {
                    // The state holders given here are not part of the comparison above, so only
                    // the scalar inputs, context, viewModel and onClose decide a rebuild.
                    cached = new FeeConfirmAction(sessionState, amountState, isReadOnly, message, amountMin, amountMax,
                            viewModel, context, validState, addressState, balanceState, feeState, mode, chainsState,
                            pendingState, errorTextState, title, onClose, rawErrorState, memoState, memoHintState,
                            resultState, confirmState);
                    composer.g0(cached);
                }
                W3.a_2 confirmAction = (W3.a_2) cached;
                // The dismiss toggle captures only sessionState and has no change check, so it is
                // created only when L() returns the empty marker.
                Object dismiss = composer.L();
                if (dismiss == empty) {
                    dismiss = new ToggleSetter(10, sessionState);
                    composer.g0(dismiss);
                }
                ChatComponents.FeeConfirmDialog(feeConfirm, confirmAction, (W3.a_2) dismiss, composer, 384);
                composer.p(false);
            }
            // base and fillMaxSize are the starting values from which every modifier chain below
            // begins.
            H0.l_2 base = H0.l_2.a;
            H0.o_2 fillMaxSize = androidx.compose.foundation.layout.c_2.c;
            float spacing = AppTheme.spacing;
            // The root container uses fillMaxSize with AppTheme.background and O0.q_2.a.
            H0.o_2 rootModifier = androidx.compose.foundation.a_2.b(fillMaxSize, AppTheme.background, O0.q_2.a);
            e1.E_2 rootPolicy = b0.o_2.e(H0.b_2.b, false);
            // The same setup sequence repeats for every container below: a key from P or v0.d_2.I,
            // locals from m() or y(), the materialized modifier, then l(factory) when O or B()
            // holds and j0() otherwise, and finally policy, locals, key and modifier through
            // v0.d_2.X.
            int rootKey = composer.P;
            v0.f0_2 rootLocals = composer.m();
            H0.o_2 rootMaterialized = H0.a_2.d(rootModifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            g1.h_2 setPolicy = g1.j_2.f;
            v0.d_2.X(setPolicy, rootPolicy, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, rootLocals, composer);
            g1.h_2 setKey = g1.j_2.g;
            // A.n_2.u runs only when O holds or the value from L() differs from rootKey under
            // X3.j_2.a.
            if (composer.O || !X3.j_2.a(composer.L(), rootKey)) {
                A.n_2.u(rootKey, composer, rootKey, setKey);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, rootMaterialized, composer);
            // Both values are read before branching; errorText is tested first, so an error hides
            // a result that is also set.
            WizardResult result = (WizardResult) resultState.getValue();
            String errorText = (String) errorTextState.getValue();
            W3.a_2 onSubmit = this.onSubmit;
            if (errorText != null) {
                composer.W(507401236);
                SendComponents.ErrorScreen(errorText, onSubmit, composer, 0);
                composer.p(false);
            } else {
                // contentStyle continues under this local name into the result screen's copy
                // handler and the address step's paste action.
                h1.f0_2 clipboard = contentStyle;
                if (result != null) {
                    composer.W(507502823);
                    // The copy handler is rebuilt when h reports a change in context or clipboard;
                    // its third argument is always 0.
                    boolean changed = composer.h(context) | composer.h(clipboard);
                    Object cached = composer.L();
                    if (changed || cached == empty) {
                        cached = new CopyToClipboardHandler(context, clipboard, 0);
                        composer.g0(cached);
                    }
                    SendComponents.ResultScreen(result, (W3.c_2) cached, onSubmit, composer, 0);
                    composer.p(false);
                } else {
                    v0.U_2 loadingState = this.loadingState;
                    // The value is cast to Boolean and unboxed, so a null in loadingState raises
                    // NullPointerException. false shows the wizard, true the prompt at the end of
                    // the method.
                    if (!(Boolean) loadingState.getValue()) {
                        composer.W(508232222);
                        float bottomPadding = this.bottomPadding;
                        // The wizard column starts from fillMaxSize with topPadding and
                        // bottomPadding as its only non-zero padding values.
                        H0.o_2 columnModifier = b0.c_2.j(androidx.compose.foundation.layout.a_2.k(fillMaxSize, 0.0F,
                                topPadding, 0.0F, bottomPadding, 5));
                        b0.d_2 topArrangement = b0.j_2.c;
                        H0.e startAlignment = H0.b_2.L;
                        b0.x columnPolicy = b0.v_2.a(topArrangement, startAlignment, composer, 0);
                        int columnKey = composer.P;
                        v0.f0_2 columnLocals = composer.m();
                        H0.o_2 columnMaterialized = H0.a_2.d(columnModifier, composer);
                        composer.a0();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(setPolicy, columnPolicy, composer);
                        v0.d_2.X(setLocals, columnLocals, composer);
                        if (composer.O || !X3.j_2.a(composer.L(), columnKey)) {
                            A.n_2.u(columnKey, composer, columnKey, setKey);
                        }
                        v0.d_2.X(setModifier, columnMaterialized, composer);
                        b0.y_2 columnScope = b0.y_2.a;
                        H0.o_2 headerWidth = androidx.compose.foundation.layout.c_2.c(base, 1.0F);
                        float horizontalPadding = 20;
                        float gap = 10;
                        // Header row on a full-width base with padding arguments 20, 18, 20 and
                        // gap; it holds the title and the close mark.
                        H0.o_2 headerModifier = androidx.compose.foundation.layout.a_2.j(headerWidth, horizontalPadding, 18,
                                horizontalPadding, gap);
                        H0.f_2 centerVertically = H0.b_2.I;
                        b0.n0 headerPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                        int headerKey = composer.P;
                        v0.f0_2 headerLocals = composer.m();
                        H0.o_2 headerMaterialized = H0.a_2.d(headerModifier, composer);
                        composer.a0();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(setPolicy, headerPolicy, composer);
                        v0.d_2.X(setLocals, headerLocals, composer);
                        if (composer.O || !X3.j_2.a(composer.L(), headerKey)) {
                            A.n_2.u(headerKey, composer, headerKey, setKey);
                        }
                        v0.d_2.X(setModifier, headerMaterialized, composer);
                        String label = this.label;
                        // A null label takes a resource string through Y4.a_2.s; a non-null label
                        // is kept and the branch only calls W and p(false).
                        if (label == null) {
                            label = Y4.a_2.s(composer, 345937731, 2131755726, composer, false);
                        } else {
                            composer.W(345937452);
                            composer.p(false);
                        }
                        p1.H_2 titleStyle = AppTheme.textStyle(20.0F, u1.z_2.G);
                        long titleColor = AppTheme.titleColor;
                        long titleSpacing = z.c_2.B(3);
                        H0.o_2 titleModifier = b0.o0.a(base, 1.0F);
                        // Step captions: the first is the literal TO, and the other two are filled
                        // from resource strings after p(true). Z3.a_2.E turns the array into the
                        // iterable walked by the loop.
                        String[] stepLabels = new String[3];
                        stepLabels[0] = "TO";
                        // Title text in the size 20 style with AppTheme.titleColor, sharing the
                        // header row with the close mark.
                        ChatComponents.ActionText(label, titleStyle, titleColor, titleModifier, titleSpacing, null, 0.0F,
                                composer, 24576, 96);
                        p1.H_2 closeStyle = AppTheme.textStyle(22.0F, u1.z_2.C);
                        long closeColor = AppTheme.closeColor;
                        // I4.d_2.q takes onSubmit and a resource string for the close mark's
                        // modifier, so the close mark leads to the same callback as the error and
                        // result screens.
                        H0.o_2 closeModifier = I4.d_2.q(base, app.util4.L_2.u(2131755009, composer), null, onSubmit);
                        ChatComponents.ActionText("\u2715", closeStyle, closeColor, closeModifier, 0L, null, 0.0F, composer,
                                6, 112);
                        composer.p(true);
                        stepLabels[1] = app.util4.L_2.u(2131755172, composer);
                        stepLabels[2] = app.util4.L_2.u(2131755681, composer);
                        Iterable steps = Z3.a_2.E(stepLabels);
                        // Step indicator: a bar and a caption per step
                        H0.o_2 stepsModifier = androidx.compose.foundation.layout.a_2.i(
                                androidx.compose.foundation.layout.c_2.c(base, 1.0F), horizontalPadding, 0.0F, 2);
                        // The step row uses b0.j_2.g(6) between cells, on a full-width base with
                        // horizontalPadding.
                        b0.g_2 stepsArrangement = b0.j_2.g(6);
                        H0.f_2 topAlignment = H0.b_2.H;
                        b0.n0 stepsPolicy = b0.m0.b(stepsArrangement, topAlignment, composer, 6);
                        int stepsKey = composer.P;
                        v0.f0_2 stepsLocals = composer.m();
                        H0.o_2 stepsMaterialized = H0.a_2.d(stepsModifier, composer);
                        composer.a0();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(setPolicy, stepsPolicy, composer);
                        v0.d_2.X(setLocals, stepsLocals, composer);
                        if (composer.B() || !X3.j_2.a(composer.L(), stepsKey)) {
                            A.n_2.u(stepsKey, composer, stepsKey, setKey);
                        }
                        v0.d_2.X(g1.j_2.d(), stepsMaterialized, composer);
                        composer.W(-1492088719);
                        Iterator iterator = steps.iterator();
                        int index = 0;
                        v0.U_2 stepState;
                        // stepState is reassigned from countState on each turn before the exit
                        // test, so after the loop it always refers to countState, and every later
                        // step check uses it.
                        while (true) {
                            boolean hasNext = iterator.hasNext();
                            stepState = countState;
                            if (!hasNext) {
                                break;
                            }
                            Object item = iterator.next();
                            int position = index + 1;
                            // index can only be negative after an int overflow; that branch calls
                            // Z3.a_2.d0 and then throw null, which raises NullPointerException.
                            if (index < 0) {
                                Z3.a_2.d0();
                                throw null;
                            }
                            // Each item is cast to String, which holds because all three array
                            // slots were filled with strings.
                            String stepName = (String) item;
                            H0.o_2 cellModifier = b0.o0.a(base, 1.0F);
                            b0.x cellPolicy = b0.v_2.a(b0.j_2.c, startAlignment, composer, 0);
                            int cellKey = v0.d_2.I(composer);
                            v0.f0_2 cellLocals = composer.y();
                            H0.o_2 cellMaterialized = H0.a_2.d(cellModifier, composer);
                            g1.i_2 cellFactory = Y4.a_2.j(g1.k_2.i0, composer);
                            if (composer.B()) {
                                composer.l(cellFactory);
                            } else {
                                composer.j0();
                            }
                            g1.h_2 cellSetKey = Y4.a_2.g(composer, cellPolicy, composer, cellLocals);
                            if (composer.B() || !X3.j_2.a(composer.L(), cellKey)) {
                                A.n_2.u(cellKey, composer, cellKey, cellSetKey);
                            }
                            v0.d_2.X(g1.j_2.d(), cellMaterialized, composer);
                            H0.o_2 barModifier = androidx.compose.foundation.layout.c_2.e(
                                    androidx.compose.foundation.layout.c_2.d(base), 3);
                            long barColor;
                            // Bars up to and including the current step take the accent colour,
                            // later ones the border colour. With current step 2, positions 1 and 2
                            // are accent and position 3 is border.
                            if (position <= SendComponents.currentStep(stepState)) {
                                float themeSpacing = AppTheme.spacing;
                                barColor = AppTheme.accent();
                            } else {
                                float themeSpacing = AppTheme.spacing;
                                barColor = AppTheme.border();
                            }
                            b0.o_2.a(androidx.compose.foundation.a_2.c(barColor, barModifier), composer, 0);
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(base, 4), composer);
                            // Caption is the position, a space and the label, so the first cell
                            // reads 1 TO.
                            String stepText = position + " " + stepName;
                            float themeSpacing = AppTheme.spacing;
                            u1.z_2 stepWeight;
                            // Only the caption whose position equals the current step gets
                            // h4.b_2.o() as its weight and the accent colour; the others get
                            // u1.z_2.C and the muted text colour. Each currentStep call reads
                            // stepState again.
                            if (position == SendComponents.currentStep(stepState)) {
                                u1.z_2 normalWeight = u1.z_2.n;
                                stepWeight = h4.b_2.o();
                            } else {
                                stepWeight = u1.z_2.C;
                            }
                            p1.H_2 stepStyle = AppTheme.textStyle(7.0F, stepWeight);
                            SendComponents.StyledText(stepText, null,
                                    position == SendComponents.currentStep(stepState) ? AppTheme.accent()
                                            : AppTheme.mutedText(),
                                    0L, null, null, null, z.c_2.B(1), null, null, 0L, 0, false, 0, 0, null, stepStyle,
                                    composer, 12582912, 0, 65402);
                            composer.r();
                            index = position;
                        }
                        composer.s();
                        composer.r();
                        // Body column built in the column scope from base with a_2.V, then padded
                        // by horizontalPadding through a_2.g.
                        H0.o_2 bodyModifier = androidx.compose.foundation.layout.a_2.g(
                                a.a_2.g0(b0.y_2.a(columnScope, base), a.a_2.V(composer)), horizontalPadding);
                        b0.x bodyPolicy = b0.v_2.a(b0.j_2.c, startAlignment, composer, 0);
                        int bodyKey = v0.d_2.I(composer);
                        v0.f0_2 bodyLocals = composer.y();
                        H0.o_2 bodyMaterialized = H0.a_2.d(bodyModifier, composer);
                        g1.i_2 bodyFactory = Y4.a_2.j(g1.k_2.i0, composer);
                        if (composer.B()) {
                            composer.l(bodyFactory);
                        } else {
                            composer.j0();
                        }
                        g1.h_2 bodySetKey = Y4.a_2.g(composer, bodyPolicy, composer, bodyLocals);
                        if (composer.B() || !X3.j_2.a(composer.L(), bodyKey)) {
                            A.n_2.u(bodyKey, composer, bodyKey, bodySetKey);
                        }
                        v0.d_2.X(g1.j_2.d(), bodyMaterialized, composer);
                        // Read-only notice: warning text, ReadOnlyNote and a gap spacer inside a
                        // column whose modifier comes from I4.d_2.l with the warning colour and
                        // PanelShape.DEFAULT, padded by gap.
                        if (isReadOnly) {
                            composer.W(-982422341);
                            H0.o_2 noticeWidth = androidx.compose.foundation.layout.c_2.d(base);
                            float themeSpacing = AppTheme.spacing;
                            H0.o_2 noticeModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(noticeWidth, 1,
                                    O0.v_2.b(AppTheme.warning(), 0.5F), PanelShape.DEFAULT), gap);
                            b0.x noticePolicy = b0.v_2.a(b0.j_2.g(3), startAlignment, composer, 6);
                            int noticeKey = v0.d_2.I(composer);
                            v0.f0_2 noticeLocals = composer.y();
                            H0.o_2 noticeMaterialized = H0.a_2.d(noticeModifier, composer);
                            g1.i_2 noticeFactory = g1.j_2.a();
                            composer.a0();
                            if (composer.B()) {
                                composer.l(noticeFactory);
                            } else {
                                composer.j0();
                            }
                            g1.h_2 noticeSetKey = Y4.a_2.g(composer, noticePolicy, composer, noticeLocals);
                            if (composer.B() || !X3.j_2.a(composer.L(), noticeKey)) {
                                A.n_2.u(noticeKey, composer, noticeKey, noticeSetKey);
                            }
                            String noticeText = Y4.a_2.t(composer, noticeMaterialized, 2131757848, composer);
                            p1.H_2 noticeStyle = AppTheme.textStyle(9.0F, u1.z_2.F);
                            SendComponents.StyledText(noticeText, null, AppTheme.warning(), 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, noticeStyle, composer, 0, 0, 65530);
                            SendComponents.ReadOnlyNote(0, composer);
                            composer.r();
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(base, gap), composer);
                            composer.s();
                        } else {
                            composer.W(-981815950);
                            composer.s();
                        }
                        // The message block appears only on steps 1 and 3; step 2 and any other
                        // value skip it. Within it, a null message falls back to EmptyHint with
                        // emptyContent.
                        if (SendComponents.currentStep(stepState) != 1 && SendComponents.currentStep(stepState) != 3) {
                            composer.W(-981519342);
                            composer.s();
                        } else {
                            composer.W(-981755748);
                            if (message != null) {
                                composer.W(-981705807);
                                float themeSpacing = AppTheme.spacing;
                                p1.H_2 messageStyle = AppTheme.plainTextStyle(8.0F);
                                SendComponents.StyledText(message, null, AppTheme.warning(), 0L, null, null, null, 0L,
                                        null, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 65530);
                                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(base, gap), composer);
                                composer.s();
                            } else {
                                composer.W(-981577808);
                                ChatComponents.EmptyHint(emptyContent, composer, 0);
                                composer.s();
                            }
                            composer.s();
                        }
                        // step is read once here to choose the main content: 1 gives AddressStep,
                        // 2 gives AmountStep, and any other value, 3 included, gives ConfirmStep.
                        int step = SendComponents.currentStep(stepState);
                        long textColor = this.textColor;
                        long backgroundColor = this.backgroundColor;
                        v0.U_2 paymentState = this.paymentState;
                        v0.U_2 nameState = this.nameState;
                        v0.U_2 extraShownState = this.extraShownState;
                        if (step != 1) {
                            v0.O0_2 hintState = this.hintState;
                            v0.U_2 sortState = this.sortState;
                            if (step != 2) {
                                composer.W(-979725341);
                                // Confirm summary: the address, the isChecked result for feeState,
                                // the upper then lower bound, the chosen chains, textColor, mode,
                                // the estimateFee result and the hint text.
                                SendComponents.ConfirmStep((String) addressState.getValue(),
                                        SendComponents.isChecked(feeState), amountMax, amountMin,
                                        (Set) chainsState.getValue(), textColor, mode,
                                        SendComponents.estimateFee(mode, chainsState, sortState),
                                        (String) hintState.getValue(), composer, 805306368);
                                if (!isReadOnly) {
                                    composer.W(-979438560);
                                    // The preview is built only when not read-only, from the
                                    // current address, fee flag, upper bound, chains and mode; a
                                    // null result adds no spacer and no card.
                                    L2.y_2 preview = AppUtils.buildPreview(context, (String) addressState.getValue(),
                                            SendComponents.isChecked(feeState), amountMax, (Set) chainsState.getValue(),
                                            mode);
                                    if (preview != null) {
                                        composer.W(-979267595);
                                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(base, gap), composer);
                                        Object cached = composer.L();
                                        if (cached == empty) {
                                            // The card callback captures chainsState and
                                            // validState with no change check, so it is created
                                            // only when L() returns the empty marker.
                                            cached = new StateSetter2(9, chainsState, validState);
                                            composer.g0(cached);
                                        }
                                        AppUtils.PreviewCard(preview, (W3.c_2) cached, composer, 48);
                                        composer.s();
                                    } else {
                                        composer.W(-979055214);
                                        composer.s();
                                    }
                                    composer.s();
                                } else {
                                    composer.W(-979021486);
                                    composer.s();
                                }
                                // Read-only line after a gap spacer from Y4.a_2.C, in the warning
                                // colour, shown in place of the preview card.
                                if (isReadOnly) {
                                    Y4.a_2.C(gap, -978964198, base, composer, composer);
                                    String readOnlyText = app.util4.L_2.u(2131757847, composer);
                                    float themeSpacing = AppTheme.spacing;
                                    u1.z_2 normalWeight = u1.z_2.n;
                                    p1.H_2 readOnlyStyle = AppTheme.textStyle(9.0F, h4.b_2.o());
                                    long readOnlyColor = AppTheme.warning();
                                    SendComponents.StyledText(readOnlyText, null, readOnlyColor, 0L, null, null, null, 0L,
                                            null, null, 0L, 0, false, 0, 0, null, readOnlyStyle, composer, 0, 0, 65530);
                                    composer.s();
                                } else {
                                    composer.W(-978725870);
                                    composer.s();
                                }
                                composer.s();
                            } else {
                                composer.W(-1832736496);
                                // Amount step: each field pairs its current value with a setter
                                // created once; only the payment handler is rebuilt on a change,
                                // since it captures amountMax.
                                String name = (String) nameState.getValue();
                                Object nameChange = composer.L();
                                if (nameChange == empty) {
                                    nameChange = new StateSetter(17, nameState);
                                    composer.g0(nameChange);
                                }
                                W3.c_2 onNameChange = (W3.c_2) nameChange;
                                // paymentState must hold a ResultState or null; other types raise
                                // ClassCastException.
                                ResultState payment = (ResultState) paymentState.getValue();
                                boolean maxChanged = composer.e(amountMax);
                                Object paymentChange = composer.L();
                                if (maxChanged || paymentChange == empty) {
                                    // AmountUnit captures amountMax together with the payment, fee
                                    // and name holders.
                                    paymentChange = new ScreenContentLambda.AmountUnit(amountMax, paymentState, feeState, nameState);
                                    composer.g0(paymentChange);
                                }
                                W3.c_2 onPaymentChange = (W3.c_2) paymentChange;
                                boolean feeChecked = SendComponents.isChecked(feeState);
                                Object feeToggle = composer.L();
                                if (feeToggle == empty) {
                                    feeToggle = new StateSetter(18, feeState);
                                    composer.g0(feeToggle);
                                }
                                W3.c_2 onFeeToggle = (W3.c_2) feeToggle;
                                Set chains = (Set) chainsState.getValue();
                                String hint = (String) hintState.getValue();
                                v0.U_2 tokenState = this.tokenState;
                                // tokenState must hold a Number; a null value raises
                                // NullPointerException on intValue.
                                int tokenIndex = ((Number) tokenState.getValue()).intValue();
                                Object tokenChange = composer.L();
                                if (tokenChange == empty) {
                                    tokenChange = new StateSetter(19, tokenState);
                                    composer.g0(tokenChange);
                                }
                                W3.c_2 onTokenChange = (W3.c_2) tokenChange;
                                v0.U_2 pageIndexState = this.pageIndexState;
                                // Its value is cast to String and passed to AmountStep as
                                // pageText, with its own setter.
                                String pageText = (String) pageIndexState.getValue();
                                Object pageChange = composer.L();
                                if (pageChange == empty) {
                                    pageChange = new StateSetter(13, pageIndexState);
                                    composer.g0(pageChange);
                                }
                                W3.c_2 onPageChange = (W3.c_2) pageChange;
                                // estimateFee is computed from mode, chainsState and sortState,
                                // the same inputs as on the confirm step.
                                long fee = SendComponents.estimateFee(mode, chainsState, sortState);
                                boolean isEnabled = this.isEnabled;
                                SendComponents.AmountStep(name, onNameChange, payment, onPaymentChange, feeChecked,
                                        onFeeToggle, amountMax, amountMin, isEnabled, chains, textColor, backgroundColor,
                                        hint, tokenIndex, onTokenChange, pageText, onPageChange, mode, fee, composer,
                                        196656, 1597440);
                                composer.s();
                            }
                        } else {
                            composer.W(-981412206);
                            // Address step: address text with its setter, chains, colours and
                            // three actions for loading, paste and dismiss.
                            String address = (String) addressState.getValue();
                            Object addressChange = composer.L();
                            if (addressChange == empty) {
                                addressChange = new StateSetter(15, addressState);
                                composer.g0(addressChange);
                            }
                            W3.c_2 onAddressChange = (W3.c_2) addressChange;
                            Set chains = (Set) chainsState.getValue();
                            Object loadingAction = composer.L();
                            if (loadingAction == empty) {
                                // The loading callback captures loadingState, the same holder
                                // whose true value switches the body to the prompt branch.
                                loadingAction = new ToggleSetter(12, loadingState);
                                composer.g0(loadingAction);
                            }
                            W3.a_2 onLoading = (W3.a_2) loadingAction;
                            boolean clipboardChanged = composer.h(clipboard);
                            Object pasteAction = composer.L();
                            if (clipboardChanged || pasteAction == empty) {
                                // The paste action captures clipboard and addressState, and is
                                // rebuilt when h(clipboard) reports a change.
                                pasteAction = new PasteAddressAction(clipboard, addressState, 1);
                                composer.g0(pasteAction);
                            }
                            W3.a_2 onPaste = (W3.a_2) pasteAction;
                            Object dismissAction = composer.L();
                            if (dismissAction == empty) {
                                dismissAction = new ToggleSetter(13, dismissState);
                                composer.g0(dismissAction);
                            }
                            W3.a_2 onDismiss = (W3.a_2) dismissAction;
                            long accentColor = this.accentColor;
                            SendComponents.AddressStep(address, onAddressChange, chains, textColor, backgroundColor,
                                    accentColor, onLoading, onPaste, onDismiss, composer, 819462192);
                            v0.O0_2 inputState = this.inputState;
                            // inputState and pendingState must hold I3.k_2 values or null; the
                            // casts fail on any other type.
                            I3.k_2 input = (I3.k_2) inputState.getValue();
                            I3.k_2 pending = (I3.k_2) pendingState.getValue();
                            // The pending entry only counts while it matches the trimmed address
                            if (pending == null || !X3.j_2.a(pending.c(),
                                    f4.k_2.Z0((String) addressState.getValue()).toString())) {
                                pending = null;
                            }
                            // The suggestion action captures viewModel and inputState, and is
                            // rebuilt when h(viewModel) reports a change.
                            boolean scopeChanged = composer.h(viewModel);
                            Object suggestionAction = composer.L();
                            if (scopeChanged || suggestionAction == empty) {
                                suggestionAction = new ScopedStateAction(viewModel, 8, inputState);
                                composer.g0(suggestionAction);
                            }
                            // pending is null here whenever it was absent or its c() value differs
                            // from the current address text.
                            SendComponents.AddressSuggestions(input, pending, (W3.e) suggestionAction, composer, 0);
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(base, 12), composer);
                            Object scanAction = composer.L();
                            if (scanAction == empty) {
                                // The scan callback captures eight holders, stepState among them,
                                // and has no change check.
                                scanAction = new MeshStateInitializer(addressState, paymentState, feeState, nameState,
                                        pendingState, extraShownState, validState, stepState, 0);
                                composer.g0(scanAction);
                            }
                            AppUtils.ScanButton(null, (W3.c_2) scanAction, composer, 48, 1);
                            composer.s();
                        }
                        // The sync line shows only when rawErrorState is set; its text is picked
                        // from NeutrinoManager.isReady() at draw time, so a change in readiness
                        // only shows on a later pass.
                        if ((String) rawErrorState.getValue() != null) {
                            Y4.a_2.C(gap, -978610271, base, composer, composer);
                            NeutrinoManager neutrino = NeutrinoManager.INSTANCE;
                            String syncText = app.util4.L_2.u(NeutrinoManager.isReady() ? 2131755556 : 2131755561, composer);
                            float themeSpacing = AppTheme.spacing;
                            p1.H_2 syncStyle = AppTheme.textStyle(9.0F, u1.z_2.F);
                            SendComponents.StyledText(syncText, null, AppTheme.warning(), 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, syncStyle, composer, 0, 0, 65530);
                            composer.s();
                        } else {
                            composer.W(-978286414);
                            composer.s();
                        }
                        String memo = (String) memoState.getValue();
                        // A null memo adds nothing; otherwise a gap spacer and the memo follow in
                        // the warning colour.
                        if (memo == null) {
                            composer.W(-978243883);
                            composer.s();
                        } else {
                            Y4.a_2.C(gap, -978243882, base, composer, composer);
                            float themeSpacing = AppTheme.spacing;
                            p1.H_2 memoStyle = AppTheme.plainTextStyle(9.0F);
                            SendComponents.StyledText(memo, null, AppTheme.warning(), 0L, null, null, null, 0L, null, null,
                                    0L, 0, false, 0, 0, null, memoStyle, composer, 0, 0, 65530);
                            composer.s();
                        }
                        String validText = (String) validState.getValue();
                        // validState text follows the memo in the danger colour, after its own gap
                        // spacer, and is skipped when null.
                        if (validText == null) {
                            composer.W(-978120813);
                            composer.s();
                        } else {
                            Y4.a_2.C(gap, -978120812, base, composer, composer);
                            float themeSpacing = AppTheme.spacing;
                            p1.H_2 validStyle = AppTheme.plainTextStyle(9.0F);
                            SendComponents.StyledText(validText, null, AppTheme.danger(), 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, validStyle, composer, 0, 0, 65530);
                            composer.s();
                        }
                        composer.r();
                        // Bottom action bar
                        H0.o_2 barWidth = androidx.compose.foundation.layout.c_2.d(base);
                        float themeSpacing = AppTheme.spacing;
                        // Action bar on a full-width base with AppTheme.surface, padding
                        // horizontalPadding and 12, and gap spacing between buttons.
                        H0.o_2 barModifier = androidx.compose.foundation.layout.a_2.h(
                                androidx.compose.foundation.a_2.c(AppTheme.surface(), barWidth), horizontalPadding, 12);
                        b0.n0 barPolicy = b0.m0.b(b0.j_2.g(gap), topAlignment, composer, 6);
                        int barKey = v0.d_2.I(composer);
                        v0.f0_2 barLocals = composer.y();
                        H0.o_2 barMaterialized = H0.a_2.d(barModifier, composer);
                        g1.i_2 barFactory = g1.j_2.a();
                        composer.a0();
                        if (composer.B()) {
                            composer.l(barFactory);
                        } else {
                            composer.j0();
                        }
                        g1.h_2 barSetKey = Y4.a_2.h(composer, barPolicy, composer, barLocals);
                        if (composer.B() || !X3.j_2.a(composer.L(), barKey)) {
                            A.n_2.u(barKey, composer, barKey, barSetKey);
                        }
                        v0.d_2.X(g1.j_2.d(), barMaterialized, composer);
                        // Extra button rule: step greater than maxVisible and extraShownState
                        // false. With maxVisible 2, only step 3 and higher qualify, and none does
                        // once extraShownState is true.
                        if (SendComponents.currentStep(stepState) > maxVisible && !(Boolean) extraShownState.getValue()) {
                            composer.W(-1203196423);
                            String addLabel = app.util4.L_2.u(2131755182, composer);
                            u1.z_2 normalWeight = u1.z_2.n;
                            p1.H_2 addStyle = AppTheme.textStyle(13.0F, h4.b_2.o());
                            long addColor = AppTheme.accentText();
                            long addSpacing = z.c_2.B(1);
                            H0.o_2 addModifier = androidx.compose.foundation.layout.a_2.i(I4.d_2.l(b0.o0.a(base, 1.0F), 1,
                                    AppTheme.border(), PanelShape.DEFAULT), 0.0F, 14, 1);
                            Object addAction = composer.L();
                            if (addAction == empty) {
                                // StepAction captures balanceState, validState and stepState and
                                // is created only when L() returns the empty marker.
                                addAction = new StepAction(7, balanceState, validState, stepState);
                                composer.g0(addAction);
                            }
                            ChatComponents.ActionText(addLabel, addStyle, addColor,
                                    I4.d_2.p(addModifier, (W3.a_2) addAction), addSpacing, A1.g_2.a(3), 0.0F, composer,
                                    24576, 64);
                            composer.s();
                        } else {
                            composer.W(-1202802568);
                            composer.s();
                        }
                        // Steps below 3, including 0 or negative values, show the next button;
                        // step 3 and higher show the confirm button.
                        if (SendComponents.currentStep(stepState) < 3) {
                            composer.W(-1202717907);
                            String nextLabel = app.util4.L_2.u(2131755496, composer);
                            u1.z_2 normalWeight = u1.z_2.n;
                            p1.H_2 nextStyle = AppTheme.textStyle(14.0F, h4.b_2.o());
                            boolean isWide = this.isWide;
                            // isWide true gives surface-coloured text on an accent background;
                            // false gives muted text on a modifier from I4.d_2.l with the border
                            // colour.
                            long nextColor = isWide ? AppTheme.surface() : AppTheme.mutedText();
                            long nextSpacing = z.c_2.B(1);
                            H0.o_2 nextWidth = b0.o0.a(base, 1.0F);
                            H0.o_2 nextBackground;
                            if (isWide) {
                                nextBackground = androidx.compose.foundation.a_2.b(base, AppTheme.accent(),
                                        PanelShape.DEFAULT);
                            } else {
                                nextBackground = I4.d_2.l(base, 1, AppTheme.border(), PanelShape.DEFAULT);
                            }
                            H0.o_2 nextModifier = androidx.compose.foundation.layout.a_2.i(nextWidth.j(nextBackground),
                                    0.0F, 14, 1);
                            boolean wideChanged = composer.g(isWide);
                            Object nextAction = composer.L();
                            if (wideChanged || nextAction == empty) {
                                // Rebuilt when g(isWide) reports a change, because the action
                                // captures isWide.
                                nextAction = new PeerSettingsAction(isWide, validState, stepState, 1);
                                composer.g0(nextAction);
                            }
                            ChatComponents.ActionText(nextLabel, nextStyle, nextColor,
                                    I4.d_2.p(nextModifier, (W3.a_2) nextAction), nextSpacing, A1.g_2.a(3), 0.0F,
                                    composer, 24576, 64);
                            composer.s();
                        } else {
                            composer.W(-1202153645);
                            boolean hasError;
                            // hasError is true exactly when rawErrorState holds a non-null value
                            // at this pass.
                            if ((String) rawErrorState.getValue() != null) {
                                hasError = true;
                            } else {
                                hasError = false;
                            }
                            int groupKey;
                            int labelRes;
                            String confirmLabel;
                            // Label priority: a true balanceState wins, then an error, then the
                            // literal CONFIRM SEND when not read-only, and the read-only label
                            // last. Example: balanceState false, an error set and isReadOnly true
                            // gives the error label, not the read-only one.
                            if ((Boolean) balanceState.getValue()) {
                                groupKey = 931054835;
                                labelRes = 2131755209;
                                confirmLabel = Y4.a_2.r(composer, groupKey, labelRes, composer);
                            } else if (hasError) {
                                groupKey = 931056795;
                                labelRes = 2131755557;
                                confirmLabel = Y4.a_2.r(composer, groupKey, labelRes, composer);
                            } else if (!isReadOnly) {
                                composer.W(-1110899664);
                                composer.s();
                                confirmLabel = "CONFIRM SEND";
                            } else {
                                groupKey = 931060274;
                                labelRes = 2131757872;
                                confirmLabel = Y4.a_2.r(composer, groupKey, labelRes, composer);
                            }
                            u1.z_2 normalWeight = u1.z_2.n;
                            p1.H_2 confirmStyle = AppTheme.textStyle(14.0F, h4.b_2.o());
                            long confirmColor = AppTheme.surface();
                            long confirmSpacing = z.c_2.B(1);
                            // The background colour depends on hasError alone, so with
                            // balanceState true and an error the balance label still sits on
                            // AppTheme.alert().
                            H0.o_2 confirmBackground = androidx.compose.foundation.layout.a_2.i(
                                    androidx.compose.foundation.a_2.b(b0.o0.a(base, 1.0F),
                                            hasError ? AppTheme.alert() : AppTheme.accent(), PanelShape.DEFAULT),
                                    0.0F, 14, 1);
                            // StateSetter(14, balanceState) is created once and passed with
                            // confirmBackground to androidx.compose.ui.graphics.a_2.a.
                            Object alphaAction = composer.L();
                            if (alphaAction == empty) {
                                alphaAction = new StateSetter(14, balanceState);
                                composer.g0(alphaAction);
                            }
                            H0.o_2 confirmModifier = androidx.compose.ui.graphics.a_2.a(confirmBackground,
                                    (W3.c_2) alphaAction);
                            // Ten inputs compared with non-short-circuit |, starting with hasError
                            // and isReadOnly; because SelectAction captures both, a changed error
                            // flag or read-only flag yields a new action carrying the new value.
                            boolean changed = composer.g(hasError) | composer.g(isReadOnly) | composer.f(message)
                                    | composer.h(context) | composer.e(amountMin) | composer.e(amountMax)
                                    | composer.h(viewModel) | composer.d(mode) | composer.f(title) | composer.f(onClose);
                            Object sendAction = composer.L();
                            if (changed || sendAction == empty) {
                                sendAction = new SelectAction(mode, amountMin, amountMax, onClose, context, message, title,
                                        viewModel, balanceState, amountState, validState, addressState, feeState,
                                        chainsState, pendingState, errorTextState, sessionState, rawErrorState, memoState,
                                        memoHintState, resultState, confirmState, hasError, isReadOnly);
                                composer.g0(sendAction);
                            }
                            ChatComponents.ActionText(confirmLabel, confirmStyle, confirmColor,
                                    I4.d_2.p(confirmModifier, (W3.a_2) sendAction), confirmSpacing, A1.g_2.a(3), 0.0F,
                                    composer, 24576, 64);
                            composer.s();
                        }
                        composer.r();
                        composer.r();
                        composer.s();
                    } else {
                        composer.W(507710120);
                        // Prompt branch while loadingState is true: a resource text, a confirm
                        // callback capturing addressState and loadingState, and a cancel toggle on
                        // loadingState, both created only once.
                        String promptText = app.util4.L_2.u(2131755717, composer);
                        Object confirmAction = composer.L();
                        if (confirmAction == empty) {
                            confirmAction = new StateSetter2(10, addressState, loadingState);
                            composer.g0(confirmAction);
                        }
                        W3.c_2 onConfirm = (W3.c_2) confirmAction;
                        Object cancelAction = composer.L();
                        if (cancelAction == empty) {
                            cancelAction = new ToggleSetter(11, loadingState);
                            composer.g0(cancelAction);
                        }
                        Y0.c_2.e(promptText, false, onConfirm, (W3.a_2) cancelAction, composer, 3456);
                        composer.p(false);
                    }
                }
            }
            composer.r();
        }
        // Every path, the skip path included, returns the same I3.B_2.a value.
        return I3.B_2.a;
    }
}
