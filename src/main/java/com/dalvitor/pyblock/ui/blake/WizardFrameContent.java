/*
 * Draws the body of a wizard frame, in this order: a full-width header, a tab row, an input field,
 * an optional error line, an optional loading hint, and a primary button. All visible values come
 * from the state holders captured in the constructor. Callbacks change those same holders: tier
 * tabs set `selectedTier`, the custom tab acts on `showPicker`, the field updates `inputText`, and
 * the submit action gets every holder it may update. A callback object is rebuilt only when
 * `$composer.L()` returns the sentinel `v0.l_2.a` or when a tracked input is flagged as changed.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.media2.TermsHolder;

public final class WizardFrameContent implements W3.f_2 {
    public final W3.a_2 onClose;
    public final n4.c_2 scope;
    public final Context context;
    public final W3.e onResult;
    public final O0.g_2 headerController;
    public final v0.U_2 showPicker;
    public final v0.U_2 selectedTier;
    public final v0.Y_2 amount;
    public final v0.Y_2 extraAmount;
    public final v0.U_2 headerText;
    public final v0.U_2 headerNote;
    public final v0.U_2 headerFlag;
    public final v0.U_2 inputText;
    public final v0.U_2 errorText;
    public final v0.U_2 loading;

    public WizardFrameContent(W3.a_2 onClose, n4.c_2 scope, Context context, W3.e onResult, O0.g_2 headerController,
            v0.U_2 showPicker, v0.U_2 selectedTier, v0.Y_2 amount, v0.Y_2 extraAmount, v0.U_2 headerText,
            v0.U_2 headerNote, v0.U_2 headerFlag, v0.U_2 inputText, v0.U_2 errorText, v0.U_2 loading) {
        this.onClose = onClose;
        this.scope = scope;
        this.context = context;
        this.onResult = onResult;
        this.headerController = headerController;
        this.showPicker = showPicker;
        this.selectedTier = selectedTier;
        this.amount = amount;
        this.extraAmount = extraAmount;
        this.headerText = headerText;
        this.headerNote = headerNote;
        this.headerFlag = headerFlag;
        this.inputText = inputText;
        this.errorText = errorText;
        this.loading = loading;
    }

    @Override
    public final Object e(Object receiver, Object composer, Object changed) {
        b0.y_2 $receiver = (b0.y_2) receiver;
        v0.o_2 $composer = (v0.o_2) composer;
        int flags = (Integer) changed;
        X3.j_2.f("$this$WizardFrame", $receiver);
        // The body is drawn unless the masked flags equal 18 and `C()` is true. Example: incoming
        // flags 0 with `f` false become 2, so drawing goes ahead.
        if ((((flags & 6) == 0 ? flags | ($composer.f($receiver) ? 4 : 2) : flags) & 0x13) != 18 || !$composer.C()) {
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 headerModifier = androidx.compose.foundation.layout.c_2.c(b0.y_2.a($receiver, modifier), 1.0F);
            v0.U_2 showPicker = this.showPicker;
            O0.g_2 headerController = this.headerController;
            v0.U_2 selectedTier = this.selectedTier;
            v0.Y_2 amount = this.amount;
            v0.Y_2 extraAmount = this.extraAmount;
            v0.U_2 headerText = this.headerText;
            v0.U_2 headerNote = this.headerNote;
            v0.U_2 headerFlag = this.headerFlag;
            // The header content is wrapped with a fixed key and passed to `b0.c_2.a`, using the
            // receiver-derived full-width modifier.
            D0.e header = D0.j_2.b(-846711846, new WizardHeaderContent(headerController, showPicker, selectedTier,
                    amount, extraAmount, headerText, headerNote, headerFlag), $composer);
            v0.O0_2 tierState = selectedTier;
            b0.c_2.a(headerModifier, null, false, header, $composer, 3072, 6);
            H0.o_2 rowModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            float horizontalPadding = 20;
            float spacing = 8;
            // `horizontalPadding` 20 is used again for the error line and the loading hint, so all
            // three rows share the same side inset.
            H0.o_2 paddedModifier = androidx.compose.foundation.layout.a_2.h(rowModifier, horizontalPadding, spacing);
            b0.n0 measurePolicy = b0.m0.b(b0.j_2.g(spacing), H0.b_2.I, $composer, 54);
            int keyHash = $composer.P;
            v0.f0_2 localMap = $composer.m();
            H0.o_2 materialized = H0.a_2.d(paddedModifier, $composer);
            g1.k_2.i0.getClass();
            g1.i_2 factory = g1.j_2.b;
            $composer.a0();
            if ($composer.O) {
                $composer.l(factory);
            } else {
                $composer.j0();
            }
            v0.d_2.X(g1.j_2.f, measurePolicy, $composer);
            v0.d_2.X(g1.j_2.e, localMap, $composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            if ($composer.O || !X3.j_2.a($composer.L(), keyHash)) {
                A.n_2.u(keyHash, $composer, keyHash, setKeyHash);
            }
            v0.d_2.X(g1.j_2.d, materialized, $composer);
            $composer.W(-681529717);
            // One tab per tier; the free tier uses a string resource for its label.
            TermsHolder[] tiers = TermsHolder.values();
            int count = tiers.length;
            int index = 0;
            v0.O_2 empty;
            while (true) {
                empty = v0.l_2.a;
                if (index >= count) {
                    break;
                }
                TermsHolder tier = tiers[index];
                String label;
                // Only the FREE tier reads its label from resources. Every other tier uses its own
                // `label` field, with an empty group recorded so both paths make matching composer
                // calls.
                if (tier == TermsHolder.FREE) {
                    label = Y4.a_2.B($composer, -681526548, 2131756022, $composer, false);
                } else {
                    $composer.W(-681525296);
                    $composer.p(false);
                    label = tier.label;
                }
                // Selection is decided by identity against the current value of `tierState`. At
                // most one tier tab is selected, and the custom tab is always shown unselected.
                boolean selected = (TermsHolder) tierState.getValue() == tier;
                boolean tierChanged = $composer.d(tier.ordinal());
                Object onSelect = $composer.L();
                // The toggle is rebuilt when `d(ordinal)` reports a change or when nothing is
                // stored yet. Otherwise the stored action from `L()` is reused.
                if (tierChanged || onSelect == empty) {
                    onSelect = new StateToggleAction(tier, 13, tierState);
                    $composer.g0(onSelect);
                }
                BlakeTextKt.tabItem(label, selected, (W3.a_2) onSelect, $composer, 0);
                index++;
            }
            $composer.p(false);
            // The modifier with weight 1.0 fills the space between the tier tabs and the custom
            // tab.
            b0.c_2.b(b0.o0.a(modifier, 1.0F), $composer);
            String customLabel = app.util4.L_2.u(2131756035, $composer);
            Object onCustom = $composer.L();
            if (onCustom == empty) {
                // This action is created only when nothing is stored yet, since its only capture,
                // `showPicker`, is a fixed field.
                onCustom = new ClickLambda(20, showPicker);
                $composer.g0(onCustom);
            }
            BlakeTextKt.tabItem(customLabel, false, (W3.a_2) onCustom, $composer, 48);
            $composer.p(true);
            v0.U_2 inputText = this.inputText;
            String input = (String) inputText.getValue();
            Object onInputChange = $composer.L();
            if (onInputChange == empty) {
                onInputChange = new TextChangeAction(6, inputText);
                $composer.g0(onInputChange);
            }
            BlakeTextKt.inputField(input, (W3.c_2) onInputChange, $composer, 48);
            v0.U_2 errorText = this.errorText;
            String error = (String) errorText.getValue();
            // A null `errorText` draws nothing but still opens and closes an empty group under its
            // own key, so both branches have the same shape.
            if (error == null) {
                $composer.W(-1395528367);
                $composer.p(false);
            } else {
                $composer.W(-1395528366);
                float fontScale = BlakeTheme.fontScale;
                p1.H_2 errorStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                long lightGray = BlakeTheme.lightGray;
                BlakeTextStyles.text(error, androidx.compose.foundation.layout.a_2.h(modifier, horizontalPadding, 4),
                        lightGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle,
                        $composer, 48, 0, 65528);
                $composer.p(false);
            }
            v0.U_2 loading = this.loading;
            // The ellipsis hint is shown only while `loading` is true. The group closed after this
            // `if` covers both branches.
            if ((Boolean) loading.getValue()) {
                $composer.W(93535068);
                float fontScale = BlakeTheme.fontScale;
                BlakeTextKt.hintText("\u2026", BlakeTheme.textStyle(10.0F, u1.z_2.C), BlakeTheme.primaryColor,
                        androidx.compose.foundation.layout.a_2.i(modifier, horizontalPadding, 0.0F, 2), 0L, null, 0.0F,
                        $composer, 3078, 112);
            } else {
                $composer.W(-1395276398);
            }
            $composer.p(false);
            // The button is enabled only when not loading and when `amount.h()` is greater than 0.
            // Example: an amount of 0, or any amount while loading, disables it.
            boolean enabled = !(Boolean) loading.getValue() && amount.h() > 0.0F;
            n4.c_2 scope = this.scope;
            boolean scopeChanged = $composer.h(scope);
            Context context = this.context;
            boolean contextChanged = scopeChanged | $composer.h(context);
            W3.e onResult = this.onResult;
            boolean anyChanged = contextChanged | $composer.f(onResult);
            Object onSubmit = $composer.L();
            // The submit action depends on `scope`, `context` and `onResult`, so a change to any
            // of them rebuilds it. The state holders it also receives are fixed fields.
            if (anyChanged || onSubmit == empty) {
                onSubmit = new WizardSubmitAction(scope, loading, showPicker, amount, extraAmount, headerText,
                        headerNote, headerFlag, inputText, context, onResult, errorText);
                $composer.g0(onSubmit);
            }
            W3.a_2 submit = (W3.a_2) onSubmit;
            // `onClose` is passed as given, while `submit` is the cached or rebuilt action from
            // above.
            BlakeTextKt.primaryButton(enabled, this.onClose, submit, $composer, 0);
        } else {
            $composer.Q();
        }
        return I3.B_2.a;
    }
}
