/*
 * Builds one of two Compose header layouts, chosen by kind, and returns I3.B_2.a. Kind 0 lays out
 * a row with two tappable labels. Any other kind lays out a bordered panel: a title row with an
 * optional back label, an icon, the current screen's title and a close label, then a body chosen
 * from the current SecurityScreen and SecurityState.isBusy(). The six constructor arguments are
 * shared by both layouts, and every click handler is kept in the composer's remembered slots so it
 * is not rebuilt on each pass.
 */
package com.dalvitor.pyblock.ui.blake;

import app.callbacks.CallbackStateLambda;
import app.callbacks.StatePairLambda;
import app.security.CodeKind;
import app.security.SecurityState;
import androidx.compose.material3.CoreUtils;

public final class HeaderBar implements W3.e {
    /**
     * Selects the layout in f; 0 gives the two-label row and every other value gives the security
     * panel.
     */
    public final int kind;
    public final W3.a_2 onSendMessage;
    /**
     * Despite its name, the panel layout reads this holder's value as a SecurityScreen and writes
     * it through the menu's select handler, while the row layout only hands it to a
     * StateSetterLambda.
     */
    public final v0.U_2 showPasswordPromptDialog;
    public final v0.U_2 currentViewState;
    /**
     * The panel layout reads this holder's value as a Boolean; it enables the menu options and,
     * when false, replaces the code-setup screens with a hint.
     */
    public final v0.U_2 selectedPrivatePeer;
    /**
     * Passed to the menu's StateToggleLambda in the panel layout and to the row's second action in
     * the row layout.
     */
    public final v0.U_2 showForceFocusDialog;

