package app.actions;

import android.content.SharedPreferences;


import app.norravio.ChannelInfo;
import app.media2.SenderRole;
import com.dalvitor.pyblock.data.gebo.GeboSession;
import com.dalvitor.pyblock.ui.blake.SettingsSection;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.ChannelViews;
import com.dalvitor.pyblock.ui.blake.FlagSetterLambda;
import com.dalvitor.pyblock.ui.blake.IconRows;
import com.dalvitor.pyblock.ui.blake.ScreenDependencies;
import com.dalvitor.pyblock.ui.blake.SectionSwitchMap;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;
import com.dalvitor.pyblock.ui.blake.StaticLambda;
import com.dalvitor.pyblock.ui.blake.ValueCallback;
import androidx.compose.material3.CoreUtils;
import app.ixderex.IxdeRexFlags;
import app.dm.TaggedLambda;
import app.canary.SpaceRegistry;
import app.zaldanix.GeboRepository;

/**
 * One class backs seven call targets, and the constructor fixes tag. The slots value, state, extra
 * and onAction hold different types per tag, and f casts them back. A constructor and its case
 * must agree on each slot's type, or f fails with a ClassCastException.
 */
public final class StateContent implements W3.e {
    public final int tag;
    public final boolean enabled;
    public final Object value;
    public final Object state;
    public final Object extra;
    public final W3.a_2 onAction;
    public final int changedBits;

    /**
     * Tag 0 (SenderRow): state holds the SenderRole and extra holds the W3.c_2.
     */
    public StateContent(String str, boolean z, SenderRole str2, W3.c_2 navController, W3.a_2 onAction, int i) {
        this.tag = 0;

        this.value = str;
        this.enabled = z;
        this.state = str2;
        this.extra = navController;
        this.onAction = onAction;
        this.changedBits = i;
    }

    /**
     * Tag 2: the first argument goes to state and is read as the section holder. The last goes to
     * extra and is read as isPaying. changedBits reaches ProfilePanel as a plain value.
     */
    public StateContent(v0.U_2 valueState, W3.a_2 onAction, boolean z, String str, int i, v0.U_2 state) {
        this.tag = 2;

        this.state = valueState;
        this.onAction = onAction;
        this.enabled = z;
        this.value = str;
        this.changedBits = i;
        this.extra = state;
    }

    /**
     * Tag 3 (EntryRow): extra holds the Long, which may be null.
     */
    public StateContent(String str, ScreenDependencies screenDependencies, Long l, boolean z, W3.a_2 onAction, int i) {
        this.tag = 3;

        this.value = str;
        this.state = screenDependencies;
        this.extra = l;
        this.enabled = z;
        this.onAction = onAction;
        this.changedBits = i;
    }

    /**
     * Tag 4 (SessionScreen): state holds onBack and extra holds onSend.
     */
    public StateContent(GeboSession.State state, boolean enabled, W3.a_2 onAction, W3.a_2 onBack, W3.c_2 onSend, int changedBits) {
        this.tag = 4;

        this.value = state;
        this.enabled = enabled;
        this.onAction = onAction;
        this.state = onBack;
        this.extra = onSend;
        this.changedBits = changedBits;
    }

    /**
     * Tag 5 (ChannelCard): state holds onBack and extra holds function1.
     */
    public StateContent(ChannelInfo channelInfo, boolean z, W3.c_2 function1, W3.a_2 actionCallback, W3.a_2 onBack, int i) {
        this.tag = 5;

        this.value = channelInfo;
        this.enabled = z;
        this.extra = function1;
        this.onAction = actionCallback;
        this.state = onBack;
        this.changedBits = i;
    }

    /**
     * Tag 6 (IconRow): state holds the U0.e and extra holds the H0.o_2.
     */
    public StateContent(String str, U0.e imageVector, boolean parts, H0.o_2 modifier, W3.a_2 onAction, int i) {
        this.tag = 6;

        this.value = str;
        this.state = imageVector;
        this.enabled = parts;
        this.extra = modifier;
        this.onAction = onAction;
        this.changedBits = i;
    }

    /**
     * Tag 1 (InputBar): state holds the category String and extra holds onTypingChange.
     */
    public StateContent(String str, String category, boolean enabled, W3.a_2 onSend, W3.c_2 onTypingChange, int changedBits1) {
        this.tag = 1;

        this.value = str;
        this.state = category;
        this.enabled = enabled;
        this.onAction = onSend;
        this.extra = onTypingChange;
        this.changedBits = changedBits1;
    }

