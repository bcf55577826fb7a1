/*
 * Draws one status row per composition pass and chooses among three layouts. When a ChatEvent is
 * passed, it shows that event's symbol and label. Otherwise, compact selects a connection-status
 * row built from walletState, and the default layout shows a status indicator, an optional badge
 * dot, a count, a pending indicator, an optional currency warning and a spinner. Every row and box
 * is opened with the same node sequence on the composer before its children are emitted.
 * walletState is read only in the compact layout and the v0.U_2 fields only in the default one,
 * and both of those layouts end in a box that can hold a rotating glyph.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.foundation.layout.LayoutWeightElement;
import java.util.List;

public final class SyncStatusContent implements W3.f_2 {
    /**
     * Chooses the compact layout; it is consulted only when no ChatEvent is passed.
     */
    public final boolean compact;
    public final NorravioPageModel walletState;
    public final v0.U_2 items;
    public final v0.U_2 showBadge;
    public final v0.U_2 loading;
    public final v0.U_2 primaryCount;
    public final v0.U_2 fallbackCount;
    public final v0.U_2 hasError;
    public final v0.U_2 hasWarning;
    public final v0.U_2 currency;
    public final v0.U_2 spinning;

    public SyncStatusContent(boolean compact, NorravioPageModel walletState, v0.U_2 items, v0.U_2 showBadge, v0.U_2 loading, v0.U_2 primaryCount, v0.U_2 fallbackCount, v0.U_2 hasError, v0.U_2 hasWarning, v0.U_2 currency, v0.U_2 spinning) {
        this.compact = compact;
        this.walletState = walletState;
        this.items = items;
        this.showBadge = showBadge;
        this.loading = loading;
        this.primaryCount = primaryCount;
        this.fallbackCount = fallbackCount;
        this.hasError = hasError;
        this.hasWarning = hasWarning;
        this.currency = currency;
        this.spinning = spinning;
    }

    @Override
    public final Object e(Object eventArg, Object composerArg, Object changedArg) {
        ChatEvent chatEvent = (ChatEvent) eventArg;
        v0.o_2 composer = (v0.o_2) composerArg;
        int changed = (Integer) changedArg;
        // When bits 1 and 2 of changed are both clear, bit 2 or bit 1 is first added from
        // composer.f(chatEvent). The body is then skipped only if the result masked with 0x13
        // equals 18 and composer.C() is true. For example, changed 16 with f returning false gives
        // 18 and allows a skip, while changed 0 gives 2 and always draws.
        if ((((changed & 6) == 0 ? changed | (composer.f(chatEvent) ? 4 : 2) : changed) & 0x13) == 18 && composer.C()) {
            composer.Q();
        } else {
            H0.f_2 verticalAlignment = H0.b_2.I;
            H0.l_2 modifier = H0.l_2.a;
            // A non-null event takes precedence over both the compact and default layouts.
            if (chatEvent != null) {
                composer.W(2058838295);
                b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, verticalAlignment, composer, 48);
                int keyHash = composer.P;
                v0.f0_2 locals = composer.m();
                H0.o_2 materialized = H0.a_2.d(modifier, composer);
                g1.k_2.i0.getClass();
                g1.i_2 nodeFactory = g1.j_2.b;
                // Node opening sequence, repeated for every row and box below: a0(), then
                // l(nodeFactory) when composer.O is true or j0() otherwise, then the measure
                // policy, locals and materialized modifier are written through v0.d_2.X in this
                // order.
                composer.a0();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.j0();
                }
                v0.d_2.X(g1.j_2.f, rowPolicy, composer);
                v0.d_2.X(g1.j_2.e, locals, composer);
                g1.h_2 setKeyHash = g1.j_2.g;
                // The key hash is written only when composer.O is set or the value returned by L()
                // differs from keyHash; otherwise that step is skipped.
                if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                    A.n_2.u(keyHash, composer, keyHash, setKeyHash);
                }
                v0.d_2.X(g1.j_2.d, materialized, composer);
                String msg = chatEvent.getSymbol();
                float textUnit = BlakeTheme.textUnit;
                u1.z_2 weight = u1.z_2.G;
                // chatEvent.getDuration() is passed in the argument position that the other text
                // calls use for a colour, and the label below receives it the same way.
                ChatComponents.labelText(msg, BlakeTheme.textStyle(9.0F, weight), chatEvent.getDuration(), null, 0L, null, 0.0F, composer, 0, 120);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 6), composer);
                String label = chatEvent.getLabel();
                p1.H_2 textStyle2 = BlakeTheme.textStyle(8.0F, weight);
                BlakeTextKt.showText(label, null, chatEvent.getDuration(), 0L, null, null, null, z.c_2.B(1), null, null, 0L, 0, false, 1, 0, null, textStyle2, composer,
                        12582912, 3072, 57210);
                // p(true) follows the node's content and p(false) follows it for the W group
                // opened at the start of this branch; both must stay in this order.
                composer.p(true);
                composer.p(false);
            } else {
                H0.g_2 centerAlignment = H0.b_2.b;
                v0.O_2 empty = v0.l_2.a;
                if (compact) {
                    composer.W(2058855042);
                    b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, verticalAlignment, composer, 48);
                    int keyHash = composer.P;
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
                    g1.h_2 setPolicy = g1.j_2.f;
                    v0.d_2.X(setPolicy, rowPolicy, composer);
                    g1.h_2 setLocals = g1.j_2.e;
                    v0.d_2.X(setLocals, locals, composer);
                    g1.h_2 setKeyHash = g1.j_2.g;
                    if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                        A.n_2.u(keyHash, composer, keyHash, setKeyHash);
                    }
                    g1.h_2 setModifier = g1.j_2.d;
                    v0.d_2.X(setModifier, materialized, composer);
                    NorravioPageModel model = this.walletState;
                    app.norravio.IdleState connecting = app.norravio.IdleState.CONNECTING;
                    boolean active = model.hasConnection;
                    app.norravio.ActionBundle status = model.phase;
                    // Without a connection, the icon, the phase text and the separator are
                    // replaced by a single muted resource string.
                    if (active) {
                        composer.W(-591791804);
                        StatusWidgets.stateIcon(status, composer, 0);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 6), composer);
                        String statusText;
                        // READY and any FailedState delegate the text to StatusWidgets.statusText.
                        // CONNECTING and IDLE each use their own resource string.
                        if (!X3.j_2.a(status, app.norravio.IdleState.READY) && !(status instanceof app.norravio.FailedState)) {
                            if (X3.j_2.a(status, connecting)) {
                                composer.W(-205640093);
                                // While connecting, the string depends on whether the wallet
                                // manager's active route state currently equals ProbeMode.TOR.
                                statusText = app.util4.L_2.u(v0.d_2.y(app.norravio.WalletManager.INSTANCE.getActiveRouteState(), composer).getValue() == app.norravio.ProbeMode.TOR ? 2131757008
                                        : 2131757009, composer);
                                composer.p(false);
                            } else {
                                if (!X3.j_2.a(status, app.norravio.IdleState.IDLE)) {
                                    // Any phase other than READY, FailedState, CONNECTING or IDLE
                                    // ends composition with the exception built by Y4.a_2.f.
                                    throw Y4.a_2.f(-205643915, composer, false);
                                }
                                statusText = Y4.a_2.s(composer, -205632788, 2131757097, composer, false);
                            }
                        } else {
                            composer.W(-205641851);
                            statusText = StatusWidgets.statusText(model, composer);
                            composer.p(false);
                        }
                        String dottedText = s.t_2.d("\u00b7 ", statusText);
                        float textUnit = BlakeTheme.textUnit;
                        p1.H_2 statusStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                        long mutedColor = BlakeTheme.mutedColor;
                        if (!(1.0F > 0.0)) {
                            throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
                        }
                        // The status text gets a layout weight of 1.0, so it takes the row's
                        // leftover width and pushes the spinner box to the end.
                        BlakeTextKt.showText(dottedText, new LayoutWeightElement(I4.d_2.u(1.0F, Float.MAX_VALUE), false), mutedColor, 0L, null, null,
                                null, 0L, null, null, 0L, 2, false, 1, 0, null, statusStyle, composer, 0, 3120, 55288);
                        composer.p(false);
                    } else {
                        composer.W(258017653);
                        String inactiveText = app.util4.L_2.u(2131757096, composer);
                        float textUnit = BlakeTheme.textUnit;
                        ChatComponents.labelText(inactiveText, BlakeTheme.textStyle(8.0F, u1.z_2.G), BlakeTheme.mutedColor, null, z.c_2.B(1), null, 0.0F, composer, 24576, 104);
                        composer.p(false);
                    }
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.j(modifier, 6), composer);
                    // The rotation value, which runs from 0 to 360, is obtained on every pass
                    // whatever the phase is. Only the glyph that uses it below is conditional.
                    W.G_2 rotation = W.e.e(W.e.m("lzsync", composer, 0), 0.0F, 360.0F, W.e.l(W.e.o(1000, 0, W.A_2.b, 2), 1, 4),
                            "lzspin", composer, 29112, 0);
                    H0.o_2 boxModifier = androidx.compose.foundation.layout.c_2.m(modifier, 12);
                    e1.E_2 boxPolicy = b0.o_2.e(centerAlignment, false);
                    int boxKeyHash = composer.P;
                    v0.f0_2 boxLocals = composer.m();
                    H0.o_2 boxMaterialized = H0.a_2.d(boxModifier, composer);
                    composer.a0();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(setPolicy, boxPolicy, composer);
                    v0.d_2.X(setLocals, boxLocals, composer);
                    if (composer.O || !X3.j_2.a(composer.L(), boxKeyHash)) {
                        A.n_2.u(boxKeyHash, composer, boxKeyHash, setKeyHash);
                    }
                    v0.d_2.X(setModifier, boxMaterialized, composer);
                    // The spinning glyph appears only while the phase equals CONNECTING. Its layer
                    // lambda is rebuilt when composer.f(rotation) reports a change or the slot is
                    // empty.
                    if (X3.j_2.a(status, connecting)) {
                        composer.W(158477037);
                        p1.H_2 spinnerStyle = BlakeTheme.textStyle(9.0F, u1.z_2.C);
                        long accentColor = BlakeTheme.accentColor;
                        boolean rotationChanged = composer.f(rotation);
                        Object layerBlock = composer.L();
                        if (rotationChanged || layerBlock == empty) {
                            layerBlock = new SpinLayer(rotation, 1);
                            composer.g0(layerBlock);
                        }
                        BlakeTextKt.showText("\u27f3", androidx.compose.ui.graphics.a_2.a(modifier, (W3.c_2) layerBlock), accentColor, 0L, null, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, spinnerStyle, composer, 6, 0, 65528);
                    } else {
                        composer.W(158579864);
                    }
                    composer.p(false);
                    org.pelrador.a_2.j(composer, true, true, false);
                } else {
                    // Default layout: every element after the status indicator is driven by the
                    // v0.U_2 state fields.
                    composer.W(2058899265);
                    b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, verticalAlignment, composer, 48);
                    int keyHash = composer.P;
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
                    g1.h_2 setPolicy = g1.j_2.f;
                    v0.d_2.X(setPolicy, rowPolicy, composer);
                    g1.h_2 setLocals = g1.j_2.e;
                    v0.d_2.X(setLocals, locals, composer);
                    g1.h_2 setKeyHash = g1.j_2.g;
                    if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                        A.n_2.u(keyHash, composer, keyHash, setKeyHash);
                    }
                    g1.h_2 setModifier = g1.j_2.d;
                    v0.d_2.X(setModifier, materialized, composer);
                    ChatComponents.statusIndicator(null, composer, 0);
                    float gap = 6;
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
                    v0.O0_2 itemsState = items;
                    // The badge dot and the spacer after it are emitted only when the items list
                    // is non-empty.
                    if (!((List) itemsState.getValue()).isEmpty()) {
                        composer.W(-1300605497);
                        v0.O0_2 badgeState = showBadge;
                        int groupKey;
                        int descriptionRes;
                        // showBadge selects both the dot's accessibility text resource and its
                        // colour: active colour when true, inactive colour when false.
                        if ((Boolean) badgeState.getValue()) {
                            groupKey = -1011784955;
                            descriptionRes = 2131755424;
                        } else {
                            groupKey = -1011783704;
                            descriptionRes = 2131755545;
                        }
                        String description = Y4.a_2.s(composer, groupKey, descriptionRes, composer, false);
                        H0.o_2 dotModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.j(modifier, gap),
                                ((Boolean) badgeState.getValue()).booleanValue() ? BlakeTheme.activeColor : BlakeTheme.inactiveColor, g0.e.a);
                        // The semantics lambda holds the description string, so it is rebuilt
                        // whenever that string changes.
                        boolean descriptionChanged = composer.f(description);
                        Object semanticsBlock = composer.L();
                        if (descriptionChanged || semanticsBlock == empty) {
                            semanticsBlock = new LabelSemantics(description, 2);
                            composer.g0(semanticsBlock);
                        }
                        b0.o_2.a(n1.l_2.a(dotModifier, false, (W3.c_2) semanticsBlock), composer, 0);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.j(modifier, gap), composer);
                        composer.p(false);
                    } else {
                        composer.W(-1300214370);
                        composer.p(false);
                    }
                    boolean isLoading = (Boolean) loading.getValue();
                    v0.O0_2 primaryState = primaryCount;
                    int count;
                    v0.O0_2 fallbackState;
                    // The fallback count wins only when not loading and it is positive. For
                    // example, loading false with fallback 3 and primary 5 gives 3, loading true
                    // gives 5, and fallback 0 also gives 5.
                    if (!isLoading && ((Number) (fallbackState = fallbackCount).getValue()).intValue() > 0) {
                        count = ((Number) fallbackState.getValue()).intValue();
                    } else {
                        count = ((Number) primaryState.getValue()).intValue();
                    }
                    // A count of zero or less emits no text, only the W group.
                    if (count > 0) {
                        composer.W(-1299892714);
                        String countText = String.valueOf(count);
                        float textUnit = BlakeTheme.textUnit;
                        p1.H_2 countStyle = BlakeTheme.textStyle(9.0F, u1.z_2.F);
                        BlakeTextKt.showText(countText, null, BlakeTheme.secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, countStyle, composer,
                                0, 3456, 53242);
                    } else {
                        composer.W(-1299792770);
                    }
                    composer.p(false);
                    // Non-empty items also add a pending indicator after a 4-unit spacer,
                    // independent of the badge dot above.
                    if (!((List) itemsState.getValue()).isEmpty()) {
                        composer.W(-1299622673);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.j(modifier, 4), composer);
                        StatusWidgets.pendingIndicator(0, composer);
                    } else {
                        composer.W(-1299577506);
                    }
                    composer.p(false);
                    // The warning is shown only when hasError is true and hasWarning is false. A
                    // null currency is formatted as "RC".
                    if ((Boolean) hasError.getValue() && !(Boolean) hasWarning.getValue()) {
                        composer.W(-1299511352);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.j(modifier, gap), composer);
                        String currencyValue = (String) currency.getValue();
                        String warningText = app.util4.L_2.v(2131758690, new Object[]{currencyValue == null ? "RC" : currencyValue}, composer);
                        float textUnit = BlakeTheme.textUnit;
                        p1.H_2 warningStyle = BlakeTheme.textStyle(8.0F, u1.z_2.G);
                        BlakeTextKt.showText(warningText, null, BlakeTheme.warningColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, warningStyle, composer,
                                0, 3072, 57338);
                        composer.p(false);
                    } else {
                        composer.W(-1299274946);
                        composer.p(false);
                    }
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.j(modifier, gap), composer);
                    // Same rotating value as in the compact layout but with its own labels; it is
                    // obtained unconditionally, while the glyph depends on spinning.
                    W.G_2 rotation = W.e.e(W.e.m("sync", composer, 0), 0.0F, 360.0F, W.e.l(W.e.o(1000, 0, W.A_2.b, 2), 1, 4),
                            "spin", composer, 29112, 0);
                    H0.o_2 boxModifier = androidx.compose.foundation.layout.c_2.m(modifier, 12);
                    e1.E_2 boxPolicy = b0.o_2.e(centerAlignment, false);
                    int boxKeyHash = composer.P;
                    v0.f0_2 boxLocals = composer.m();
                    H0.o_2 boxMaterialized = H0.a_2.d(boxModifier, composer);
                    composer.a0();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(setPolicy, boxPolicy, composer);
                    v0.d_2.X(setLocals, boxLocals, composer);
                    if (composer.O || !X3.j_2.a(composer.L(), boxKeyHash)) {
                        A.n_2.u(boxKeyHash, composer, boxKeyHash, setKeyHash);
                    }
                    v0.d_2.X(setModifier, boxMaterialized, composer);
                    if ((Boolean) spinning.getValue()) {
                        composer.W(-1695585395);
                        float textUnit = BlakeTheme.textUnit;
                        p1.H_2 spinnerStyle = BlakeTheme.textStyle(9.0F, u1.z_2.C);
                        long accentColor = BlakeTheme.accentColor;
                        boolean rotationChanged = composer.f(rotation);
                        Object layerBlock = composer.L();
                        // SpinLayer gets 2 here and 1 in the compact layout; otherwise both glyphs
                        // are built identically.
                        if (rotationChanged || layerBlock == empty) {
                            layerBlock = new SpinLayer(rotation, 2);
                            composer.g0(layerBlock);
                        }
                        BlakeTextKt.showText("\u27f3", androidx.compose.ui.graphics.a_2.a(modifier, (W3.c_2) layerBlock), accentColor, 0L, null, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, spinnerStyle, composer, 6, 0, 65528);
                    } else {
                        composer.W(-1695482568);
                    }
                    composer.p(false);
                    org.pelrador.a_2.j(composer, true, true, false);
                }
            }
        }
        return I3.B_2.a;
    }
}