    public HeaderBar(W3.a_2 onSendMessage, v0.U_2 showPasswordPromptDialog, v0.U_2 currentViewState, v0.U_2 selectedPrivatePeer, v0.U_2 showForceFocusDialog, int kind) {
        this.kind = kind;
        this.onSendMessage = onSendMessage;
        this.showPasswordPromptDialog = showPasswordPromptDialog;
        this.currentViewState = currentViewState;
        this.selectedPrivatePeer = selectedPrivatePeer;
        this.showForceFocusDialog = showForceFocusDialog;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // Both branches take the composer as obj and an Integer of flags as obj2, and both return
        // I3.B_2.a whether or not anything was laid out.
        switch (this.kind) {
            case 0:
                {
                    v0.o_2 composer = (v0.o_2) obj;
                    // When the low two bits of the flags equal 2 and composer.C() returns true,
                    // the branch only calls composer.Q() and lays nothing out.
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        b0.g_2 spacing = b0.j_2.g(14);
                        H0.l_2 modifier = H0.l_2.a;
                        b0.n0 policy = b0.m0.b(spacing, H0.b_2.H, composer, 6);
                        // The key is read before the node is started so it can be compared with
                        // the stored value a few lines later.
                        int compositeKey = composer.P;
                        v0.f0_2 localMap = composer.m();
                        H0.o_2 materialized = H0.a_2.d(modifier, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 nodeConstructor = g1.j_2.b;
                        // A node is created with nodeConstructor when composer.O is set, otherwise
                        // composer.j0() is called; the setters that follow then apply the policy,
                        // the locals, the key hash and the modifier in that order.
                        composer.a0();
                        if (composer.O) {
                            composer.l(nodeConstructor);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, policy, composer);
                        v0.d_2.X(g1.j_2.e, localMap, composer);
                        g1.h_2 setCompositeKeyHash = g1.j_2.g;
                        // The key hash setter runs only when composer.O is set or the value from
                        // composer.L() differs from compositeKey, so an unchanged key is not
                        // written again.
                        if (composer.O || !X3.j_2.a(composer.L(), compositeKey)) {
                            A.n_2.u(compositeKey, composer, compositeKey, setCompositeKeyHash);
                        }
                        v0.d_2.X(g1.j_2.d, materialized, composer);
                        String firstLabel = app.util4.L_2.u(2131755716, composer);
                        u1.z_2 weight = u1.z_2.C;
                        p1.H_2 firstStyle = AppTheme.textStyle(10.0F, weight);
                        long primaryText = AppTheme.primaryText;
                        // The slot value is reused unless it equals v0.l_2.a; only then is a new
                        // StateSetterLambda built and stored with composer.g0. It captures nothing
                        // that can change, so it is never rebuilt after that.
                        Object rememberedValue = composer.L();
                        v0.O_2 empty = v0.l_2.a;
                        if (rememberedValue == empty) {
                            rememberedValue = new StateSetterLambda(20, this.showPasswordPromptDialog);
                            composer.g0(rememberedValue);
                        }
                        BlakeTextKt.labelText(firstLabel, firstStyle, primaryText, I4.d_2.p(modifier, (W3.a_2) rememberedValue), 0L, null, 0.0F, composer, 0, 112);
                        String secondLabel = app.util4.L_2.u(2131755572, composer);
                        p1.H_2 secondStyle = AppTheme.textStyle(10.0F, weight);
                        W3.a_2 callback = this.onSendMessage;
                        // This action captures onSendMessage, so it is rebuilt whenever composer.f
                        // reports that the callback changed, as well as when the slot is still
                        // empty.
                        boolean changed = composer.f(callback);
                        Object rememberedValue2 = composer.L();
                        if (changed || rememberedValue2 == empty) {
                            StateUpdateAction2 stateUpdateAction2 = new StateUpdateAction2(callback, this.currentViewState, this.selectedPrivatePeer, this.showForceFocusDialog, 0);
                            composer.g0(stateUpdateAction2);
                            rememberedValue2 = stateUpdateAction2;
                        }
                        BlakeTextKt.labelText(secondLabel, secondStyle, primaryText, I4.d_2.p(modifier, (W3.a_2) rememberedValue2), 0L, null, 0.0F, composer, 0, 112);
                        // Closes the row opened above; without it the row's children would not be
                        // ended.
                        composer.p(true);
                    }
                    return I3.B_2.a;
                }
            // Covers every kind other than 0; the constructor does not limit the value.
            default:
                {
                    v0.o_2 composer = (v0.o_2) obj;
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        Z3.a_2.a(0, composer);
                        H0.l_2 modifier = H0.l_2.a;
                        H0.o_2 sized = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.c(modifier,
                                1.0F), 0.0F, 680, 1);
                        long background = AppTheme.panelBackground;
                        BlakeShapes shape = BlakeShapes.panel;
                        H0.o_2 panel = androidx.compose.foundation.layout.a_2.g(a.a_2.g0(I4.d_2.l(androidx.compose.foundation.a_2.b(sized,
                                background, shape), 1, AppTheme.panelBorder, shape), a.a_2.V(composer)), 20);
                        b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                        int columnKey = composer.P;
                        v0.f0_2 columnLocals = composer.m();
                        H0.o_2 columnModifier = H0.a_2.d(panel, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 nodeConstructor = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(nodeConstructor);
                        } else {
                            composer.j0();
                        }
                        // The four setters are kept in locals because the nested row below runs
                        // the same start-and-set sequence with them.
                        g1.h_2 setMeasurePolicy = g1.j_2.f;
                        v0.d_2.X(setMeasurePolicy, columnPolicy, composer);
                        g1.h_2 setLocals = g1.j_2.e;
                        v0.d_2.X(setLocals, columnLocals, composer);
                        g1.h_2 setCompositeKeyHash = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), columnKey)) {
                            A.n_2.u(columnKey, composer, columnKey, setCompositeKeyHash);
                        }
                        g1.h_2 setModifier = g1.j_2.d;
                        v0.d_2.X(setModifier, columnModifier, composer);
                        H0.f_2 verticalAlignment = H0.b_2.I;
                        // The title row sits inside the column, so it must be closed with
                        // composer.p(true) before the spacer and body are added to the column.
                        b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, verticalAlignment, composer, 48);
                        int rowKey = composer.P;
                        v0.f0_2 rowLocals = composer.m();
                        H0.o_2 rowModifier = H0.a_2.d(modifier, composer);
                        composer.a0();
                        if (composer.O) {
                            composer.l(nodeConstructor);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(setMeasurePolicy, rowPolicy, composer);
                        v0.d_2.X(setLocals, rowLocals, composer);
                        if (composer.O || !X3.j_2.a(composer.L(), rowKey)) {
                            A.n_2.u(rowKey, composer, rowKey, setCompositeKeyHash);
                        }
                        v0.d_2.X(setModifier, rowModifier, composer);
                        v0.U_2 screenState = this.showPasswordPromptDialog;
                        SecurityScreen screen = (SecurityScreen) screenState.getValue();
                        SecurityScreen menu = SecurityScreen.MENU;
                        v0.O_2 empty = v0.l_2.a;
                        // Passed to the back, close and code-setup handlers as the second holder
                        // they act on.
                        v0.U_2 viewState = this.currentViewState;
                        // Back arrow is shown everywhere except on the menu itself.
                        if (screen != menu) {
                            // Each branch here and below opens with composer.W and its own
                            // constant and closes with composer.p(false); the branches that show
                            // nothing still open and close their own group.
                            composer.W(-1603837156);
                            p1.H_2 backStyle = AppTheme.textStyle(18.0F, u1.z_2.C);
                            long backColor = AppTheme.accentText;
                            H0.o_2 backModifier = androidx.compose.foundation.layout.a_2.k(modifier, 0.0F, 0.0F, 10, 0.0F, 11);
                            String backLabel = app.util4.L_2.u(2131756295, composer);
                            Object onBack = composer.L();
                            if (onBack == empty) {
                                // The back handler captures only the two holders, so it is created
                                // once and kept for as long as the slot stays filled.
                                onBack = new StatePairLambda(13, viewState, screenState);
                                composer.g0(onBack);
                            }
                            BlakeTextKt.labelText("\u2039", backStyle, backColor, I4.d_2.q(backModifier, backLabel, null, (W3.a_2) onBack), 0L, null, 0.0F, composer, 6, 112);
                            composer.p(false);
                        } else {
                            composer.W(-1603597867);
                            composer.p(false);
                        }
                        long primaryText = AppTheme.primaryText;
                        SettingsDialogs.runeIcon(ReactionIcon.ALGIZ, null, primaryText, 16, null, composer, 3078, 18);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 8), composer);
                        // The title is looked up from the titleRes of the screen held at this
                        // pass, so it changes with every screen switch.
                        String title = app.util4.L_2.u(((SecurityScreen) screenState.getValue()).titleRes, composer);
                        p1.H_2 titleStyle = AppTheme.textStyle(13.0F, u1.z_2.G);
                        long letterSpacing = CoreUtils.spUnits(2);
                        BlakeTextKt.labelText(title, titleStyle, primaryText, b0.o0.a(modifier, 1.0F), letterSpacing, null, 0.0F, composer, 24576, 96);
                        u1.z_2 weight = u1.z_2.C;
                        p1.H_2 closeStyle = AppTheme.textStyle(18.0F, weight);
                        long closeColor = AppTheme.accentText;
                        String closeLabel = app.util4.L_2.u(2131755009, composer);
                        W3.a_2 callback = this.onSendMessage;
                        boolean callbackChanged = composer.f(callback);
                        Object onClose = composer.L();
                        if (callbackChanged || onClose == empty) {
                            // Rebuilt when onSendMessage changes, like the row layout's second
                            // action, because it captures that callback together with viewState.
                            onClose = new CallbackStateLambda(callback, viewState, 11);
                            composer.g0(onClose);
                        }
                        BlakeTextKt.labelText("\u2715", closeStyle, closeColor, I4.d_2.q(modifier, closeLabel, null, (W3.a_2) onClose), 0L, null, 0.0F, composer, 6, 112);
                        composer.p(true);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 12), composer);
                        // While SecurityState.isBusy() is true, only the busy indicator is shown
                        // and no screen content is built for that pass.
                        if (SecurityState.isBusy()) {
                            composer.W(-1322086178);
                            BlakeTextKt.busyIndicator(0, composer);
                            composer.p(false);
                        } else {
                            SecurityScreen current = (SecurityScreen) screenState.getValue();
                            v0.O0_2 enabledState = this.selectedPrivatePeer;
                            // On the menu, the option list receives the Boolean from
                            // selectedPrivatePeer as enabled, a toggle acting on
                            // showForceFocusDialog and a select handler that writes into the
                            // screen holder.
                            if (current == menu) {
                                composer.W(-1322084490);
                                boolean enabled = (Boolean) enabledState.getValue();
                                Object onToggle = composer.L();
                                if (onToggle == empty) {
                                    onToggle = new StateToggleLambda(2, this.showForceFocusDialog);
                                    composer.g0(onToggle);
                                }
                                W3.a_2 toggle = (W3.a_2) onToggle;
                                Object onSelect = composer.L();
                                if (onSelect == empty) {
                                    onSelect = new ValueSetterLambda(11, screenState);
                                    composer.g0(onSelect);
                                }
                                BlakeTextKt.menuOptions(432, toggle, (W3.c_2) onSelect, composer, enabled);
                                composer.p(false);
                            } else if (!(Boolean) enabledState.getValue()) {
                                composer.W(1965151732);
                                String hint = app.util4.L_2.u(2131756411, composer);
                                p1.H_2 hintStyle = AppTheme.textStyle(10.0F, weight);
                                BlakeWidgets.plainText(hint, null, AppTheme.mutedText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                        hintStyle, composer, 0, 0, 65530);
                                composer.p(false);
                            } else if ((SecurityScreen) screenState.getValue() == SecurityScreen.DURESS) {
                                composer.W(-1322077121);
                                CodeKind codeKind = CodeKind.DURESS;
                                Object onDone = composer.L();
                                if (onDone == empty) {
                                    onDone = new ValueSetterLambda(12, viewState);
                                    composer.g0(onDone);
                                }
                                BlakeTextKt.codeSetup(codeKind, (W3.c_2) onDone, composer, 54);
                                composer.p(false);
                            } else if ((SecurityScreen) screenState.getValue() == SecurityScreen.PANIC) {
                                composer.W(-1322074402);
                                CodeKind codeKind = CodeKind.PANIC;
                                Object onDone = composer.L();
                                if (onDone == empty) {
                                    onDone = new ValueSetterLambda(9, viewState);
                                    composer.g0(onDone);
                                }
                                BlakeTextKt.codeSetup(codeKind, (W3.c_2) onDone, composer, 54);
                                composer.p(false);
                            } else if ((SecurityScreen) screenState.getValue() == SecurityScreen.TRAP) {
                                composer.W(-1322071769);
                                Object onDone = composer.L();
                                if (onDone == empty) {
                                    onDone = new ValueSetterLambda(10, viewState);
                                    composer.g0(onDone);
                                }
                                BlakeTextKt.trapSetup((W3.c_2) onDone, composer, 6);
                                composer.p(false);
                            } else {
                                // Any other SecurityScreen value leaves the body empty.
                                composer.W(1965483153);
                                composer.p(false);
                            }
                        }
                        // Closes the outer column opened above; the title row was already closed
                        // inside it.
                        composer.p(true);
                    }
                    return I3.B_2.a;
                }
        }
    }
}