    /**
     * ACT1: tag 7, the body of GroupLineRenderer's "More" dialog (drawNetworkBadge) over the dialog's
     * flag; the files hold no body for it.
     */
    public StateContent(int kind, v0.U_2 flag) {
        this.tag = 7;
        this.value = null;
        this.state = flag;
        this.enabled = false;
        this.onAction = null;
        this.extra = null;
        this.changedBits = kind;
    }

    /**
     * Every tag except 2 forwards its stored arguments with the low bit of changedBits set. Tag 2
     * builds its layout inline.
     */
    @Override // W3.e
    public final Object f(Object obj, Object changedInt) {
        switch (this.tag) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) changedInt).intValue();
                int i = v0.d_2.b0(this.changedBits | 1);
                GroupLineRenderer.renderEntry((String) this.value, this.enabled, (SenderRole) this.state, (W3.c_2) this.extra, this.onAction, composer, i);

                return I3.B_2.a;
            case 1:
                v0.o_2 c = (v0.o_2) obj;
                ((Integer) changedInt).intValue();
                int changedFlags = v0.d_2.b0(this.changedBits | 1);
                BlakeTextStyles.InputBar((String) this.value, (String) this.state, this.enabled, this.onAction, (W3.c_2) this.extra, c, changedFlags);

                return I3.B_2.a;
            case 2:
                v0.o_2 c2 = (v0.o_2) obj;
                int i3 = ((Integer) changedInt).intValue();
                // Only tag 2 reads the Integer. When its two low bits equal 2 (for example 6 & 3 =
                // 2) and c2.C() is true, it calls c2.Q() and builds nothing.
                if ((i3 & 3) == 2 && c2.C()) {
                    c2.Q();
                } else {
                    H0.l_2 modifier = H0.l_2.a;
                    H0.o_2 fillElement = androidx.compose.foundation.layout.c_2.c;
                    float fontScale = BlakeTheme.fontScale;

                    H0.o_2 modifierFillAmberBg = androidx.compose.foundation.a_2.b(fillElement, BlakeTheme.colorBlack, O0.q_2.a);

                    e1.E_2 boxMeasurePolicy = b0.o_2.e(H0.b_2.b, false);
                    int hash1 = c2.P;
                    v0.f0_2 localContext1 = c2.m();
                    H0.o_2 composedModifier1 = H0.a_2.d(modifierFillAmberBg, c2);
                    g1.k_2.i0.getClass();
                    g1.i_2 factory1 = g1.j_2.b;

                    // Each node follows the same order: c2.a0(), then c2.l(factory1) when c2.O is
                    // true or c2.j0() otherwise. After that come the measure policy, the local
                    // context, the hash and the modifier, and a later c2.p(true) closes the node.
                    // Keep this order in every node below.
                    c2.a0();
                    if (c2.O) {
                        c2.l(factory1);
                    } else {
                        c2.j0();
                    }

                    v0.d_2.X(g1.j_2.f, boxMeasurePolicy, c2);
                    v0.d_2.X(g1.j_2.e, localContext1, c2);
                    g1.h_2 nodesetter1 = g1.j_2.g;
                    // The hash setter runs only when c2.O is true or the stored value differs from
                    // hash1.
                    if (c2.O || !X3.j_2.a(c2.L(), hash1)) {
                        A.n_2.u(hash1, c2, hash1, nodesetter1);
                    }
                    v0.d_2.X(g1.j_2.d, composedModifier1, c2);

                    H0.o_2 columnModifier = b0.c_2.j(b0.c_2.n(fillElement));

                    b0.d_2 verticalArrangement = b0.j_2.c;
                    H0.e verticalAlignment = H0.b_2.L;

                    b0.x columnMeasurePolicy = b0.v_2.a(verticalArrangement, verticalAlignment, c2, 0);
                    int hash2 = c2.P;
                    v0.f0_2 localContext2 = c2.m();
                    H0.o_2 composedModifier2 = H0.a_2.d(columnModifier, c2);

                    c2.a0();
                    if (c2.O) {
                        c2.l(factory1);
                    } else {
                        c2.j0();
                    }

                    v0.d_2.X(g1.j_2.f, columnMeasurePolicy, c2);
                    v0.d_2.X(g1.j_2.e, localContext2, c2);

                    if (c2.O || !X3.j_2.a(c2.L(), hash2)) {
                        A.n_2.u(hash2, c2, hash2, nodesetter1);
                    }

                    v0.d_2.X(g1.j_2.d, composedModifier2, c2);

                    H0.o_2 sectionModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);

                    v0.U_2 sectionState = (v0.U_2) this.state;
                    SettingsSection state = (SettingsSection) sectionState.getValue();

                    // With a section open, the back button sits at the start, so the padding
                    // shrinks from 20 to 4.
                    float startPadding = state != null ? (float) 4 : 20;
                    float topPadding = 4;

                    H0.o_2 copiedModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.a_2.k(sectionModifier, startPadding, 0.0F, topPadding, 0.0F,
                            10), 56, 0.0F, 2);

                    b0.n0 colLayout = b0.m0.b(b0.j_2.a, H0.b_2.I, c2, 48);
                    int hash3 = c2.P;
                    v0.f0_2 localContext3 = c2.m();
                    H0.o_2 composedModifier3 = H0.a_2.d(copiedModifier, c2);

                    c2.a0();
                    if (c2.O) {
                        c2.l(factory1);
                    } else {
                        c2.j0();
                    }

                    v0.d_2.X(g1.j_2.f, colLayout, c2);
                    v0.d_2.X(g1.j_2.e, localContext3, c2);

                    if (c2.O || !X3.j_2.a(c2.L(), hash3)) {
                        A.n_2.u(hash3, c2, hash3, nodesetter1);
                    }

                    v0.d_2.X(g1.j_2.d, composedModifier3, c2);

                    SettingsSection valueState = (SettingsSection) sectionState.getValue();

                    H0.g_2 alignment = H0.b_2.C;
                    v0.O_2 v3 = v0.l_2.a;

                    // Back button, only shown while a section is open
                    if (valueState != null) {
                        // Every branch, even an empty one, calls c2.W with its own key and closes
                        // it with c2.p(false). Keep the keys distinct and the calls paired when
                        // adding branches.
                        c2.W(-1363604496);

                        String backDescription = app.util4.L_2.u(2131758333, c2);

                        H0.o_2 wrapModifier = androidx.compose.foundation.layout.c_2.j(modifier, 48);

                        boolean z = c2.f(backDescription);
                        Object v2 = c2.L();

                        // The lambda is rebuilt only when c2.f reports backDescription as changed
                        // or c2.L() returns v3. Otherwise the stored one is reused.
                        if (z || v2 == v3) {
                            v2 = new TaggedLambda(backDescription, 27);
                            c2.g0(v2);
                        }

                        H0.o_2 wrapModifier2 = n1.l_2.a(wrapModifier, false, (W3.c_2) v2);

                        // The click lambda depends only on sectionState, so the cached instance
                        // survives recomposition until that holder changes.
                        boolean z3 = c2.f(sectionState);
                        Object L = c2.L();

                        if (z3 || L == v3) {
                            L = new FlagSetterLambda(19, sectionState);
                            c2.g0(L);
                        }

                        H0.o_2 boxedModifier3 = I4.d_2.p(wrapModifier2, (W3.a_2) L);

                        e1.E_2 boxMeasurePolicy2 = b0.o_2.e(alignment, false);
                        int hash4 = c2.P;
                        v0.f0_2 localContext4 = c2.m();
                        H0.o_2 composedModifier4 = H0.a_2.d(boxedModifier3, c2);

                        c2.a0();
                        if (c2.O) {
                            c2.l(factory1);
                        } else {
                            c2.j0();
                        }

                        v0.d_2.X(g1.j_2.f, boxMeasurePolicy2, c2);
                        v0.d_2.X(g1.j_2.e, localContext4, c2);

                        if (c2.O || !X3.j_2.a(c2.L(), hash4)) {
                            A.n_2.u(hash4, c2, hash4, nodesetter1);
                        }

                        v0.d_2.X(g1.j_2.d, composedModifier4, c2);

                        BlakeTextKt.GlyphText("‹", BlakeTheme.createTextStyle(22.0F, u1.z_2.G), BlakeTheme.colorAmber, null, 0L, null, 0.0F, c2, 6, 120);

                        // The first call closes the back-button box and the second closes the
                        // group opened at -1363604496.
                        c2.p(true);
                        c2.p(false);
                    } else {
                        c2.W(-1363164358);
                        c2.p(false);
                    }

                    String title;
                    if (valueState == null) {
                        c2.W(-1363135374);
                        c2.p(false);
                        title = null;
                    } else {
                        c2.W(-182519441);
                        title = valueState.title(c2);
                        c2.p(false);
                    }

                    // The title is null either when no section is open or when the section's
                    // title(c2) returns null. Both cases fall back to the Y4.a_2.B string.
                    if (title == null) {
                        title = Y4.a_2.B(c2, -182519059, 2131755745, c2, false);
                    } else {
                        c2.W(-182519493);
                        c2.p(false);
                    }

                    // An open section gets smaller text (14 instead of 16) and tighter spacing (2
                    // sp instead of 3 sp).
                    p1.H_2 titleStyle = BlakeTheme.createTextStyle(valueState == null ? 16.0F : 14.0F, u1.z_2.G);
                    long titleColor = BlakeTheme.colorText;
                    long letterSpacing = valueState == null ? CoreUtils.sp(3) : CoreUtils.sp(2);
                    H0.o_2 titleModifier = b0.o0.a(modifier, 1.0F);
                    Object titleSemantics = c2.L();

                    // This lambda is checked against v3 only, so it is built once and never
                    // replaced.
                    if (titleSemantics == v3) {
                        titleSemantics = new StaticLambda(28);
                        c2.g0(titleSemantics);
                    }

                    BlakeTextStyles.BlakeText(title, n1.l_2.a(titleModifier, false, (W3.c_2) titleSemantics), titleColor, 0L, null, null, null, letterSpacing, null, null, 0L, 2,
                            false, 1, 0, null, titleStyle, c2, 0, 3120, 55160);

                    String closeDescription = app.util4.L_2.u(2131755240, c2);
                    H0.o_2 closeModifier = androidx.compose.foundation.layout.c_2.j(modifier, 48);

                    boolean z5 = c2.f(closeDescription);
                    Object selectorStyle = c2.L();

                    if (z5 || selectorStyle == v3) {
                        selectorStyle = new TaggedLambda(closeDescription, 28);
                        c2.g0(selectorStyle);
                    }

                    H0.o_2 wrapModifier3 = n1.l_2.a(closeModifier, false, (W3.c_2) selectorStyle);

                    W3.a_2 onAction2 = this.onAction;

                    // The close action wraps this.onAction and is rebuilt whenever a different
                    // onAction is passed.
                    boolean z6 = c2.f(onAction2);
                    Object L2 = c2.L();

                    if (z6 || L2 == v3) {
                        L2 = new PendingRemovals(onAction2, 29);
                        c2.g0(L2);
                    }

                    H0.o_2 boxedModifier4 = I4.d_2.p(wrapModifier3, (W3.a_2) L2);

                    e1.E_2 boxMeasurePolicy3 = b0.o_2.e(alignment, false);
                    int i7 = c2.P;
                    v0.f0_2 m5 = c2.m();
                    H0.o_2 e = H0.a_2.d(boxedModifier4, c2);

                    c2.a0();
                    if (c2.O) {
                        c2.l(factory1);
                    } else {
                        c2.j0();
                    }

                    v0.d_2.X(g1.j_2.f, boxMeasurePolicy3, c2);
                    v0.d_2.X(g1.j_2.e, m5, c2);

                    if (c2.O || !X3.j_2.a(c2.L(), i7)) {
                        A.n_2.u(i7, c2, i7, nodesetter1);
                    }

                    v0.d_2.X(g1.j_2.d, e, c2);

                    u1.z_2 fontWeight = u1.z_2.C;

                    BlakeTextKt.GlyphText("✕", BlakeTheme.createTextStyle(20.0F, fontWeight), BlakeTheme.colorOrange, null, 0L, null, 0.0F, c2, 6, 120);

                    // These calls close the close-button box and then the header row.
                    c2.p(true);
                    c2.p(true);

                    H0.o_2 amberHeightBox = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), 1);

                    A.c_2 shapeExtraSmall = O0.q_2.a;

                    b0.o_2.a(androidx.compose.foundation.a_2.b(amberHeightBox, BlakeTheme.colorAmberFaint, shapeExtraSmall), c2, 0);

                    // The current section is the key here. The c2.p(false) after the two trailing
                    // c2.p(true) calls pairs with this call.
                    c2.U(-1540205293, (SettingsSection) sectionState.getValue());

                    H0.o_2 statusRowModifier = a.a_2.g0(fillElement, a.a_2.V(c2));
                    e1.E_2 rowPolicy = b0.o_2.e(H0.b_2.n, false);
                    int hash5 = c2.P;
                    v0.f0_2 localContext5 = c2.m();
                    H0.o_2 composedModifier5 = H0.a_2.d(statusRowModifier, c2);
                    c2.a0();

                    if (c2.O) {
                        c2.l(factory1);
                    } else {
                        c2.j0();
                    }

                    v0.d_2.X(g1.j_2.f, rowPolicy, c2);
                    v0.d_2.X(g1.j_2.e, localContext5, c2);

                    if (c2.O || !X3.j_2.a(c2.L(), hash5)) {
                        A.n_2.u(hash5, c2, hash5, nodesetter1);
                    }

                    v0.d_2.X(g1.j_2.d, composedModifier5, c2);

                    H0.o_2 statusRowInnerModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.n(modifier, 0.0F, 640, 1), 1.0F);
                    float padValue1 = 16;

                    H0.o_2 padded1 = androidx.compose.foundation.layout.a_2.h(statusRowInnerModifier, padValue1, padValue1);

                    // The gap is 10 when no section is open and 20 when one is.
                    int spaceGap = (SettingsSection) sectionState.getValue() == null ? 10 : 20;

                    b0.x colPolicy = b0.v_2.a(b0.j_2.g(spaceGap), H0.b_2.L, c2, 0);

                    int i11 = c2.P;
                    v0.f0_2 m6 = c2.m();
                    H0.o_2 e11 = H0.a_2.d(padded1, c2);

                    c2.a0();
                    if (c2.O) {
                        c2.l(factory1);
                    } else {
                        c2.j0();
                    }

                    v0.d_2.X(g1.j_2.f, colPolicy, c2);
                    v0.d_2.X(g1.j_2.e, m6, c2);

                    if (c2.O || !X3.j_2.a(c2.L(), i11)) {
                        A.n_2.u(i11, c2, i11, nodesetter1);
                    }

                    v0.d_2.X(g1.j_2.d, e11, c2);

                    SettingsSection session = (SettingsSection) sectionState.getValue();

                    // No section maps to -1. Otherwise SectionSwitchMap maps the ordinal, and
                    // cases 1 to 8 handle the results.
                    int i4 = session == null ? -1 : SectionSwitchMap.$SwitchMap$com$dalvitor$pyblock$ui$blake$SettingsSection[session.ordinal()];

                    // Only the tag 2 constructor puts a v0.U_2 in extra. Cases 4 and 7 pass it to
                    // SettingsLambda.
                    v0.U_2 isPaying = (v0.U_2) this.extra;

                    switch (i4) {
                        case -1:
                            c2.W(-1842723905);

                            boolean z11 = c2.f(sectionState);
                            Object L4 = c2.L();

                            if (z11 || L4 == v3) {
                                L4 = new ValueCallback(20, sectionState);

                                c2.g0(L4);
                            }

                            BlakeTextKt.SectionPicker((W3.c_2) L4, c2, 0);
                            c2.p(false);
                            break;
                        case 1:
                            c2.W(-1842720890);
                            BlakeTextKt.IntroPanel(0, c2);
                            c2.p(false);
                            break;
                        case 2:
                            c2.W(-1289693535);
                            BlakeTextKt.StatusPanel(0, c2);
                            SharedPreferences prefs = IxdeRexFlags.prefs;

                            // The registry is checked separately for each notice, and each check
                            // has its own key pair. Both notices show only while
                            // SpaceRegistry.isOpen() is false.
                            if (!SpaceRegistry.isOpen()) {
                                c2.W(-1842714693);

                                String noticeTitle = app.util4.L_2.u(2131756270, c2);

                                BlakeTextKt.Section(noticeTitle, null, BlakeTextStyles.closedNotice, c2, 384, 2);
                            } else {
                                c2.W(-1289513363);
                            }

                            c2.p(false);
                            GeboRepository repository = GeboRepository.INSTANCE;

                            if (!SpaceRegistry.isOpen()) {
                                c2.W(-1842709193);

                                BlakeTextKt.Section((String) null, BlakeTextStyles.closedTitle, BlakeTextStyles.closedBody, c2, 54 | 384, 0);
                            } else {
                                c2.W(-1289346707);
                            }

                            c2.p(false);
                            // This call closes the group keyed -1289693535.
                            c2.p(false);

                            break;
                        case 3:
                            c2.W(-1842700882);

                            BlakeTextKt.Section((String) null, null, BlakeTextStyles.sectionBody, c2, 390, 2);

                            c2.p(false);

                            break;
                        case 4:
                            c2.W(-1289038102);

                            BlakeTextKt.SummaryPanel(0, c2);

                            String sectionTitle = app.util4.L_2.u(2131758014, c2);

                            BlakeTextKt.Section(sectionTitle, null, D0.j_2.b(1055243797, new SettingsLambda(10, isPaying), c2), c2, 384, 2);

                            String extraTitle = app.util4.L_2.u(2131758389, c2);

                            BlakeTextKt.Section(extraTitle, null, BlakeTextStyles.extraSectionBody, c2, 384, 2);
                            c2.p(false);
                            break;
                        case 5:
                            c2.W(-1842684444);

                            BlakeTextKt.DetailsPanel(0, c2);
                            c2.p(false);
                            break;
                        case 6:
                            c2.W(-1288558098);

                            // In this tag, changedBits and value come straight from the
                            // constructor.
                            BlakeTextKt.ProfilePanel(this.enabled, (String) this.value, this.changedBits, c2, 0);

                            BlakeTextKt.OptionsPanel(0, c2);

                            SpaceRegistry registry = SpaceRegistry.instance;

                            if (!SpaceRegistry.isOpen()) {
                                c2.W(-1842667482);
                                SettingsDialogs.ClosedPrompt(0, c2);
                            } else {
                                c2.W(-1288100755);
                            }

                            c2.p(false);
                            c2.p(false);
                            break;
                        case 7:
                            c2.W(-1288003694);
                            String listTitle = app.util4.L_2.u(2131758023, c2);

                            BlakeTextKt.Section(listTitle, null, D0.j_2.b(1991562418, new SettingsLambda(11, isPaying), c2), c2, 384, 2);

                            BlakeTextKt.HistoryPanel(0, c2);

                            BlakeTextKt.ActionsPanel(0, c2);

                            c2.p(false);
                            break;
                        case 8:
                            c2.W(-1287672924);
                            BlakeTextKt.InfoPanel(0, c2);

                            String footnote = app.util4.L_2.u(2131758342, c2);

                            p1.H_2 footnoteStyle = BlakeTheme.createTextStyle(9.0F, fontWeight);

                            BlakeTextStyles.BlakeText(footnote, androidx.compose.foundation.layout.a_2.i(modifier, 4F, 0.0F, 2), BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, footnoteStyle, c2, 48, 0, 65528);

                            c2.p(false);

                            break;
                        default:
                            // Any mapped value not listed above ends here, and the result of
                            // Y4.a_2.f is thrown.
                            throw Y4.a_2.f(-1842723091, c2, false);
                    }

                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 24), c2);
                    // The closing calls pair, in order, with the inner column, the inner box, the
                    // c2.U call, the outer column and the outer box.
                    c2.p(true);

                    c2.p(true);

                    c2.p(false);
                    c2.p(true);
                    c2.p(true);
                }

                return I3.B_2.a;
            case 3:
                v0.o_2 c3 = (v0.o_2) obj;
                ((Integer) changedInt).getClass();
                BlakeTextKt.EntryRow((String) this.value, (ScreenDependencies) this.state, (Long) this.extra, this.enabled, this.onAction, c3, v0.d_2.b0(this.changedBits | 1));
                return I3.B_2.a;

            case 4:
                v0.o_2 $composer;
                v0.o_2 c4 = (v0.o_2) obj;
                ((Integer) changedInt).intValue();
                $composer = c4;
                BlakeTextStyles.SessionScreen((GeboSession.State) this.value, this.enabled, this.onAction, (W3.a_2) this.state, (W3.c_2) this.extra, $composer, v0.d_2.b0(this.changedBits | 1));
                return I3.B_2.a;

            case 5:
                v0.o_2 c6 = (v0.o_2) obj;
                ((Integer) changedInt).intValue();
                ChannelViews.ChannelCard((ChannelInfo) this.value, this.enabled, (W3.c_2) this.extra, this.onAction, (W3.a_2) this.state, c6, v0.d_2.b0(this.changedBits | 1));
                return I3.B_2.a;

            case 7:
                return I3.B_2.a;

            default:
                v0.o_2 c7 = (v0.o_2) obj;
                ((Integer) changedInt).getClass();
                IconRows.IconRow((String) this.value, (U0.e) this.state, this.enabled, (H0.o_2) this.extra, this.onAction, c7, v0.d_2.b0(this.changedBits | 1));
                return I3.B_2.a;
        }
    }
}
