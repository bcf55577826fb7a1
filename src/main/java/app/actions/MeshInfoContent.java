/*
 * Draws one of three blocks of mesh status as Compose content, picked by the $r8$classId given at
 * construction, and each block reads up to three state objects. Block 0 shows a switch row bound
 * to firstState and a tappable row whose caption comes from the period in thirdState. Block 1
 * lists the enabled flag, peer counts, link state, transport mode, local address, an error notice,
 * the pending bridge count and an optional transfer progress row. Block 2 lists last peer and
 * message details, traffic counters and bridge transfer counts, plus failure counts when
 * thirdState is true. f takes a v0.o_2 and an Integer, and every branch returns I3.B_2.a.
 */
package app.actions;

import com.dalvitor.pyblock.data.mesh.MeshDiagnostics.BridgeState;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.mesh.MeshDiagnostics.StatusSnapshot;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.InfoRows;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.ChatComponentsKt;

// Composable content blocks of the mesh screen; $r8$classId selects which block is drawn.
public final class MeshInfoContent implements W3.e {
    /**
     * Only 0 and 1 have their own blocks; any other value draws block 2.
     */
    public final int $r8$classId;
    /**
     * Block 0: Boolean switch value; block 1: Boolean enabled flag; block 2: the StatusSnapshot.
     */
    public final v0.U_2 firstState;
    /**
     * Block 0: the state handed to StateAction 15 for the row tap; block 1: the StatusSnapshot;
     * block 2: the BridgeState.
     */
    public final v0.U_2 secondState;
    /**
     * Block 0: a Number read as a long period; block 1: the BridgeState; block 2: a Boolean that
     * shows the failure rows.
     */
    public final v0.U_2 thirdState;

