/*
 * Draws one session's status card and the actions its state allows. f first opens a row holding
 * the protocol icon and a column, which shows the terms summary and then either the title or a
 * status line. After that it adds, in this order, the pending details, the session panel, an
 * optional recovery warning and button, the last result notice, the signature dialog, the phase
 * buttons, and the leave and done buttons. The busy, lastResult and signatureResult holders are
 * passed into every SessionLauncher built here. Click handlers are kept with L() and g0 and
 * rebuilt when the inputs checked beside them change.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import com.dalvitor.pyblock.data.blake.BlakeApi;
import com.dalvitor.pyblock.data.blake.BlakeWalletSync;
import com.dalvitor.pyblock.data.blake.FeeNeedsConfirm;
import com.dalvitor.pyblock.data.gebo.GeboSession;
import com.dalvitor.pyblock.data.gebo.Terms;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.zaldanix.EligibilityReason;
import app.zaldanix.GeboRounds;
import app.zaldanix.GeboSessionStore;
import app.zaldanix.SessionPhase;

/**
 * Everything f needs is fixed at construction, and only the four v0.U_2 fields supply values, read
 * through getValue() on each call.
 */
public final class SessionStatusContent implements W3.e {
    /**
     * Null selects the title line and the pending details. Otherwise its ordinal, 0 to 2, picks
     * the badge text and colour.
     */
    public final EligibilityReason status;
    public final GeboSession.State session;
    public final W3.a_2 onRefresh;
    public final n4.c_2 navigator;
    public final String sessionKey;
    public final Context context;
    public final W3.a_2 onAction;
    public final W3.a_2 onDone;
    /**
     * Tints the protocol icon and, when status is null, the title text.
     */
    public final long accentColor;
    public final String title;
    /**
     * Its value is read as a Set of outpoints; a seat outpoint found in it keeps the recovery
     * button hidden.
     */
    public final v0.U_2 mempoolLocks;
    /**
     * Read as a Boolean; true replaces the recover button label with an ellipsis.
     */
    public final v0.U_2 busy;
    /**
     * Either null or a pair whose text and colour are shown as a notice.
     */
    public final v0.U_2 lastResult;
    /**
     * Either null or a FeeNeedsConfirm that opens the signature dialog; the dismiss handler is
     * built around this same holder.
     */
    public final v0.U_2 signatureResult;

    public SessionStatusContent(EligibilityReason status, GeboSession.State session, W3.a_2 onRefresh, n4.c_2 navigator, String sessionKey, Context context, W3.a_2 onAction, W3.a_2 onDone, long accentColor, String title, v0.U_2 mempoolLocks, v0.U_2 busy, v0.U_2 lastResult, v0.U_2 signatureResult) {
        this.status = status;
        this.session = session;
        this.onRefresh = onRefresh;
        this.navigator = navigator;
        this.sessionKey = sessionKey;
        this.context = context;
        this.onAction = onAction;
        this.onDone = onDone;
        this.accentColor = accentColor;
        this.title = title;
        this.mempoolLocks = mempoolLocks;
        this.busy = busy;
        this.lastResult = lastResult;
        this.signatureResult = signatureResult;
    }

