/*
 * Composable row bodies chosen by kind, which the constructor overload fixes. Kind 0 draws a
 * tappable label whose action is a remembered ResetAction over four states. Kind 1 draws a wizard
 * step: a box with an error banner, a text field bound to a string state, and back/next buttons.
 * Kind 2 summarises the addresses a WalletScanner2 found for one script type, showing a count and
 * saturating satoshi total, or a dash until that type is settled.
 */
package com.dalvitor.pyblock.ui.blake;


import helpers.ComposeHelpers;
import outline.ComposeOutlines;
import app.vault.ScanResult2;
import app.vault.FoundAddress;
import app.vault.ScanUpdate;
import app.vault.ScriptType;
import app.vault.SearchState;
import app.vault.WalletScanner2;

import java.util.ArrayList;

public final class RowContent implements W3.f_2 {
    // Selects which of the three row bodies is rendered.
    public final int kind;
    /**
     * Field roles depend on kind: kind 0 keeps the four states as given; kind 1 holds the back
     * callback, the next-step setter, the ErrorInfo and the text state; kind 2 holds the script
     * type, the scanner, the search-state state and the scan-update state.
     */
    public final Object stateSetter;
    public final Object item;
    public final Object lookup;
    public final v0.U_2 state;

    public RowContent(v0.U_2 pollStatus, v0.U_2 value, v0.U_2 resetAction, v0.U_2 share) {
        this.kind = 0;
        this.state = pollStatus;
        this.stateSetter = value;
        this.item = resetAction;
        this.lookup = share;
    }

    public RowContent(final W3.a_2 callback, final W3.c_2 stateSetter, final ErrorInfo item, final v0.U_2 dispatcher) {
        this.kind = 1;
        this.stateSetter = callback;
        this.item = stateSetter;
        this.lookup = item;
        this.state = dispatcher;
    }

    public RowContent(final ScriptType scriptEditing, final WalletScanner2 scanner, final v0.U_2 settled, final v0.U_2 scripts) {
        this.kind = 2;
        this.item = scriptEditing;
        this.lookup = scanner;
        this.state = settled;
        this.stateSetter = scripts;
    }