    public MeshInfoContent(int classId, v0.U_2 firstState, v0.U_2 secondState, v0.U_2 thirdState) {
        $r8$classId = classId;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object f(Object o, Object o1) {
        switch ($r8$classId) {
            case 0:
                {
                    v0.o_2 composer = (v0.o_2) o;
                    // When the low two bits of the Integer equal 2 and C() returns true, only Q()
                    // is called and nothing in this block is drawn.
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        String title = app.util4.L_2.u(2131756665, composer);
                        String subtitle = app.util4.L_2.u(2131756667, composer);
                        v0.U_2 toggleState = this.firstState;
                        boolean checked = (Boolean) toggleState.getValue();
                        // A new StateAction is built and handed to g0 only when L() returns the
                        // v0.l_2.a sentinel; otherwise the object L() returned is used as the
                        // toggle action.
                        Object toggleAction = composer.L();
                        v0.O_2 empty = v0.l_2.a;
                        if (toggleAction == empty) {
                            toggleAction = new StateAction(14, toggleState);
                            composer.g0(toggleAction);
                        }
                        SwitchRows.switchRow(title, subtitle, checked, false, (W3.a_2) toggleAction, composer, 24576, 8);
                        H0.l_2 modifier = H0.l_2.a;
                        H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                        // The same sentinel check applies to the row's tap action, which wraps
                        // secondState and is applied to the full-width modifier through I4.d_2.p.
                        Object openAction = composer.L();
                        if (openAction == empty) {
                            openAction = new StateAction(15, secondState);
                            composer.g0(openAction);
                        }
                        H0.o_2 rowModifier = androidx.compose.foundation.layout.a_2.i(I4.d_2.p(fullWidth, (W3.a_2) openAction), 0.0F, 4, 1);
                        H0.f_2 verticalAlignment = H0.b_2.I;
                        b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, verticalAlignment, composer, 48);
                        int keyHash = composer.P;
                        v0.f0_2 localMap = composer.m();
                        H0.o_2 materialized = H0.a_2.d(rowModifier, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 nodeFactory = g1.j_2.b;
                        composer.a0();
                        // O decides between l(nodeFactory) and j0(); every call after this runs in
                        // both cases.
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, rowPolicy, composer);
                        v0.d_2.X(g1.j_2.e, localMap, composer);
                        g1.h_2 setKeyHash = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                            A.n_2.u(keyHash, composer, keyHash, setKeyHash);
                        }
                        v0.d_2.X(g1.j_2.d, materialized, composer);
                        String label = app.util4.L_2.u(2131756867, composer);
                        float spacing = BlakeTheme.spacing;
                        u1.z_2 weight = u1.z_2.G;
                        p1.H_2 style = BlakeTheme.textStyle(10.0F, weight);
                        long textColor = BlakeTheme.textColor;
                        BlakeTextStyles.text(label, b0.o0.a(modifier, 1.0F), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                style, composer, 0, 0, 65528);
                        BlakeTextKt.caption(A.n_2.k(ChatComponentsKt.periodLabel(((Number) thirdState.getValue()).longValue(), composer), " \u203a"),
                                BlakeTheme.textStyle(9.0F, weight), BlakeTheme.accentColor,
                                null, 0L, null, 0.0F, composer, 0, 120);
                        composer.p(true);
                    }
                    return I3.B_2.a;
                }
            case 1:
                {
                    v0.o_2 composer = (v0.o_2) o;
                    // Same skip test as block 0.
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        String enabledLabel = app.util4.L_2.u(2131757437, composer);
                        boolean enabled = (Boolean) this.firstState.getValue();
                        // transportText starts as the same resource used for the disabled value
                        // above and keeps it when the snapshot is not active.
                        int transportText = 2131757405;
                        InfoRows.infoRow(enabledLabel, enabled ? Y4.a_2.s(composer, -646253858, 2131757438, composer, false)
                                : Y4.a_2.s(composer, -646252239, 2131757405, composer, false), composer, 0);
                        String knownLabel = app.util4.L_2.u(2131757429, composer);
                        v0.O0_2 statusState = secondState;
                        InfoRows.infoRow(knownLabel, String.valueOf(((StatusSnapshot) statusState.getValue()).knownPeers), composer, 0);
                        InfoRows.infoRow(app.util4.L_2.u(2131757426, composer),
                                String.valueOf(((StatusSnapshot) statusState.getValue()).connectedPeers), composer, 0);
                        String linkLabel = app.util4.L_2.u(2131757436, composer);
                        // Ordinals 0, 1 and 2 of linkState each map to their own string; any other
                        // ordinal throws I3.f_2, so a new constant in that enum needs its own
                        // branch here.
                        int ordinal = ((StatusSnapshot) statusState.getValue()).linkState.ordinal();
                        int linkText;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw new I3.f_2(0);
                                }
                                linkText = 2131757424;
                            } else {
                                linkText = 2131757422;
                            }
                        } else {
                            linkText = 2131757423;
                        }
                        InfoRows.infoRow(linkLabel, app.util4.L_2.u(linkText, composer), composer, 0);
                        String transportLabel = app.util4.L_2.u(2131757586, composer);
                        // Checked in order: active with relayEnabled takes the first string even
                        // if listenOnly is also set, active with listenOnly takes the second, and
                        // active alone the third. An inactive snapshot keeps the initial value
                        // whatever the two flags hold.
                        if (((StatusSnapshot) statusState.getValue()).active
                                && ((StatusSnapshot) statusState.getValue()).relayEnabled) {
                            transportText = 2131757378;
                        } else if (((StatusSnapshot) statusState.getValue()).active
                                && ((StatusSnapshot) statusState.getValue()).listenOnly) {
                            transportText = 2131757377;
                        } else if (((StatusSnapshot) statusState.getValue()).active) {
                            transportText = 2131757406;
                        }
                        InfoRows.infoRow(transportLabel, app.util4.L_2.u(transportText, composer), composer, 0);
                        String addressLabel = app.util4.L_2.u(2131757428, composer);
                        Object address;
                        try {
                            MeshRuntime runtime = MeshRuntime.INSTANCE;
                            // A Throwable from localAddress is caught, and what a.a_2.q returns
                            // takes the place of the address.
                            address = MeshRuntime.localAddress();
                        } catch (Throwable e1) {
                            address = a.a_2.q(e1);
                        }
                        // A failed lookup shows a dash instead of the address
                        InfoRows.infoRow(addressLabel, (String) (address instanceof I3.m_2 ? "\u2014" : address), composer, 0);
                        // A lastErrorAt of 0 or less shows no warning, while any positive value
                        // shows the warning text in warningColor. Each path calls W with its own
                        // constant before the shared p(false).
                        if (((StatusSnapshot) statusState.getValue()).lastErrorAt > 0L) {
                            composer.W(1442046304);
                            String errorText = app.util4.L_2.u(2131757685, composer);
                            float spacing = BlakeTheme.spacing;
                            p1.H_2 style = BlakeTheme.textStyle(9.0F, u1.z_2.G);
                            BlakeTextStyles.text(errorText, null, BlakeTheme.warningColor, 0L, null, null, null, 0L, null, null,
                                    0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                        } else {
                            composer.W(1442154897);
                        }
                        composer.p(false);
                        // The pending count comes from the BridgeState in thirdState, not from the
                        // StatusSnapshot.
                        InfoRows.infoRow(app.util4.L_2.u(2131757537, composer),
                                String.valueOf(((BridgeState) thirdState.getValue()).pendingCount), composer, 0);
                        I3.k_2 progress = MeshRuntime.transferProgress();
                        // A null from transferProgress draws no progress row; otherwise its b and
                        // n values are read as Numbers and passed as longs to progressRow.
                        if (progress == null) {
                            composer.W(1442385970);
                        } else {
                            composer.W(1442385971);
                            InfoRows.progressRow(((Number) progress.b).longValue(), ((Number) progress.n).longValue(), false, composer, 384);
                        }
                        composer.p(false);
                    }
                    return I3.B_2.a;
                }
            default:
                {
                    v0.o_2 composer = (v0.o_2) o;
                    if ((((Integer) o1).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        String peerLabel = app.util4.L_2.u(2131757434, composer);
                        Object[] queuedArgs = new Object[1];
                        Object[] messageArgs = new Object[2];
                        // The argument arrays for L_2.v hold two values for the peer text, two for
                        // the message text and one for the queued text.
                        Object[] peerArgs = new Object[2];
                        // In this block firstState holds the StatusSnapshot and secondState the
                        // BridgeState, each one place earlier than in block 1.
                        v0.O0_2 statusState = this.firstState;
                        peerArgs[0] = ((StatusSnapshot) statusState.getValue()).lastPeer;
                        peerArgs[1] = InfoRows.formatAge(((StatusSnapshot) statusState.getValue()).lastPeerAgeSec);
                        InfoRows.infoRow(peerLabel, app.util4.L_2.v(2131757435, peerArgs, composer), composer, 0);
                        InfoRows.infoRow(app.util4.L_2.u(2131757431, composer),
                                String.valueOf(((StatusSnapshot) statusState.getValue()).sentCount), composer, 0);
                        InfoRows.infoRow(app.util4.L_2.u(2131757427, composer),
                                String.valueOf(((StatusSnapshot) statusState.getValue()).receivedCount), composer, 0);
                        InfoRows.infoRow(app.util4.L_2.u(2131757433, composer),
                                String.valueOf(((StatusSnapshot) statusState.getValue()).relayedCount), composer, 0);
                        messageArgs[0] = ((StatusSnapshot) statusState.getValue()).lastMessage;
                        // lastMessageAgeSec is cast to int before formatAge, while lastPeerAgeSec
                        // above is passed without a cast.
                        messageArgs[1] = InfoRows.formatAge((int) ((StatusSnapshot) statusState.getValue()).lastMessageAgeSec);
                        String messageText = app.util4.L_2.v(2131757461, messageArgs, composer);
                        float spacing = BlakeTheme.spacing;
                        u1.z_2 weight = u1.z_2.C;
                        p1.H_2 style = BlakeTheme.textStyle(9.0F, weight);
                        long mutedColor = BlakeTheme.mutedColor;
                        BlakeTextKt.caption(messageText, style, mutedColor, null, 0L, null, 0.0F, composer, 0, 120);
                        queuedArgs[0] = ((StatusSnapshot) statusState.getValue()).queuedCount;
                        BlakeTextKt.caption(app.util4.L_2.v(2131757462, queuedArgs, composer), BlakeTheme.textStyle(9.0F, weight), mutedColor, null,
                                0L, null, 0.0F, composer, 0, 120);
                        // The extra caption appears when either droppedCount or expiredCount is
                        // positive; with both at 0 or below nothing is drawn.
                        if (((StatusSnapshot) statusState.getValue()).droppedCount <= 0
                                && ((StatusSnapshot) statusState.getValue()).expiredCount <= 0) {
                            composer.W(1840442536);
                        } else {
                            composer.W(59365580);
                            BlakeTextKt.caption(app.util4.L_2.v(2131757466,
                                    new Object[]{((StatusSnapshot) statusState.getValue()).droppedCount}, composer),
                                    BlakeTheme.textStyle(9.0F, weight), mutedColor, null, 0L, null, 0.0F, composer, 0,
                                    120);
                        }
                        composer.p(false);
                        String uploadedLabel = app.util4.L_2.u(2131757548, composer);
                        v0.O0_2 bridge = secondState;
                        InfoRows.infoRow(uploadedLabel, String.valueOf(((BridgeState) bridge.getValue()).uploadedCount), composer, 0);
                        InfoRows.infoRow(app.util4.L_2.u(2131757547, composer),
                                String.valueOf(((BridgeState) bridge.getValue()).downloadedCount), composer, 0);
                        // The failure rows are drawn only while thirdState is true; each path
                        // calls W with its own constant and then p(false).
                        if ((Boolean) thirdState.getValue()) {
                            composer.W(1840753807);
                            InfoRows.infoRow(app.util4.L_2.u(2131757542, composer),
                                    String.valueOf(((BridgeState) bridge.getValue()).uploadFailures), composer, 0);
                            InfoRows.infoRow(app.util4.L_2.u(2131757541, composer),
                                    String.valueOf(((BridgeState) bridge.getValue()).downloadFailures), composer, 0);
                            composer.p(false);
                        } else {
                            composer.W(1840931592);
                            composer.p(false);
                        }
                    }
                    return I3.B_2.a;
                }
        }
    }
}