    /**
     * Called with the composer and an Integer of flags, and returns I3.B_2.a on every path.
     */
    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // When the low two bits of the flags equal 2 and C() returns true, Q() runs instead and no
        // part of the card is emitted this time.
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            // Opens the outer row node, then writes its policy, locals, key and modifier to it in
            // that order once the node is created or reused.
            H0.f_2 rowAlignment = H0.b_2.I;
            H0.l_2 modifier = H0.l_2.a;
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, rowAlignment, composer, 48);
            int rowKey = composer.P;
            v0.f0_2 rowLocals = composer.m();
            H0.o_2 rowModifier = H0.a_2.d(modifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 createNode = g1.j_2.b;
            composer.a0();
            // composer.O chooses between creating a node through createNode and calling j0 to
            // reuse the current one. The same test repeats for every node below.
            if (composer.O) {
                composer.l(createNode);
            } else {
                composer.j0();
            }
            g1.h_2 setPolicy = g1.j_2.f;
            v0.d_2.X(setPolicy, rowPolicy, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, rowLocals, composer);
            g1.h_2 setKey = g1.j_2.g;
            // The key is written only while inserting or when the stored value differs from
            // rowKey, so an unchanged key costs only a comparison.
            if (composer.O || !X3.j_2.a(composer.L(), rowKey)) {
                A.n_2.u(rowKey, composer, rowKey, setKey);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, rowModifier, composer);
            ReactionIcon protocol = ReactionIcon.GEBO;
            long accentColor = this.accentColor;
            SettingsDialogs.runeIcon(protocol, null, accentColor, 16, null, composer, 3078, 18);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 10), composer);
            H0.o_2 columnModifier = b0.o0.a(modifier, 1.0F);
            // The column reuses createNode and the setter objects taken for the row, but with its
            // own policy, locals and key.
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            int columnKey = composer.P;
            v0.f0_2 columnLocals = composer.m();
            H0.o_2 columnMaterialized = H0.a_2.d(columnModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(createNode);
            } else {
                composer.j0();
            }
            v0.d_2.X(setPolicy, columnPolicy, composer);
            v0.d_2.X(setLocals, columnLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), columnKey)) {
                A.n_2.u(columnKey, composer, columnKey, setKey);
            }
            v0.d_2.X(setModifier, columnMaterialized, composer);
            GeboSession.State session = this.session;
            Terms terms = session.getTerms();
            // The formatter is made once. When L() returns the empty marker,
            // the sats formatter is stored with g0, and later calls reuse the stored object.
            Object formatter = composer.L();
            v0.O_2 empty = v0.l_2.a;
            if (formatter == empty) {
                formatter = GeboSatsShownReference.INSTANCE;
                composer.g0(formatter);
            }
            // The summary is built from the session terms using the remembered formatter.
            String termsText = BlakeUi.termsSummary(terms, (W3.c_2) formatter, composer);
            float spacing = BlakeTheme.spacing;
            u1.z_2 weight = u1.z_2.G;
            p1.H_2 termsStyle = BlakeTheme.textStyle(11.0F, weight);
            BlakeUi.styledText(termsText, null, BlakeTheme.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, termsStyle, composer, 0, 0, 65530);
            // status is a local read once, so this branch and the later pending-details test
            // always agree on which layout was drawn.
            EligibilityReason status = this.status;
            if (status == null) {
                composer.W(-1940589353);
                p1.H_2 titleStyle = BlakeTheme.textStyle(9.0F, weight);
                BlakeUi.styledText(this.title, null, accentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
                composer.p(false);
            } else {
                composer.W(-1940468453);
                // Ordinal 0 uses the positive colour, and ordinals 1 and 2 use warning with
                // different strings. Any other ordinal reaches the throw built by Y4.a_2.f.
                int ordinal = status.ordinal();
                String label;
                O0.v_2 color;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw Y4.a_2.f(-478234274, composer, false);
                        }
                        composer.W(-478225027);
                        label = app.util4.L_2.u(2131756650, composer);
                        color = new O0.v_2(BlakeTheme.warning);
                    } else {
                        composer.W(-478228738);
                        label = app.util4.L_2.u(2131756648, composer);
                        color = new O0.v_2(BlakeTheme.warning);
                    }
                } else {
                    composer.W(-478232325);
                    label = app.util4.L_2.u(2131756649, composer);
                    color = new O0.v_2(BlakeTheme.positive);
                }
                // The resolved pair is read back as a String and an O0.v_2, and its long a field
                // is the colour for the whole status line.
                I3.k_2 badge = StatusBadge.resolve(label, color, composer, false);
                String badgeText = (String) badge.b;
                long badgeColor = ((O0.v_2) badge.n).a;
                // Shows the stamp recorded for the current phase, or getJoinedAt() when that stamp
                // is null.
                Long stamp = session.stamp(session.getPhase());
                String time = BlakeUi.formatTime(stamp != null ? stamp.longValue() : session.getJoinedAt());
                // The participant count becomes a string before it is formatted into the pool
                // text.
                String pool = app.util4.L_2.v(2131756647, new Object[]{String.valueOf(GeboRounds.participantCount(session))}, composer);
                String fee;
                // Only the CONFIRMED status adds the paid fee; every other status leaves fee null.
                if (status == EligibilityReason.CONFIRMED) {
                    composer.W(-478214211);
                    fee = app.util4.L_2.v(2131756629, new Object[]{BlakeUi.formatAmount(session.getFeePaid())}, composer);
                    composer.p(false);
                } else {
                    composer.W(-1939676838);
                    composer.p(false);
                    fee = null;
                }
                // The four parts go through n0 and are joined with a spaced middle dot, drawn at
                // size 9 in the badge colour. A confirmed session reads time, badge, pool, fee.
                BlakeUi.styledText(J3.m_2.F0(J3.l_2.n0(new String[]{time, badgeText, pool, fee}), " \u00b7 ", null, null, null, 62), null, badgeColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, BlakeTheme.textStyle(9.0F, weight), composer, 0, 0, 65530);
                composer.p(false);
            }
            // These two calls pair with the column and row openings above, innermost first.
            composer.p(true);
            composer.p(true);
            // Pending details appear only for a session without a status.
            if (status == null) {
                composer.W(-820736230);
                BlakeUi.pendingDetails(session, composer, 0);
            } else {
                composer.W(326996985);
            }
            composer.p(false);
            BlakeUi.sessionPanel(session, this.onRefresh, composer, 0);
            // The full UTXO list is read again each time the card is built.
            List utxos = BlakeWalletSync.allUtxos();
            // Recovery is offered only while the seat's outpoint is unspent and not already locked.
            int recoverable;
            // The labelled blocks yield a 0 or 1 flag. The loop stops at the first UTXO whose id
            // equals the seat outpoint and that is not spent in the mempool; only then is the lock
            // set checked. An empty list, or no such UTXO, gives 0. Example: with list [A spent in
            // mempool, B] and seat outpoint A, A is skipped, B is rejected, the loop ends and the
            // flag is 0.
            check: {
                scan: {
                    if (!utxos.isEmpty()) {
                        Iterator iterator = utxos.iterator();
                        BlakeApi.Utxo utxo;
                        do {
                            if (!iterator.hasNext()) {
                                break scan;
                            }
                            utxo = (BlakeApi.Utxo) iterator.next();
                        } while (!X3.j_2.a(utxo.getId(), session.getSeat().getOutpoint()) || utxo.getSpentInMempool());
                        // A matching unspent UTXO still gives 0 when its outpoint is in the
                        // mempoolLocks set.
                        if (!((Set) this.mempoolLocks.getValue()).contains(session.getSeat().getOutpoint())) {
                            recoverable = 1;
                            break check;
                        }
                    }
                }
                recoverable = 0;
            }
            GeboSessionStore store = GeboSessionStore.INSTANCE;
            SessionPhase phase = session.getPhase();
            SessionPhase aborted = SessionPhase.ABORTED;
            n4.c_2 navigator = this.navigator;
            String sessionKey = this.sessionKey;
            Context context = this.context;
            v0.U_2 busy = this.busy;
            v0.U_2 lastResult = this.lastResult;
            v0.U_2 signatureResult = this.signatureResult;
            // All three conditions must hold: phase ABORTED, the session signed, and the recovery
            // flag set.
            if (phase == aborted && session.getSigned() && recoverable != 0) {
                composer.W(327488800);
                String warningText = app.util4.L_2.u(2131758655, composer);
                long alertColor = BlakeTheme.alert;
                BlakeUi.notice(warningText, alertColor, composer, 0, 0);
                String buttonText;
                // While busy is true, the label is an ellipsis and the resource string is not
                // read.
                if ((Boolean) busy.getValue()) {
                    composer.W(327597530);
                    composer.p(false);
                    buttonText = "\u2026";
                } else {
                    buttonText = Y4.a_2.B(composer, -820716269, 2131758654, composer, false);
                }
                // Bitwise | instead of || runs all four checks every time. busy, lastResult and
                // signatureResult are not among the checks.
                boolean changed = composer.h(navigator) | composer.f(sessionKey) | composer.h(context) | composer.h(session);
                Object onRecover = composer.L();
                if (changed || onRecover == empty) {
                    // This constructor takes navigator first and signatureResult last; the confirm
                    // handler below passes the same values in another order.
                    onRecover = new SessionLauncher(navigator, busy, lastResult, sessionKey, context, session, signatureResult);
                    composer.g0(onRecover);
                }
                BlakeUi.actionButton(3072, 4, alertColor, null, (W3.a_2) onRecover, buttonText, composer, true);
                composer.p(false);
            } else {
                composer.W(327697337);
                composer.p(false);
            }
            // A non-null pair shows its text in its own colour; null shows nothing.
            I3.k_2 result = (I3.k_2) lastResult.getValue();
            if (result == null) {
                composer.W(327716091);
                composer.p(false);
            } else {
                composer.W(327716092);
                BlakeUi.notice((String) result.b, ((O0.v_2) result.n).a, composer, 0, 0);
                composer.p(false);
            }
            FeeNeedsConfirm request = (FeeNeedsConfirm) signatureResult.getValue();
            if (request == null) {
                composer.W(327764234);
                composer.p(false);
            } else {
                composer.W(327764235);
                // Rebuilt under the same four checks as the recover handler.
                boolean changed = composer.h(navigator) | composer.f(sessionKey) | composer.h(context) | composer.h(session);
                Object onConfirm = composer.L();
                if (changed || onConfirm == empty) {
                    onConfirm = new SessionLauncher(signatureResult, navigator, busy, lastResult, sessionKey, context, session);
                    composer.g0(onConfirm);
                }
                W3.a_2 confirm = (W3.a_2) onConfirm;
                Object onDismiss = composer.L();
                // The dismiss handler captures only signatureResult and has no checks guarding it,
                // so it is built once and reused on every later call.
                if (onDismiss == empty) {
                    onDismiss = new UiStateAction2(24, signatureResult);
                    composer.g0(onDismiss);
                }
                BlakeComponents.signatureDialog(request, confirm, (W3.a_2) onDismiss, composer, 384);
                composer.p(false);
            }
            // Phase ordinals pick the action: 1 may show start, 2 may show accept and decline, and
            // 4 may show sign. Any other ordinal shows none of these.
            int phaseOrdinal = session.getPhase().ordinal();
            if (phaseOrdinal != 1) {
                if (phaseOrdinal != 2) {
                    if (phaseOrdinal == 4) {
                        // The sign button runs the onAction passed in and is hidden once the
                        // session is signed.
                        if (!session.getSigned()) {
                            composer.W(-820685340);
                            String signText = app.util4.L_2.u(2131756574, composer);
                            BlakeUi.actionButton(3072, 4, BlakeTheme.primary, null, this.onAction, signText, composer, true);
                        } else {
                            composer.W(328645689);
                        }
                        composer.p(false);
                    }
                } else if (!X3.j_2.a(session.getVotedOn(), session.getVoteId())) {
                    composer.W(-820698745);
                    // Opens a row with spacing 8 for the two buttons, each built with
                    // b0.o0.a(modifier, 1.0F).
                    b0.n0 votePolicy = b0.m0.b(b0.j_2.g(8), H0.b_2.H, composer, 6);
                    int voteKey = composer.P;
                    v0.f0_2 voteLocals = composer.m();
                    H0.o_2 voteModifier = H0.a_2.d(modifier, composer);
                    g1.k_2.i0.getClass();
                    g1.i_2 createVoteNode = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(createVoteNode);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(g1.j_2.f, votePolicy, composer);
                    v0.d_2.X(g1.j_2.e, voteLocals, composer);
                    g1.h_2 setVoteKey = g1.j_2.g;
                    if (composer.O || !X3.j_2.a(composer.L(), voteKey)) {
                        A.n_2.u(voteKey, composer, voteKey, setVoteKey);
                    }
                    v0.d_2.X(g1.j_2.d, voteModifier, composer);
                    String acceptText = app.util4.L_2.u(2131756593, composer);
                    long acceptColor = BlakeTheme.primary;
                    H0.o_2 acceptModifier = b0.o0.a(modifier, 1.0F);
                    boolean acceptChanged = composer.h(navigator) | composer.h(session);
                    Object onAccept = composer.L();
                    if (acceptChanged || onAccept == empty) {
                        // The third SessionAction argument matches the button text in each use: 0
                        // start, 1 accept, 2 decline, 3 leave.
                        onAccept = new SessionAction(navigator, session, 1);
                        composer.g0(onAccept);
                    }
                    BlakeUi.actionButton(3072, 0, acceptColor, acceptModifier, (W3.a_2) onAccept, acceptText, composer, true);
                    String declineText = app.util4.L_2.u(2131756592, composer);
                    long declineColor = BlakeTheme.alert;
                    H0.o_2 declineModifier = b0.o0.a(modifier, 1.0F);
                    boolean declineChanged = composer.h(navigator) | composer.h(session);
                    Object onDecline = composer.L();
                    if (declineChanged || onDecline == empty) {
                        onDecline = new SessionAction(navigator, session, 2);
                        composer.g0(onDecline);
                    }
                    BlakeUi.actionButton(0, 8, declineColor, declineModifier, (W3.a_2) onDecline, declineText, composer, false);
                    composer.p(true);
                    composer.p(false);
                } else {
                    composer.W(328509785);
                    composer.p(false);
                }
            } else {
                // Start appears only once the seat count reaches getMinPeers(). With minPeers 3,
                // two seats show nothing and three seats show the button.
                if (session.getSeats().size() >= session.getTerms().getMinPeers()) {
                    composer.W(-820704455);
                    String startText = app.util4.L_2.u(2131756503, composer);
                    long startColor = BlakeTheme.primary;
                    boolean startChanged = composer.h(navigator) | composer.h(session);
                    Object onStart = composer.L();
                    if (startChanged || onStart == empty) {
                        onStart = new SessionAction(navigator, session, 0);
                        composer.g0(onStart);
                    }
                    BlakeUi.actionButton(0, 12, startColor, null, (W3.a_2) onStart, startText, composer, false);
                } else {
                    composer.W(328073305);
                }
                composer.p(false);
            }
            // Leave is offered only before signing and only in JOINING, OPEN, VOTING or CLOSING,
            // so a signed or ABORTED session never shows it.
            if (!session.getSigned() && J3.H_2.i0(new SessionPhase[]{SessionPhase.JOINING, SessionPhase.OPEN, SessionPhase.VOTING, SessionPhase.CLOSING}).contains(session.getPhase())) {
                composer.W(-820677711);
                String leaveText = app.util4.L_2.u(2131756528, composer);
                long leaveColor = BlakeTheme.muted;
                boolean leaveChanged = composer.h(navigator) | composer.h(session);
                Object onLeave = composer.L();
                if (leaveChanged || onLeave == empty) {
                    onLeave = new SessionAction(navigator, session, 3);
                    composer.g0(onLeave);
                }
                BlakeUi.actionButton(0, 12, leaveColor, null, (W3.a_2) onLeave, leaveText, composer, false);
            } else {
                composer.W(328894681);
            }
            composer.p(false);
            // The done button runs onDone and depends only on getDone(), not on phase or status.
            if (session.getDone()) {
                composer.W(-820673707);
                String doneText = app.util4.L_2.u(2131756573, composer);
                BlakeUi.actionButton(0, 12, BlakeTheme.muted, null, this.onDone, doneText, composer, false);
            } else {
                composer.W(328991897);
            }
            composer.p(false);
        }
        return I3.B_2.a;
    }
}