    @Override
    public final Object e(Object object, Object object2, final Object o) {
        switch (this.kind) {
            case 0: {
                b0.o0 size = (b0.o0)object;
                v0.o_2 composer = (v0.o_2)object2;
                int n = (Integer)o;
                X3.j_2.f("$this$LeadActionsRow", size);
                // When the changed bits report nothing new and composer.C() allows, composer.Q()
                // skips the body entirely.
                if ((n & 0x11) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    String label = app.util4.L_2.u(2131755217, composer);
                    float p = AppTheme.baseSpacing;
                    p1.H_2 style = AppTheme.textStyle(10.0F, u1.z_2.C);
                    long color = AppTheme.accentColor;
                    H0.l_2 modifier = H0.l_2.a;
                    // The action is built only when the slot holds the empty marker, then stored
                    // with g0, so recompositions reuse the same ResetAction.
                    Object action = composer.L();
                    if (action == v0.l_2.a) {
                        action = new ResetAction(this.state, (v0.U_2)this.stateSetter, (v0.U_2)this.item, (v0.U_2)this.lookup, 3);
                        composer.g0(action);
                    }
                    ChatComponents.LabelText(label, style, color, I4.d_2.p(modifier, (W3.a_2)action), 0L, null, 0.0F, composer, 0, 112);
                }
                return I3.B_2.a;
            }
            case 1: {
                b0.y_2 column = (b0.y_2)object;
                v0.o_2 composer = (v0.o_2)object2;
                int i = (Integer)o;
                X3.j_2.f("$this$WizardFrame", column);
                // If bits 6 are unset, 4 or 2 is added depending on whether the column changed;
                // skipping happens only when the masked value equals 18.
                if ((((i & 6) == 0 ? i | (composer.f(column) ? 4 : 2) : i) & 0x13) == 18 && composer.C()) {
                    composer.Q();
                } else {
                    H0.o_2 modifier = androidx.compose.foundation.layout.a_2.g(androidx.compose.foundation.layout.c_2.c(b0.y_2.a(column,
                            H0.l_2.a), 1.0F), 20);
                    e1.E_2 measurePolicy = b0.o_2.e(H0.b_2.C, false);
                    int keyHash = composer.P;
                    v0.f0_2 locals = composer.m();
                    H0.o_2 materialized = H0.a_2.d(modifier, composer);
                    g1.k_2.i0.getClass();
                    g1.i_2 constructor = g1.j_2.b;
                    composer.a0();
                    // composer.O selects creating a new layout node with the constructor;
                    // otherwise the existing node is reused with j0.
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(g1.j_2.f, measurePolicy, composer);
                    v0.d_2.X(g1.j_2.e, locals, composer);
                    g1.h_2 setKeyHash = g1.j_2.g;
                    // The key hash is written only on insertion or when the stored value differs,
                    // avoiding needless updates.
                    if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                        ComposeOutlines.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    v0.d_2.X(g1.j_2.d, materialized, composer);
                    H0.o_2 fill = androidx.compose.foundation.layout.c_2.c;
                    ChatComponents.ErrorBanner((ErrorInfo)this.lookup, false, fill, composer, 432);
                    // Closes the node opened by a0 before the banner was placed inside it.
                    composer.p(true);
                    v0.U_2 state = this.state;
                    String value = (String)state.getValue();
                    Object setter = composer.L();
                    v0.O_2 empty = v0.l_2.a;
                    if (setter == empty) {
                        setter = new StateSetterLambda(8, state);
                        composer.g0(setter);
                    }
                    ChatComponents.InputField(value, (W3.c_2)setter, composer, 48);
                    W3.c_2 onNext = (W3.c_2)this.item;
                    boolean changed = composer.f(onNext);
                    Object forwarder = composer.L();
                    // Rebuilt when onNext changes; otherwise the cached forwarder would keep
                    // calling the old callback.
                    if (changed || forwarder == empty) {
                        forwarder = new ValueForwarder2(onNext, state, 4);
                        composer.g0(forwarder);
                    }
                    W3.a_2 next = (W3.a_2)forwarder;
                    ChatComponents.WizardButtons(true, (W3.a_2)this.stateSetter, next, composer, 6);
                }
                return I3.B_2.a;
            }
            default: {
                b0.o0 size = (b0.o0)object;
                v0.o_2 composer = (v0.o_2)object2;
                int n = (Integer)o;
                X3.j_2.f("$this$LeadActionsRow", size);
                if ((n & 0x11) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    SearchState searchState = (SearchState)this.state.getValue();
                    SearchState done = SearchState.DONE;
                    ScriptType scriptType = (ScriptType)this.item;
                    I3.k_2 summary = null;
                    // A summary is attempted only when the search is done or this script type is
                    // already in the settled set.
                    if (searchState == done || ((ScanUpdate)((v0.U_2)this.stateSetter).getValue()).settled.contains(scriptType)) {
                        WalletScanner2 scanner = (WalletScanner2)this.lookup;
                        X3.j_2.f("s", scriptType);
                        // The same condition is checked again against the scanner's own flows; if
                        // it fails, summary stays null and the dash is shown.
                        if (scanner.searchState.getValue() == done || ((ScanUpdate)scanner.resultsFlow.getValue()).settled.contains(scriptType)) {
                            ScanResult2 cached = scanner.cachedResult;
                            Iterable found;
                            // The cached result's found list is preferred; the live results flow
                            // is used when there is no cache or its list is null.
                            if (cached == null || (found = cached.found) == null) {
                                found = ((ScanUpdate)scanner.resultsFlow.getValue()).found;
                            }
                            ArrayList list = new ArrayList<>();
                            for (Object element : found) {
                                if (((FoundAddress)element).address.scriptType == scriptType) {
                                    list.add(element);
                                }
                            }
                            // Sum of the balances, saturating at Long.MAX_VALUE.
                            long coerced = 0L;
                            for (FoundAddress foundAddress : (ArrayList<FoundAddress>)list) {
                                long sats = foundAddress.sats;
                                // With coerced at MAX−5 and sats 10, MAX−5 exceeds MAX−10, so the
                                // total clamps to MAX instead of wrapping negative.
                                if (coerced > Long.MAX_VALUE - sats) {
                                    coerced = Long.MAX_VALUE;
                                    continue;
                                }
                                coerced += sats;
                            }
                            // The count and total are paired in I3.k_2 and read back below as b
                            // and n.
                            Integer count = list.size();
                            Long total = coerced;
                            summary = new I3.k_2(count, total);
                        }
                    }
                    if (summary == null) {
                        // Each branch opens its own group with a distinct key and closes it with
                        // p(false), keeping slot tables aligned when the branch switches.
                        composer.W(883538757);
                        String description = app.util4.L_2.u(2131758192, composer);
                        float p = AppTheme.baseSpacing;
                        p1.H_2 style = AppTheme.textStyle(10.0F, u1.z_2.C);
                        long color = AppTheme.mutedColor;
                        H0.l_2 modifier = H0.l_2.a;
                        // The semantics setter is rebuilt when the description text changes.
                        boolean changed = composer.f(description);
                        Object semantics = composer.L();
                        if (changed || semantics == v0.l_2.a) {
                            semantics = new ContentDescriptionSetter(description, 17);
                            composer.g0(semantics);
                        }
                        ChatComponents.LabelText("\u2014", style, color, n1.l_2.a(modifier, false, (W3.c_2)semantics), 0L, null, 0.0F, composer, 6, 112);
                        composer.p(false);
                    } else {
                        composer.W(883807496);
                        int count = ((Number)summary.b).intValue();
                        long longValue = ((Number)summary.n).longValue();
                        String text;
                        // A zero count uses a fixed string resource; otherwise the count and the
                        // formatted satoshi total fill a format resource.
                        if (count == 0) {
                            text = ComposeHelpers.groupedString(composer, -1218413379, 2131758237, composer, false);
                        } else {
                            composer.W(-1218412045);
                            Object[] args = new Object[2];
                            args[0] = count;
                            float p = AppTheme.baseSpacing;
                            args[1] = AppTheme.formatSats(longValue);
                            text = app.util4.L_2.v(2131758247, args, composer);
                            composer.p(false);
                        }
                        float p = AppTheme.baseSpacing;
                        // Zero counts use weight C and the muted colour; nonzero counts use weight
                        // G with the positive colour for the default script type and the secondary
                        // colour otherwise.
                        ChatComponents.LabelText(text, AppTheme.textStyle(10.0F, count == 0 ? u1.z_2.C : u1.z_2.G),
                                count == 0 ? AppTheme.mutedColor : scriptType.isDefault() ? AppTheme.positiveColor : AppTheme.secondaryColor, null, 0L, null, 0.0F, composer, 0, 120);
                        composer.p(false);
                    }
                }
                return I3.B_2.a;
            }
        }
    }
}
