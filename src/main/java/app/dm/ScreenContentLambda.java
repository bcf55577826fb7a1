/*
 * Bundles many unrelated callbacks behind one two-argument function object: the kind chosen at
 * construction selects a branch of f, and payload and extra hold whatever that branch casts them
 * to. Most branches emit UI through the v0.o_2 composer passed as the first argument, either
 * inline or through the private render helpers. The others handle a publish reply for a deleted
 * event, transfer progress, a paid-transaction record, starting a PeerAddressVerifier, a pointer
 * position, JPEG encoding and a group-message notification. The kind must match the objects passed
 * with it, because a mismatch fails with a ClassCastException only when that branch runs. The
 * nested AmountUnit is a separate one-argument callback that rewrites the amount text when the
 * unit changes.
 */
package app.dm;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;


import app.group.GroupEngine;
import app.group.GroupProtocol;
import app.group.Roster;
import app.group.GroupSyncManager;
import app.group.Notify;
import app.push.PushNotifier;
import app.canary.SpaceRegistry;
import app.utils.PyblockUtils;

import com.dalvitor.pyblock.MainActivity;
import com.dalvitor.pyblock.data.gebo.GeboSession;
import com.dalvitor.pyblock.data.gebo.Terms;
import com.dalvitor.pyblock.data.groups.GroupLine;
import com.dalvitor.pyblock.data.groups.GroupThread;
import com.dalvitor.pyblock.data.mesh.MeshPeer;
import com.dalvitor.pyblock.data.mesh.MeshRoute;
import com.dalvitor.pyblock.push.DmPushService;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.GeboSatsShownReference;
import com.dalvitor.pyblock.ui.blake.FingerprintAction;
import com.dalvitor.pyblock.ui.blake.PixelBundle;
import com.dalvitor.pyblock.ui.blake.ReachRow;
import com.dalvitor.pyblock.ui.blake.ActionTask;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;
import com.dalvitor.pyblock.ui.blake.StepAction;
import com.dalvitor.pyblock.ui.blake.ReactionIcon;
import com.dalvitor.pyblock.ui.blake.SatsFormatter2;
import com.dalvitor.pyblock.ui.blake.ScreenDependencies;
import com.dalvitor.pyblock.ui.blake.ChatComponentsKt;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.ToggleAction2;
import com.dalvitor.pyblock.ui.blake.MultiActionLambda2;
import com.dalvitor.pyblock.ui.blake.PeerAddressVerifier;
import com.dalvitor.pyblock.ui.blake.WalletScreensKt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Composable bodies and callbacks, one per {@link #kind}. */
public final class ScreenContentLambda implements W3.e {
    /**
     * Selects the branch of f. Kinds 14, 15 and 17 through 24 go to the private helpers, kinds 0
     * through 13 and 16 are handled inline, and any value outside 0 to 24 runs the default
     * notification branch.
     */
    public final int kind;
    /**
     * First object for the chosen branch, cast to a different type per kind. It is a ChatViewModel
     * for kinds 0, 1 and 3, a Context for kinds 7, 10 and the default, a composer lambda's data
     * for the UI kinds, and the size-keyed HashMap cache for kind 24.
     */
    public final Object payload;
    /**
     * Second object, also cast per kind. For kind 24 it is a mutable X3.v_2 holder whose b field
     * holds the working bitmap and is overwritten as it shrinks. For kind 18 it may be null, and
     * that null selects the shorter summary.
     */
    public final Object extra;

    /**
     * The parameter order is payload, kind, extra, which differs from the field order. Swapping
     * payload and extra at a call site still compiles, because both are Object, and only fails
     * when f runs that branch.
     */
    public ScreenContentLambda(Object payload, int kind, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Body for kind 14. It emits a small heading built from payload (uppercased and formatted into
     * a string resource), then the offer amount from extra in large accent text with a suffix
     * glyph. After that come a warning-coloured reference line and two notes; the first note
     * repeats the formatted amount.
     */
    private final Object renderTitleBlock(Object composerObj, Object flagsObj) {
        v0.o_2 composer = (v0.o_2) composerObj;
        // The body is skipped only when the low two bits of the flags equal 2 and composer.C()
        // returns true, in which case composer.Q() runs instead. For example, flags 6 give 6 & 3 =
        // 2 and reach the C() check, while flags 7 give 3 and always render. Every composable
        // branch in this file starts with this same guard.
        if ((((Integer) flagsObj).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            Object[] objArr = new Object[1];
            // Locale.ROOT keeps the uppercase mapping independent of the device language. Under a
            // Turkish default locale, for example, a lowercase i would otherwise become a dotted
            // capital.
            Locale locale = Locale.ROOT;
            X3.Intrinsics.e("toUpperCase(...)", objArr[0] = ((String) payload).toUpperCase(locale));
            String label = app.util4.L_2.v(2131756289, objArr, composer);
            float f = com.dalvitor.pyblock.ui.blake.BlakeTheme.textScale;
            u1.z_2 bold = u1.z_2.G;
            p1.H_2 textStyle = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(9.0f, bold);
            BlakeTextStyles.styledText(label, null, com.dalvitor.pyblock.ui.blake.BlakeTheme.textSecondary, 0L, null, null, null, z.c_2.B(2), null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 12582912, 0, 65402);
            Object[] objArr2 = new Object[1];
            Object[] objArr3 = new Object[1];
            app.ixderex.IxderexOffer offer = (app.ixderex.IxderexOffer) extra;
            // The amount is read once and formatted twice: for the large label and again as the
            // argument of the first note.
            long amount = offer.amount;
            String label2 = com.dalvitor.pyblock.ui.blake.BlakeTheme.formatBalance(amount).concat(" \u16d2");
            p1.H_2 textStyle2 = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(24.0f, bold);
            BlakeTextStyles.styledText(label2, null, com.dalvitor.pyblock.ui.blake.BlakeTheme.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer, 0, 0, 65530);
            // objArr3 and objArr2 are each filled just before the resource lookup that consumes
            // them. Moving the lookups above these assignments would pass a null element into the
            // formatted string.
            objArr3[0] = BlakeTextKt.formatReference(offer.reference);
            String label3 = app.util4.L_2.v(2131756092, objArr3, composer);
            p1.H_2 textStyle3 = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(8.0f, u1.z_2.C);
            BlakeTextStyles.styledText(label3, null, com.dalvitor.pyblock.ui.blake.BlakeTheme.warning, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle3, composer, 0, 0, 65530);
            objArr2[0] = com.dalvitor.pyblock.ui.blake.BlakeTheme.formatBalance(amount);
            BlakeTextKt.note(app.util4.L_2.v(2131756104, objArr2, composer), com.dalvitor.pyblock.ui.blake.BlakeTheme.textPrimary, composer, 0, 0);
            BlakeTextKt.note(app.util4.L_2.u(2131756105, composer), 0L, composer, 0, 2);
        }
        return I3.Unit.a;
    }

    /**
     * Body for kind 15: a section title, one row per peer id in payload (a List of String), then a
     * closing note. Each row begins with a fixed glyph and a 6-unit spacer. If extra's clock
     * lookup yields a Pair for that peer, the row shows the balance from the pair's b and the text
     * from its n. Otherwise it shows a shortened form of the peer id in muted text.
     */
    private final Object renderPeerList(Object composerObj, Object flagsObj) {
        v0.o_2 composer = (v0.o_2) composerObj;
        if ((((Integer) flagsObj).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            BlakeTextKt.sectionTitle(app.util4.L_2.u(2131756128, composer), composer, 0);
            // The W call opened before the loop is closed by the p(false) after it. Each W inside
            // the loop's branches is closed by its own p(false), and each row node started with a0
            // ends with p(true). Keep these calls paired when adding or removing branches.
            composer.W(1931015987);
            for (String peer : (List<String>) payload) {
                H0.f_2 alignment = H0.b_2.I;
                H0.l_2 modifier = H0.l_2.a;
                b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, alignment, composer, 48);
                int compoundKey = composer.P;
                v0.f0_2 localMap = composer.m();
                H0.o_2 materialized = H0.a_2.d(modifier, composer);
                g1.k_2.i0.getClass();
                g1.i_2 factory = g1.j_2.b;
                // This is the node start sequence used throughout the file. It calls a0, then
                // l(factory) when composer.O is true or j0 otherwise, then applies the policy,
                // locals, compound key and modifier through the g1.j_2 setters in that order. The
                // key setter runs only when O is true or the stored value read through L() differs
                // from compoundKey.
                composer.a0();
                if (composer.O) {
                    composer.l(factory);
                } else {
                    composer.j0();
                }
                v0.d_2.X(g1.j_2.f, rowPolicy, composer);
                v0.d_2.X(g1.j_2.e, localMap, composer);
                g1.h_2 setKey = g1.j_2.g;
                if (composer.O || !X3.Intrinsics.a(composer.L(), compoundKey)) {
                    A.n_2.u(compoundKey, composer, compoundKey, setKey);
                }
                v0.d_2.X(g1.j_2.d, materialized, composer);
                float f = com.dalvitor.pyblock.ui.blake.BlakeTheme.textScale;
                u1.z_2 weight = u1.z_2.C;
                BlakeTextKt.plainText("\u25c8", com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(9.0f, weight), com.dalvitor.pyblock.ui.blake.BlakeTheme.warning, null, 0L, null, 0.0f, composer, 6, 120);
                float gap = 6;
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
                // The clock lookup result is nullable. Null selects the shortened-id branch, so a
                // peer missing from the clock still gets a row, just without a balance.
                I3.Pair pair = (I3.Pair) ((ScreenDependencies) extra).clock.g(peer);
                if (pair != null) {
                    composer.W(2033890875);
                    BlakeTextKt.plainText(com.dalvitor.pyblock.ui.blake.BlakeTheme.formatBalance(((Number) pair.b).longValue()).concat(" \u16d2"), com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(10.0f, u1.z_2.G), com.dalvitor.pyblock.ui.blake.BlakeTheme.textPrimary, null, 0L, null, 0.0f, composer, 0, 120);
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
                    String note = (String) pair.n;
                    p1.H_2 textStyle = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(8.0f, weight);
                    long color = com.dalvitor.pyblock.ui.blake.BlakeTheme.textMuted;
                    BlakeTextStyles.styledText(note, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, textStyle, composer, 0, 3072, 57338);
                    composer.p(false);
                } else {
                    composer.W(65619471);
                    // The fallback label is assembled by A.n_2.m from X0(10, peer), a fixed
                    // separator, and U0(peer, ':'). The two branches open W groups with different
                    // keys, and each branch closes its own group.
                    BlakeTextKt.plainText(A.n_2.m(f4.StringsKt.X0(10, peer), "\u2026:", f4.StringsKt.U0(peer, ':')), com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(9.0f, weight), com.dalvitor.pyblock.ui.blake.BlakeTheme.textMuted, null, 0L, null, 0.0f, composer, 0, 120);
                    composer.p(false);
                }
                composer.p(true);
            }
            composer.p(false);
            BlakeTextKt.note(app.util4.L_2.u(2131756129, composer), 0L, composer, 0, 2);
        }
        return I3.Unit.a;
    }

    /**
     * Body for kind 17: a full-size box whose background is filled and whose modifier carries
     * payload. It draws the PixelBundle from extra with the fill modifier, and then a large close
     * glyph in a fixed colour.
     */
    private final Object renderCloseButton(Object composerObj, Object flagsObj) {
        v0.o_2 composer = (v0.o_2) composerObj;
        if ((((Integer) flagsObj).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fillElement = androidx.compose.foundation.layout.c_2.c;
            // payload must be a W3.a_2. It is handed to I4.d_2.q together with the filled
            // full-size modifier and a resource string, and the result is the modifier
            // materialized for the box node below. The action therefore belongs to the whole box
            // rather than to the glyph alone.
            H0.o_2 clickable = I4.d_2.q(androidx.compose.foundation.a_2.b(fillElement, O0.v_2.b, O0.q_2.a), app.util4.L_2.u(2131755009, composer), null, (W3.a_2) payload);
            e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.b, false);
            int compoundKey = composer.P;
            v0.f0_2 localMap = composer.m();
            H0.o_2 materialized = H0.a_2.d(clickable, composer);
            g1.k_2.i0.getClass();
            g1.i_2 factory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, boxPolicy, composer);
            v0.d_2.X(g1.j_2.e, localMap, composer);
            g1.h_2 setKey = g1.j_2.g;
            if (composer.O || !X3.Intrinsics.a(composer.L(), compoundKey)) {
                A.n_2.u(compoundKey, composer, compoundKey, setKey);
            }
            v0.d_2.X(g1.j_2.d, materialized, composer);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            // The image and the glyph are children of the same box node, and the glyph is emitted
            // after the image. The glyph is placed with boxScope.a using H0.b_2.A and padded by
            // 16, and the single p(true) afterwards closes the box node.
            com.dalvitor.pyblock.ui.blake.ImageLoadingKt.PixelBundleView((PixelBundle) extra, false, fillElement, composer, 432);
            float f = com.dalvitor.pyblock.ui.blake.BlakeTheme.textScale;
            BlakeTextKt.plainText("\u2715", com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(26.0f, u1.z_2.C), O0.v_2.c, androidx.compose.foundation.layout.a_2.g(boxScope.a(modifier, H0.b_2.A), 16), 0L, null, 0.0f, composer, 390, 112);
            composer.p(true);
        }
        return I3.Unit.a;
    }

    /**
     * Body for kind 18: detail rows for a mixing session taken from payload. The rows are the seat
     * value, the terms label with the mix total, the change, and the remainder (value minus mix
     * total minus change). When the transaction draft in extra is present, round size, fee and a
     * truncated txid rows follow.
     */
    private final Object renderSeatSummary(Object composerObj, Object flagsObj) {
        v0.o_2 composer = (v0.o_2) composerObj;
        if ((((Integer) flagsObj).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            String label = app.util4.L_2.u(2131756600, composer);
            GeboSession.State geboSession$State = (GeboSession.State) payload;
            String satsText = BlakeTextStyles.formatSats(geboSession$State.getSeat().getValue());
            BlakeTextStyles.detailRow(label, satsText, 0L, composer, 0, 4);
            String label2 = BlakeTextStyles.termsLabel(geboSession$State.getTerms(), composer);
            Terms geboWire$Terms = geboSession$State.getTerms();
            // The formatter object is stored through g0 when L() returns the v0.l_2.a marker, and
            // read back from L() on later passes. It is then called with the terms' mix total to
            // produce the displayed value.
            Object obj = composer.L();
            if (obj == v0.l_2.a) {
                obj = SatsFormatter2.INSTANCE;
                composer.g0(obj);
            }
            String value = (String) ((W3.c_2) obj).g(geboWire$Terms.getMixTotal());
            BlakeTextStyles.detailRow(label2, value, com.dalvitor.pyblock.ui.blake.BlakeTheme.positive, composer, 0, 0);
            String label3 = app.util4.L_2.u(2131756602, composer);
            String value2;
            // A change of zero or less shows a fixed resource string instead of a number. Both
            // branches produce a W/p pair (the else branch through Y4.a_2.s), so the group
            // structure stays the same either way.
            if (geboSession$State.getSeat().getChangeValue() > 0L) {
                composer.W(-955891582);
                composer.p(false);
                value2 = BlakeTextStyles.formatSats(geboSession$State.getSeat().getChangeValue());
            } else {
                value2 = Y4.a_2.s(composer, -955890304, 2131756534, composer, false);
            }
            BlakeTextStyles.detailRow(label3, value2, 0L, composer, 0, 4);
            // The remainder is seat value minus mix total minus change, with no clamp applied. For
            // example, a value of 1,000,000, a mix total of 900,000 and a change of 95,000 give
            // 5,000, shown in the warning colour.
            BlakeTextStyles.detailRow(app.util4.L_2.u(2131756603, composer), BlakeTextStyles.formatSats(geboSession$State.getSeat().getValue() - geboSession$State.getTerms().getMixTotal() - geboSession$State.getSeat().getChangeValue()), com.dalvitor.pyblock.ui.blake.BlakeTheme.warning, composer, 0, 0);
            app.zaldanix.TransactionDraft transactionDraft = (app.zaldanix.TransactionDraft) extra;
            // A null draft takes the else branch, which opens and closes an empty group with a
            // neighbouring key. The three extra rows then simply do not appear.
            if (transactionDraft != null) {
                composer.W(432366609);
                BlakeTextStyles.detailRow(app.util4.L_2.u(2131756545, composer), String.valueOf(geboSession$State.getRound().size()), 0L, composer, 0, 4);
                BlakeTextStyles.detailRow(app.util4.L_2.u(2131756587, composer), BlakeTextStyles.formatSats(transactionDraft.fee()), 0L, composer, 0, 4);
                // The txid row shows X0(16, txid) followed by a fixed trailing glyph. The label
                // "TXID" is a literal, so this row is not localized like its neighbours.
                BlakeTextStyles.detailRow("TXID", f4.StringsKt.X0(16, transactionDraft.txid()).concat("\u2026"), 0L, composer, 6, 4);
                composer.p(false);
            } else {
                composer.W(432366608);
                composer.p(false);
            }
        }
        return I3.Unit.a;
    }

    /**
     * Body for kind 19: the same kind of breakdown as kind 18, but taken from a PoolCoinPair in
     * payload and Terms in extra. It shows coin value, terms label with mix total, an optional
     * per-output note, a fixed note line, the change, and the remainder (coin value minus mix
     * total minus change).
     */
    private final Object renderTermsSummary(Object composerObj, Object flagsObj) {
        v0.o_2 composer = (v0.o_2) composerObj;
        if ((((Integer) flagsObj).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            String label = app.util4.L_2.u(2131756600, composer);
            app.zaldanix.PoolCoinPair poolCoinPair = (app.zaldanix.PoolCoinPair) payload;
            String satsText = BlakeTextStyles.formatSats(poolCoinPair.coin.value);
            BlakeTextStyles.detailRow(label, satsText, 0L, composer, 0, 4);
            Terms geboWire$Terms = (Terms) extra;
            String label2 = BlakeTextStyles.termsLabel(geboWire$Terms, composer);
            // GeboSatsShownReference.INSTANCE is stored once through g0 under the same marker
            // check as in kind 18, then applied to the mix total.
            Object obj = composer.L();
            if (obj == v0.l_2.a) {
                obj = GeboSatsShownReference.INSTANCE;
                composer.g0(obj);
            }
            String value = (String) ((W3.c_2) obj).g(geboWire$Terms.getMixTotal());
            long j = com.dalvitor.pyblock.ui.blake.BlakeTheme.positive;
            BlakeTextStyles.detailRow(label2, value, j, composer, 0, 0);
            // With more than one output, a note reports the output count and the per-output
            // amount, for example 3 outputs of 100,000 each. A single output opens an empty group
            // with another key, and the one p(false) after the if closes whichever group was
            // opened.
            if (geboWire$Terms.getOutputs() > 1) {
                composer.W(-778724904);
                String label3 = app.util4.L_2.v(2131756601, new Object[]{geboWire$Terms.getOutputs(), BlakeTextStyles.formatSats(geboWire$Terms.getAmount())}, composer);
                BlakeTextStyles.noteLine(label3, j, composer, 0, 0);
            } else {
                composer.W(1629422088);
            }
            composer.p(false);
            BlakeTextStyles.noteLine(app.util4.L_2.u(2131756903, composer), 0L, composer, 0, 2);
            String label4 = app.util4.L_2.u(2131756602, composer);
            long j2 = poolCoinPair.change;
            String value2;
            // A change of zero or less shows the same fixed resource string used by kind 18 in
            // place of a number.
            if (j2 > 0L) {
                composer.W(-778717007);
                composer.p(false);
                value2 = BlakeTextStyles.formatSats(j2);
            } else {
                value2 = Y4.a_2.s(composer, -778716070, 2131756534, composer, false);
            }
            BlakeTextStyles.detailRow(label4, value2, 0L, composer, 0, 4);
            String label5 = app.util4.L_2.u(2131756603, composer);
            app.zaldanix.CoinRef coin = poolCoinPair.coin;
            long mixTotal = geboWire$Terms.getMixTotal();
            // The remainder is computed with the same formula as in kind 18, using coin.value. For
            // example, a coin of 500,000, a mix total of 480,000 and a change of 15,000 show 5,000
            // in the warning colour.
            BlakeTextStyles.detailRow(label5, BlakeTextStyles.formatSats(coin.value - mixTotal - j2), com.dalvitor.pyblock.ui.blake.BlakeTheme.warning, composer, 0, 0);
        }
        return I3.Unit.a;
    }

    /**
     * Body for kind 20: a row with the session icon, a 10-unit spacer, and a weighted column. The
     * column holds the coin value from payload and, when the string in extra is non-empty, a
     * shortened muted form of it.
     */
    private final Object renderMixHeader(Object composerObj, Object flagsObj) {
        v0.o_2 composer = (v0.o_2) composerObj;
        if ((((Integer) flagsObj).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            H0.f_2 alignment = H0.b_2.I;
            H0.l_2 modifier = H0.l_2.a;
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, alignment, composer, 48);
            int compoundKey = composer.P;
            v0.f0_2 localMap = composer.m();
            H0.o_2 materialized = H0.a_2.d(modifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 factory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            // The four setters are kept in locals because the nested column node below applies
            // them again in the same order.
            g1.h_2 setPolicy = g1.j_2.f;
            v0.d_2.X(setPolicy, rowPolicy, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, localMap, composer);
            g1.h_2 setKey = g1.j_2.g;
            if (composer.O || !X3.Intrinsics.a(composer.L(), compoundKey)) {
                A.n_2.u(compoundKey, composer, compoundKey, setKey);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, materialized, composer);
            ReactionIcon icon = ReactionIcon.GEBO;
            float f = com.dalvitor.pyblock.ui.blake.BlakeTheme.textScale;
            SettingsDialogs.runeIcon(icon, null, com.dalvitor.pyblock.ui.blake.BlakeTheme.accent, 18, null, composer, 3078, 18);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 10), composer);
            H0.o_2 weighted = b0.o0.a(modifier, 1.0f);
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            int compoundKey2 = composer.P;
            v0.f0_2 localMap2 = composer.m();
            H0.o_2 materialized2 = H0.a_2.d(weighted, composer);
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setPolicy, columnPolicy, composer);
            v0.d_2.X(setLocals, localMap2, composer);
            if (composer.O || !X3.Intrinsics.a(composer.L(), compoundKey2)) {
                A.n_2.u(compoundKey2, composer, compoundKey2, setKey);
            }
            v0.d_2.X(setModifier, materialized2, composer);
            String satsText = BlakeTextStyles.formatSats(((app.zaldanix.CoinRef) payload).value);
            p1.H_2 textStyle = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(13.0f, u1.z_2.G);
            BlakeTextStyles.styledText(satsText, null, com.dalvitor.pyblock.ui.blake.BlakeTheme.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
            // extra must be a non-null String. An empty string opens an empty W group and nothing
            // is shown under the amount. Otherwise the text is X0(10, str), a separator and Y0(6,
            // str) joined by A.n_2.m.
            String str = (String) extra;
            if (str.length() > 0) {
                composer.W(-2104854744);
                String shortened = A.n_2.m(f4.StringsKt.X0(10, str), "\u2026", f4.StringsKt.Y0(6, str));
                p1.H_2 textStyle2 = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(9.0f, u1.z_2.C);
                BlakeTextStyles.styledText(shortened, null, com.dalvitor.pyblock.ui.blake.BlakeTheme.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer, 0, 0, 65530);
            } else {
                composer.W(-2104769215);
            }
            // Three closings run innermost first: p(false) for the W group, then p(true) for the
            // column node, then p(true) for the row node.
            composer.p(false);
            composer.p(true);
            composer.p(true);
        }
        return I3.Unit.a;
    }

    /**
     * Body for kind 21: a heading followed by info rows for heard-today count and direct count
     * from the StatusSnapshot in payload, and bridge count from the BridgeState in extra. After
     * those comes one row per hop-count entry.
     */
    private final Object renderMeshStats(Object composerObj, Object flagsObj) {
        v0.o_2 composer = (v0.o_2) composerObj;
        if ((((Integer) flagsObj).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            String label = app.util4.L_2.u(2131757410, composer);
            float f = com.dalvitor.pyblock.ui.blake.BlakeTheme.textScale;
            p1.H_2 textStyle = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(9.0f, u1.z_2.C);
            BlakeTextStyles.styledText(label, null, com.dalvitor.pyblock.ui.blake.BlakeTheme.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
            String label2 = app.util4.L_2.u(2131757408, composer);
            // Both payload and extra are v0.U_2 holders. getValue is called again for each row
            // instead of once, so each row reads whatever the holder contains at that moment.
            v0.O0_2 status = (v0.U_2) payload;
            SettingsDialogs.showInfoRow(label2, String.valueOf(((com.dalvitor.pyblock.data.mesh.StatusSnapshot) status.getValue()).heardToday), composer, 0);
            SettingsDialogs.showInfoRow(app.util4.L_2.u(2131757407, composer), String.valueOf(((com.dalvitor.pyblock.data.mesh.StatusSnapshot) status.getValue()).direct), composer, 0);
            SettingsDialogs.showInfoRow(app.util4.L_2.u(2131757531, composer), String.valueOf(((com.dalvitor.pyblock.data.mesh.BridgeState) ((v0.U_2) extra).getValue()).bridges), composer, 0);
            // The loop iterates over the entries of the map that J3.D_2.c0 returns for the
            // snapshot's hops. Keys are hop counts and values are counts, both Integer.
            for (Map.Entry entry : (Set<Map.Entry>) J3.D_2.c0(((com.dalvitor.pyblock.data.mesh.StatusSnapshot) status.getValue()).hops).entrySet()) {
                Integer key = (Integer) entry.getKey();
                Integer value = (Integer) entry.getValue();
                String label3;
                // A key of 0 uses a fixed label. Any other key, including null, selects a plural
                // resource quantified by the key: key 2 with value 5, for example, shows the
                // plural label for 2 and the text "5".
                if (key == null || key.intValue() != 0) {
                    composer.W(2060532560);
                    X3.Intrinsics.c(key);
                    label3 = app.util4.L_2.s(2131623940, key, new Object[]{key}, composer);
                    composer.p(false);
                } else {
                    label3 = Y4.a_2.s(composer, 2060531013, 2131757721, composer, false);
                }
                SettingsDialogs.showInfoRow(label3, String.valueOf(value), composer, 0);
            }
        }
        return I3.Unit.a;
    }

    /**
     * Body for kind 22: a column with a heading, a muted placeholder when the payload list is
     * empty, and one peer row per ReachRow. The rows are coloured positive for direct peers and
     * secondary otherwise. Tapping a row runs a MultiActionLambda2 built from that row and the
     * state holder in extra.
     */
    private final Object renderEntryList(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            b0.g_2 spacing = b0.j_2.g(2);
            H0.l_2 modifier = H0.l_2.a;
            b0.x columnPolicy = b0.v_2.a(spacing, H0.b_2.L, composer, 6);
            int compoundKey = composer.P;
            v0.f0_2 localMap = composer.m();
            H0.o_2 materialized = H0.a_2.d(modifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 factory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, columnPolicy, composer);
            v0.d_2.X(g1.j_2.e, localMap, composer);
            g1.h_2 setKey = g1.j_2.g;
            if (composer.O || !X3.Intrinsics.a(composer.L(), compoundKey)) {
                A.n_2.u(compoundKey, composer, compoundKey, setKey);
            }
            v0.d_2.X(g1.j_2.d, materialized, composer);
            String label = app.util4.L_2.u(2131757455, composer);
            float f = com.dalvitor.pyblock.ui.blake.BlakeTheme.textScale;
            u1.z_2 weight = u1.z_2.C;
            p1.H_2 textStyle = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(10f, weight);
            BlakeTextStyles.styledText(label, null, com.dalvitor.pyblock.ui.blake.BlakeTheme.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 8), composer);
            ArrayList arrayList = (ArrayList) payload;
            // An empty list only adds the placeholder line; the loop below then emits nothing,
            // though its W/p(false) group is still opened and closed.
            if (arrayList.isEmpty()) {
                composer.W(-1037528497);
                String label2 = app.util4.L_2.u(2131757454, composer);
                p1.H_2 textStyle2 = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(10f, weight);
                BlakeTextStyles.styledText(label2, null, com.dalvitor.pyblock.ui.blake.BlakeTheme.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer, 0, 0, 65530);
            } else {
                composer.W(-1037440085);
            }
            composer.p(false);
            composer.W(243630039);
            for (ReachRow reachRow : (ArrayList<ReachRow>) arrayList) {
                MeshPeer meshPeer = reachRow.peer;
                String peerId = meshPeer.peerId;
                boolean direct = reachRow.direct;
                long color = direct ? com.dalvitor.pyblock.ui.blake.BlakeTheme.positive : com.dalvitor.pyblock.ui.blake.BlakeTheme.textSecondary;
                MeshRoute route = reachRow.bucket;
                String subtitle;
                // The subtitle is chosen in this order: the route label when a bucket exists, then
                // a fixed string for direct peers, then a plural hop label, then a fixed fallback
                // string. For example, no bucket, not direct and 3 hops gives the plural label for
                // 3.
                if (route != null) {
                    composer.W(1480756549);
                    subtitle = BlakeTextStyles.routeLabel(route, composer);
                    composer.p(false);
                } else if (direct) {
                    subtitle = Y4.a_2.B(composer, 1480758267, 2131757721, composer, false);
                } else {
                    composer.W(-1341061313);
                    // A null hops value leaves subtitle null here, which the next check replaces
                    // with the fallback string. Every non-route, non-direct row therefore still
                    // gets a subtitle.
                    Number hops = reachRow.hops;
                    if (hops == null) {
                        composer.W(-1341054959);
                        composer.p(false);
                        subtitle = null;
                    } else {
                        composer.W(-1341054958);
                        Object[] objArr = new Object[1];
                        int hopCount = hops.intValue();
                        objArr[0] = hopCount;
                        subtitle = app.util4.L_2.s(2131623940, hopCount, objArr, composer);
                        composer.p(false);
                    }
                    if (subtitle == null) {
                        subtitle = Y4.a_2.B(composer, 1480762936, 2131757760, composer, false);
                    } else {
                        composer.W(1480760611);
                        composer.p(false);
                    }
                    composer.p(false);
                }
                // The click action is rebuilt only when composer.h reports the row changed or
                // nothing was stored yet. Otherwise the stored MultiActionLambda2 from the
                // previous pass is reused.
                boolean changed = composer.h(reachRow);
                Object onClick = composer.L();
                if (changed || onClick == v0.l_2.a) {
                    onClick = new MultiActionLambda2(reachRow, 1, (v0.U_2) extra);
                    composer.g0(onClick);
                }
                W3.a_2 action = (W3.a_2) onClick;
                SettingsDialogs.peerRow(peerId, meshPeer.nickname, color, false, subtitle, false, action, composer, 199680);
            }
            composer.p(false);
            composer.p(true);
        }
        return I3.Unit.a;
    }

    /**
     * Body for kind 23: a bordered, padded card on the surface colour, with the node name in a
     * title string. Below it a row holds two equally weighted boxes, each with one action button;
     * the second button uses the danger colour.
     */
    private final Object renderNodeDetails(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f);
            float f = com.dalvitor.pyblock.ui.blake.BlakeTheme.textScale;
            long background = com.dalvitor.pyblock.ui.blake.BlakeTheme.surface;
            com.dalvitor.pyblock.ui.blake.BlakeBoxShape shape = com.dalvitor.pyblock.ui.blake.BlakeBoxShape.INSTANCE;
            H0.o_2 card = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(androidx.compose.foundation.a_2.b(fillWidth, background, shape), 1, com.dalvitor.pyblock.ui.blake.BlakeTheme.border, shape), 20);
            b0.x columnPolicy = b0.v_2.a(b0.j_2.g(14), H0.b_2.L, composer, 6);
            int compoundKey = composer.P;
            v0.f0_2 localMap = composer.m();
            H0.o_2 materialized = H0.a_2.d(card, composer);
            g1.k_2.i0.getClass();
            g1.i_2 factory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            g1.h_2 setPolicy = g1.j_2.f;
            v0.d_2.X(setPolicy, columnPolicy, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, localMap, composer);
            g1.h_2 setKey = g1.j_2.g;
            if (composer.O || !X3.Intrinsics.a(composer.L(), compoundKey)) {
                A.n_2.u(compoundKey, composer, compoundKey, setKey);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, materialized, composer);
            Object[] objArr = new Object[1];
            com.dalvitor.pyblock.data.mesh.MeshNodeInfo node = (com.dalvitor.pyblock.data.mesh.MeshNodeInfo) payload;
            objArr[0] = node.name;
            String label = app.util4.L_2.v(2131757899, objArr, composer);
            p1.H_2 textStyle = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(10.0f, u1.z_2.G);
            BlakeTextStyles.styledText(label, null, com.dalvitor.pyblock.ui.blake.BlakeTheme.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.g(10), H0.b_2.H, composer, 6);
            int compoundKey2 = composer.P;
            v0.f0_2 localMap2 = composer.m();
            H0.o_2 materialized2 = H0.a_2.d(modifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setPolicy, rowPolicy, composer);
            v0.d_2.X(setLocals, localMap2, composer);
            if (composer.O || !X3.Intrinsics.a(composer.L(), compoundKey2)) {
                A.n_2.u(compoundKey2, composer, compoundKey2, setKey);
            }
            v0.d_2.X(setModifier, materialized2, composer);
            H0.o_2 weighted = b0.o0.a(modifier, 1.0f);
            H0.g_2 topStart = H0.b_2.b;
            e1.E_2 boxPolicy = b0.o_2.e(topStart, false);
            int compoundKey3 = composer.P;
            v0.f0_2 localMap3 = composer.m();
            H0.o_2 materialized3 = H0.a_2.d(weighted, composer);
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setPolicy, boxPolicy, composer);
            v0.d_2.X(setLocals, localMap3, composer);
            if (composer.O || !X3.Intrinsics.a(composer.L(), compoundKey3)) {
                A.n_2.u(compoundKey3, composer, compoundKey3, setKey);
            }
            v0.d_2.X(setModifier, materialized3, composer);
            String label2 = app.util4.L_2.u(2131757882, composer);
            long j = com.dalvitor.pyblock.ui.blake.BlakeTheme.textSecondary;
            // ToggleAction2(26, state) is created only when L() returns the v0.l_2.a marker, with
            // no input check. It therefore keeps the state holder from the pass in which it was
            // first built.
            Object onClick = composer.L();
            v0.O_2 empty = v0.l_2.a;
            v0.U_2 state = (v0.U_2) extra;
            if (onClick == empty) {
                onClick = new ToggleAction2(26, state);
                composer.g0(onClick);
            }
            WalletScreensKt.ActionButton(label2, j, false, (W3.a_2) onClick, composer, 3072, 4);
            composer.p(true);
            H0.o_2 weighted2 = b0.o0.a(modifier, 1.0f);
            e1.E_2 boxPolicy2 = b0.o_2.e(topStart, false);
            int compoundKey4 = composer.P;
            v0.f0_2 localMap4 = composer.m();
            H0.o_2 materialized4 = H0.a_2.d(weighted2, composer);
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setPolicy, boxPolicy2, composer);
            v0.d_2.X(setLocals, localMap4, composer);
            if (composer.O || !X3.Intrinsics.a(composer.L(), compoundKey4)) {
                A.n_2.u(compoundKey4, composer, compoundKey4, setKey);
            }
            v0.d_2.X(setModifier, materialized4, composer);
            String label3 = app.util4.L_2.u(2131757898, composer);
            long j2 = com.dalvitor.pyblock.ui.blake.BlakeTheme.danger;
            // The second action depends on the node, so it is rebuilt whenever composer.f reports
            // the payload node changed, as well as on the first pass.
            boolean changed = composer.f(node);
            Object onClick2 = composer.L();
            if (changed || onClick2 == empty) {
                onClick2 = new FingerprintAction(node, state, 2);
                composer.g0(onClick2);
            }
            WalletScreensKt.ActionButton(label3, j2, true, (W3.a_2) onClick2, composer, 384, 0);
            org.pelrador.a_2.j(composer, true, true, true);
        }
        return I3.Unit.a;
    }

    /**
     * Halves the shared source bitmap until it is at most twice the requested size, caches
     * the exact-size copy per size and returns it as JPEG bytes at the given quality.
     */
    private final Object compressBitmap(Object obj, Object obj2) {
        // The boxed sizeKey is used as the cache key and the plain size drives the scaling.
        // Quality goes straight to Bitmap.compress, which documents a 0 to 100 range.
        Integer sizeKey = (Integer) obj;
        int size = sizeKey;
        int quality = (Integer) obj2;
        Map map = (HashMap) payload;
        // On a cache hit all scaling is skipped and only encoding runs, so repeated requests for
        // one size reuse the same bitmap.
        Object cached = map.get(sizeKey);
        if (cached == null) {
            X3.v_2 source;
            // Example: for a width of 1000 and a requested size of 200, 1000 > 400 halves to 500,
            // 500 > 400 halves to 250, and 250 ≤ 400 stops the loop. The final step then scales
            // 250 down to exactly 200.
            while (true) {
                source = (X3.v_2) extra;
                if (((Bitmap) source.b).getWidth() <= size * 2) {
                    break;
                }
                int width = ((Bitmap) source.b).getWidth() / 2;
                // The halved bitmap uses the new width for both dimensions, so the result is
                // square even if the source was not.
                Bitmap halved = Bitmap.createScaledBitmap((Bitmap) source.b, width, width, true);
                X3.Intrinsics.e("createScaledBitmap(...)", halved);
                // Writing back into source.b makes each halving permanent for later calls. After a
                // 200 request leaves a width of 250, a later 512 request is scaled up from 250, so
                // the order of requests affects quality.
                source.b = halved;
            }
            Bitmap scaled;
            // When the width already equals the size, the cache entry and source.b refer to the
            // same Bitmap object.
            if (((Bitmap) source.b).getWidth() == size) {
                scaled = (Bitmap) source.b;
            } else {
                scaled = Bitmap.createScaledBitmap((Bitmap) source.b, size, size, true);
                X3.Intrinsics.e("createScaledBitmap(...)", scaled);
            }
            cached = scaled;
            map.put(sizeKey, cached);
        }
        Bitmap bitmap = (Bitmap) cached;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] bytes;
        try {
            // A false return from compress yields null bytes rather than an exception. A thrown
            // exception is rethrown after Y0.c_2.m has received the stream and the exception.
            bytes = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream) ? stream.toByteArray() : null;
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                Y0.c_2.m(stream, e);
            }
        }
        Y0.c_2.m(stream, null);
        return bytes;
    }

    /**
     * Single entry point: the kind field chooses the branch, and obj and obj2 are cast per branch.
     * The composable branches take the composer and an Integer flags value, and all branches
     * except kind 24 return I3.Unit.a.
     */
    @Override
    public final Object f(Object obj, Object obj2) {
        switch (kind) {
            // Kind 0 handles the reply to publishing a deletion. obj is the peer id and obj2 the
            // OkReply, payload the ChatViewModel and extra the NostrEvent that was sent.
            case 0: {
                String dmPeerId = (String) obj;
                OkReply publishResult = (OkReply) obj2;
                X3.Intrinsics.f("<unused var>", dmPeerId);
                X3.Intrinsics.f("r", publishResult);
                ChatViewModel chatViewModel = (ChatViewModel) payload;
                // The event id leaves the in-memory pending set whatever the reply says, before
                // the stored list is touched.
                ConcurrentHashMap.KeySetView pending = chatViewModel.deletedIds2;
                String id = ((NostrEvent) extra).id;
                pending.remove(id);
                String errorMsg = publishResult.message;
                // The stored list is pruned when the reply was accepted or carries a non-empty
                // message. Only a rejection with an empty message leaves it as it was. For
                // example, accepted=false with message "blocked" still prunes.
                if (publishResult.accepted || errorMsg.length() > 0) {
                    x4.r_2 json = DmStore.json;
                    Application application = chatViewModel.requireApp();
                    X3.Intrinsics.f("id", id);
                    Iterable stored = DmStore.loadDeleted(application);
                    ArrayList kept = new ArrayList<>();
                    // Every stored event whose id equals this id is dropped, so duplicate entries
                    // go together. All other events are saved back in their original order.
                    for (Object event : stored) {
                        if (!X3.Intrinsics.a(((NostrEvent) event).id, id)) {
                            kept.add(event);
                        }
                    }
                    DmStore.saveDeleted(application, kept);
                }
                f4.StringsKt.X0(8, id);
                return I3.Unit.a;
            }
            // Kind 1 shows a group link preview for the admin in extra: an avatar, the display
            // name or a shortened key, and a warning when the admin is not a contact. Below that
            // is a row of safety-code icons and digits, then a muted explanation line.
            case 1: {
                v0.o_2 composer = (v0.o_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    app.group.GroupLinkPreview groupLinkPreview = (app.group.GroupLinkPreview) extra;
                    ChatViewModel chatViewModel = (ChatViewModel) payload;
                    String admin = groupLinkPreview.admin;
                    // isContact decides both the name shown and whether the warning line appears.
                    boolean reachable = chatViewModel.isContact(admin);
                    H0.f_2 alignment = H0.b_2.I;
                    H0.l_2 modifier = H0.l_2.a;
                    b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, alignment, composer, 48);
                    int compoundKey = composer.P;
                    v0.f0_2 localMap = composer.m();
                    H0.o_2 materialized = H0.a_2.d(modifier, composer);
                    g1.k_2.i0.getClass();
                    g1.i_2 factory = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 setPolicy = g1.j_2.f;
                    v0.d_2.X(setPolicy, rowPolicy, composer);
                    g1.h_2 setLocals = g1.j_2.e;
                    v0.d_2.X(setLocals, localMap, composer);
                    g1.h_2 setKey = g1.j_2.g;
                    if (composer.O || !X3.Intrinsics.a(composer.L(), compoundKey)) {
                        A.n_2.u(compoundKey, composer, compoundKey, setKey);
                    }
                    g1.h_2 setModifier = g1.j_2.d;
                    v0.d_2.X(setModifier, materialized, composer);
                    String peerName = chatViewModel.findPeerName(admin);
                    // The avatar uses findPeerName when it returns a name and falls back to the
                    // raw admin key.
                    BlakeTextStyles.avatar(peerName == null ? admin : peerName, 26, null, composer, 48, 4);
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 8), composer);
                    H0.o_2 weighted = b0.o0.a(modifier, 1.0f);
                    b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                    int compoundKey2 = composer.P;
                    v0.f0_2 localMap2 = composer.m();
                    H0.o_2 materialized2 = H0.a_2.d(weighted, composer);
                    composer.a0();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(setPolicy, columnPolicy, composer);
                    v0.d_2.X(setLocals, localMap2, composer);
                    if (composer.O || !X3.Intrinsics.a(composer.L(), compoundKey2)) {
                        A.n_2.u(compoundKey2, composer, compoundKey2, setKey);
                    }
                    v0.d_2.X(setModifier, materialized2, composer);
                    String displayText;
                    if (reachable) {
                        displayText = chatViewModel.displayName(admin);
                    } else {
                        // A non-contact is shown as "@", X0(8, admin), a separator and Y0(4,
                        // admin) concatenated.
                        displayText = "@" + f4.StringsKt.X0(8, admin) + "\u2026" + f4.StringsKt.Y0(4, admin);
                    }
                    float f = com.dalvitor.pyblock.ui.blake.BlakeTheme.textScale;
                    u1.z_2 bold = u1.z_2.G;
                    p1.H_2 textStyle = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(10.0f, bold);
                    BlakeTextStyles.styledText(displayText, null, com.dalvitor.pyblock.ui.blake.BlakeTheme.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, textStyle, composer, 0, 3072, 57338);
                    if (!reachable) {
                        composer.W(-602114356);
                        String reason = app.util4.L_2.u(2131756682, composer);
                        p1.H_2 textStyle2 = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(8.0f, bold);
                        BlakeTextStyles.styledText(reason, null, com.dalvitor.pyblock.ui.blake.BlakeTheme.warning, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer, 0, 0, 65530);
                    } else {
                        composer.W(-602001919);
                    }
                    composer.p(false);
                    composer.p(true);
                    composer.p(true);
                    // The safety code is recomputed only when composer.f reports the admin
                    // changed, or on the first pass. It is derived from the view model's ownPubkey
                    // and the admin key, and yields a Pair of icon indices and a digit string.
                    boolean changed = composer.f(admin);
                    Object code = composer.L();
                    if (changed || code == v0.l_2.a) {
                        byte[] header = MediaCrypto.AAD_IMAGE;
                        code = MediaCrypto.dmSafetyCode(chatViewModel.ownPubkey, admin);
                        composer.g0(code);
                    }
                    I3.Pair pair = (I3.Pair) code;
                    Iterable indices = (List) pair.b;
                    String digits = (String) pair.n;
                    float gap = 4;
                    b0.n0 rowPolicy2 = b0.m0.b(b0.j_2.g(gap), alignment, composer, 54);
                    int compoundKey3 = composer.P;
                    v0.f0_2 localMap3 = composer.m();
                    H0.o_2 materialized3 = H0.a_2.d(modifier, composer);
                    composer.a0();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(setPolicy, rowPolicy2, composer);
                    v0.d_2.X(setLocals, localMap3, composer);
                    if (composer.O || !X3.Intrinsics.a(composer.L(), compoundKey3)) {
                        A.n_2.u(compoundKey3, composer, compoundKey3, setKey);
                    }
                    v0.d_2.X(setModifier, materialized3, composer);
                    composer.W(-239315207);
                    ArrayList icons = new ArrayList<>();
                    // Each index is looked up in ReactionIcon.ENTRIES through J3.m_2.A0. Indices
                    // that yield null are skipped, so the number of icons shown can be smaller
                    // than the number of indices.
                    for (Number number : (Iterable<Number>) indices) {
                        ReactionIcon icon = (ReactionIcon) J3.m_2.A0(number.intValue(), ReactionIcon.ENTRIES);
                        if (icon != null) {
                            icons.add(icon);
                        }
                    }
                    for (ReactionIcon icon : (ArrayList<ReactionIcon>) icons) {
                        SettingsDialogs.runeIcon(icon, null, com.dalvitor.pyblock.ui.blake.BlakeTheme.positive, 14, null, composer, 3072, 18);
                    }
                    composer.p(false);
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
                    float f2 = com.dalvitor.pyblock.ui.blake.BlakeTheme.textScale;
                    // The digits follow the icons in the same row, after a spacer of the same
                    // 4-unit gap used between the icons.
                    BlakeTextKt.plainText(digits, com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(8.0f, u1.z_2.G), com.dalvitor.pyblock.ui.blake.BlakeTheme.textPrimary, null, 0L, null, 0.0f, composer, 0, 120);
                    composer.p(true);
                    String reason2 = app.util4.L_2.u(2131756683, composer);
                    p1.H_2 textStyle3 = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(8.0f, u1.z_2.C);
                    BlakeTextStyles.styledText(reason2, null, com.dalvitor.pyblock.ui.blake.BlakeTheme.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle3, composer, 0, 0, 65530);
                }
                return I3.Unit.a;
            }
            // Kind 2 is an icon picker grid. payload is the selected index (an Integer, possibly
            // null) and extra is the W3.c_2 called with the tapped index. A muted hint line sits
            // under the grid.
            case 2: {
                v0.o_2 composer = (v0.o_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    b0.g_2 spacing = b0.j_2.g(8);
                    H0.l_2 modifier = H0.l_2.a;
                    b0.x columnPolicy = b0.v_2.a(spacing, H0.b_2.L, composer, 6);
                    int compoundKey = composer.P;
                    v0.f0_2 localMap = composer.m();
                    H0.o_2 materialized = H0.a_2.d(modifier, composer);
                    g1.k_2.i0.getClass();
                    g1.i_2 factory = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(g1.j_2.f, columnPolicy, composer);
                    v0.d_2.X(g1.j_2.e, localMap, composer);
                    g1.h_2 setKey = g1.j_2.g;
                    if (composer.O || !X3.Intrinsics.a(composer.L(), compoundKey)) {
                        A.n_2.u(compoundKey, composer, compoundKey, setKey);
                    }
                    v0.d_2.X(g1.j_2.d, materialized, composer);
                    composer.W(1605981206);
                    // 24 icons laid out in rows of 6
                    Iterator rows = J3.m_2.r0(J3.m_2.X0(ReactionIcon.ENTRIES, 24), 6).iterator();
                    int rowIndex = 0;
                    while (rows.hasNext()) {
                        Object next = rows.next();
                        int nextRow = rowIndex + 1;
                        if (rowIndex < 0) {
                            Z3.a_2.d0();
                            throw null;
                        }
                        Iterable rowIcons = (List) next;
                        H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f);
                        b0.n0 rowPolicy = b0.m0.b(b0.j_2.f, H0.b_2.H, composer, 6);
                        int rowKey = composer.P;
                        v0.f0_2 rowLocals = composer.m();
                        H0.o_2 rowMaterialized = H0.a_2.d(fillWidth, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 rowFactory = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(rowFactory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, rowPolicy, composer);
                        v0.d_2.X(g1.j_2.e, rowLocals, composer);
                        g1.h_2 rowSetKey = g1.j_2.g;
                        if (composer.O || !X3.Intrinsics.a(composer.L(), rowKey)) {
                            A.n_2.u(rowKey, composer, rowKey, rowSetKey);
                        }
                        v0.d_2.X(g1.j_2.d, rowMaterialized, composer);
                        composer.W(-1555411777);
                        int column = 0;
                        for (Object iconObj : rowIcons) {
                            int nextColumn = column + 1;
                            if (column < 0) {
                                Z3.a_2.d0();
                                throw null;
                            }
                            ReactionIcon reactionIcon = (ReactionIcon) iconObj;
                            // The flat index restores the position in the ENTRIES order. For
                            // example, row 2 and column 3 give 2 * 6 + 3 = 15.
                            int index = rowIndex * 6 + column;
                            H0.o_2 cell = androidx.compose.foundation.layout.c_2.j(modifier, 40);
                            float borderWidth = 1;
                            Integer selected = (Integer) payload;
                            // A null selection matches no cell. Otherwise only the cell whose
                            // index equals it gets the accent border, a translucent accent fill
                            // and an accent icon tint; every other cell uses the border colour and
                            // the idle tint.
                            long borderColor = selected == null || index != selected.intValue() ? com.dalvitor.pyblock.ui.blake.BlakeTheme.border
                                    : com.dalvitor.pyblock.ui.blake.BlakeTheme.accent;
                            com.dalvitor.pyblock.ui.blake.BlakeBoxShape shape = com.dalvitor.pyblock.ui.blake.BlakeBoxShape.INSTANCE;
                            H0.o_2 framed = I4.d_2.l(cell, borderWidth, borderColor, shape)
                                    .j(selected == null || index != selected.intValue() ? modifier
                                    : androidx.compose.foundation.a_2.b(modifier,
                                    O0.v_2.b(com.dalvitor.pyblock.ui.blake.BlakeTheme.accent, 0.15f), shape));
                            String labelName = reactionIcon.name();
                            W3.c_2 onSelect = (W3.c_2) extra;
                            // Each cell's VibrateNotifier is rebuilt when either the callback or
                            // the cell index changes. That keeps the index captured by a cell
                            // correct if the grid shifts.
                            boolean changed = composer.f(onSelect) | composer.d(index);
                            Object onClick = composer.L();
                            if (changed || onClick == v0.l_2.a) {
                                onClick = new app.actions.VibrateNotifier(index, 0, onSelect);
                                composer.g0(onClick);
                            }
                            H0.o_2 clickable = I4.d_2.q(framed, labelName, null, (W3.a_2) onClick);
                            e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.C, false);
                            int cellKey = composer.P;
                            v0.f0_2 cellLocals = composer.m();
                            H0.o_2 cellMaterialized = H0.a_2.d(clickable, composer);
                            g1.k_2.i0.getClass();
                            g1.i_2 cellFactory = g1.j_2.b;
                            composer.a0();
                            if (composer.O) {
                                composer.l(cellFactory);
                            } else {
                                composer.j0();
                            }
                            v0.d_2.X(g1.j_2.f, boxPolicy, composer);
                            v0.d_2.X(g1.j_2.e, cellLocals, composer);
                            g1.h_2 cellSetKey = g1.j_2.g;
                            if (composer.O || !X3.Intrinsics.a(composer.L(), cellKey)) {
                                A.n_2.u(cellKey, composer, cellKey, cellSetKey);
                            }
                            v0.d_2.X(g1.j_2.d, cellMaterialized, composer);
                            SettingsDialogs.runeIcon(reactionIcon, null,
                                    selected == null || index != selected.intValue() ? com.dalvitor.pyblock.ui.blake.BlakeTheme.iconIdle
                                    : com.dalvitor.pyblock.ui.blake.BlakeTheme.accent, 22, null, composer, 3072, 18);
                            composer.p(true);
                            column = nextColumn;
                        }
                        composer.p(false);
                        composer.p(true);
                        rowIndex = nextRow;
                    }
                    composer.p(false);
                    String hint = app.util4.L_2.u(2131756808, composer);
                    float f = com.dalvitor.pyblock.ui.blake.BlakeTheme.textScale;
                    p1.H_2 textStyle = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(8.0f, u1.z_2.C);
                    BlakeTextStyles.styledText(hint, null, com.dalvitor.pyblock.ui.blake.BlakeTheme.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                    composer.p(true);
                }
                return I3.Unit.a;
            }
            // Kind 3 passes the ChatViewModel from payload, an empty set and the current set in
            // the selection holder to GroupLineRenderer.renderPageList.
            case 3: {
                v0.o_2 composer = (v0.o_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    J3.w_2 emptySet = J3.w_2.b;
                    v0.U_2 selection = (v0.U_2) extra;
                    Set set = (Set) selection.getValue();
                    Object onChange = composer.L();
                    // The ValueSetter(8, selection) callback is built once, on the first pass, and
                    // bound to the holder in extra.
                    if (onChange == v0.l_2.a) {
                        onChange = new app.actions.ValueSetter(8, selection);
                        composer.g0(onChange);
                    }
                    W3.c_2 callback = (W3.c_2) onChange;
                    app.actions.GroupLineRenderer.renderPageList((ChatViewModel) payload, emptySet, set, callback, composer, 3120);
                }
                return I3.Unit.a;
            }
            // Kind 4 wraps the D0.e content from extra in an app.compose.ContentLambda and hands
            // it to v0.d_2.a. It is provided together with the value that h1.i0_2.f.a produces for
            // the B1.b_2 in payload.
            case 4: {
                v0.o_2 composer = (v0.o_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    v0.d_2.a(h1.i0_2.f.a((B1.b_2) payload), D0.j_2.b(-455173876, new app.compose.ContentLambda((D0.e) extra, 1), composer), composer, 56);
                }
                return I3.Unit.a;
            }
            // Kind 5 forwards the r0.d_2 from payload and the D0.e content from extra to r0.r_2.a
            // with no further work.
            case 5: {
                v0.o_2 composer = (v0.o_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    r0.r_2.a((r0.d_2) payload, null, null, (D0.e) extra, composer, 0);
                }
                return I3.Unit.a;
            }
            // Kind 6 stores a transfer percentage keyed by the message id in extra. For example,
            // 50 of 200 gives 25, and a total of 0 or less stores 0, which avoids dividing by
            // zero. The value is not clamped, so done > total gives more than 100.
            case 6: {
                long done = (Long) obj;
                long total = (Long) obj2;
                String id = ((DmMessage) extra).id;
                int percent = total > 0L ? (int) (done * 100 / total) : 0;
                ((F0.z_2) payload).put(id, Integer.valueOf(percent));
                return I3.Unit.a;
            }
            // Kind 7 records a paid transaction for the Context in payload, the key string in
            // extra and the txid in obj. The Long in obj2 is only dereferenced, so a null obj2
            // throws before anything is saved.
            case 7: {
                String txid = (String) obj;
                ((Long) obj2).getClass();
                X3.Intrinsics.f("txid", txid);
                PyblockUtils.savePaidTransaction((Context) payload, (String) extra, txid);
                return I3.Unit.a;
            }
            // Kind 8 creates a PeerAddressVerifier for the peer id and nickname, with the state
            // holder from extra. It is passed to i4.A_2.v with the n4.c_2 scope in payload and the
            // start mode p4.d_2.A.
            case 8: {
                String peerId = (String) obj;
                String peerNick = (String) obj2;
                X3.Intrinsics.f("peer", peerId);
                X3.Intrinsics.f("nick", peerNick);
                p4.e dispatcher = i4.I_2.a;
                p4.d_2 start = p4.d_2.A;
                PeerAddressVerifier verifier = new PeerAddressVerifier(peerId, peerNick, (v0.U_2) extra, null);
                i4.A_2.v((n4.c_2) payload, start, null, verifier, 2);
                return I3.Unit.a;
            }
            // Kind 9 takes the offset from the a1.q_2 in obj. It forwards its two coordinates to
            // the W3.e in payload, then updates the trail holder in extra.
            case 9: {
                a1.q_2 change = (a1.q_2) obj;
                N0.c_2 delta = (N0.c_2) obj2;
                Float x = N0.c_2.e(change.c);
                long position = change.c;
                Float y = N0.c_2.f(position);
                ((W3.e) payload).f(x, y);
                v0.U_2 trail = (v0.U_2) extra;
                // The trail becomes Y0(80, …) applied to Q0 of the old list and the new offset.
                // The holder receives a new list rather than having the old one changed in place.
                trail.setValue(J3.m_2.Y0(80, J3.m_2.Q0((Collection) trail.getValue(), new N0.c_2(position))));
                return I3.Unit.a;
            }
            // Kind 10 is a bordered card on the alternate surface colour: an accent title, a body
            // and a detail text, an action button, and a muted tappable link line. Both actions
            // capture the BlockReason in extra.
            case 10: {
                v0.o_2 composer = (v0.o_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    Z3.a_2.a(0, composer);
                    H0.l_2 modifier = H0.l_2.a;
                    H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f);
                    float f = com.dalvitor.pyblock.ui.blake.BlakeTheme.textScale;
                    long background = com.dalvitor.pyblock.ui.blake.BlakeTheme.surfaceAlt;
                    com.dalvitor.pyblock.ui.blake.BlakeBoxShape shape = com.dalvitor.pyblock.ui.blake.BlakeBoxShape.INSTANCE;
                    H0.o_2 card = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(androidx.compose.foundation.a_2.b(fillWidth, background, shape), 1, com.dalvitor.pyblock.ui.blake.BlakeTheme.border, shape), 20);
                    b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                    int compoundKey = composer.P;
                    v0.f0_2 localMap = composer.m();
                    H0.o_2 materialized = H0.a_2.d(card, composer);
                    g1.k_2.i0.getClass();
                    g1.i_2 factory = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(g1.j_2.f, columnPolicy, composer);
                    v0.d_2.X(g1.j_2.e, localMap, composer);
                    g1.h_2 setKey = g1.j_2.g;
                    if (composer.O || !X3.Intrinsics.a(composer.L(), compoundKey)) {
                        A.n_2.u(compoundKey, composer, compoundKey, setKey);
                    }
                    v0.d_2.X(g1.j_2.d, materialized, composer);
                    String title = app.util4.L_2.u(2131758444, composer);
                    p1.H_2 titleStyle = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(15.0f, u1.z_2.G);
                    long accent = com.dalvitor.pyblock.ui.blake.BlakeTheme.accent;
                    BlakeTextKt.plainText(title, titleStyle, accent, null, z.c_2.B(2), null, 0.0f, composer, 24576, 104);
                    String body = Y4.a_2.l(10, 2131758442, modifier, composer, composer);
                    u1.z_2 weight = u1.z_2.C;
                    p1.H_2 bodyStyle = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(10.0f, weight);
                    BlakeTextStyles.styledText(body, null, com.dalvitor.pyblock.ui.blake.BlakeTheme.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530);
                    float gap = 8;
                    String detail = Y4.a_2.l(gap, 2131758443, modifier, composer, composer);
                    p1.H_2 detailStyle = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(9.0f, weight);
                    long muted = com.dalvitor.pyblock.ui.blake.BlakeTheme.textMuted;
                    BlakeTextStyles.styledText(detail, null, muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, detailStyle, composer, 0, 0, 65530);
                    String actionLabel = Y4.a_2.l(14, 2131758446, modifier, composer, composer);
                    Context context = (Context) payload;
                    // The button's ActionTask is rebuilt when composer.h reports either the
                    // Context or the task changed. The link's StepAction depends only on the task.
                    boolean contextChanged = composer.h(context);
                    com.dalvitor.pyblock.ui.blake.BlockReason task = (com.dalvitor.pyblock.ui.blake.BlockReason) extra;
                    boolean changed = contextChanged | composer.h(task);
                    Object onClick = composer.L();
                    v0.O_2 empty = v0.l_2.a;
                    if (changed || onClick == empty) {
                        onClick = new ActionTask(task, context, 6);
                        composer.g0(onClick);
                    }
                    BlakeTextKt.actionButton(actionLabel, true, accent, (W3.a_2) onClick, composer, 48);
                    String link = Y4.a_2.l(gap, 2131758445, modifier, composer, composer);
                    p1.H_2 linkStyle = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(10.0f, weight);
                    H0.o_2 padded = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 0.0f, 6, 1);
                    boolean taskChanged = composer.h(task);
                    Object onLinkClick = composer.L();
                    if (taskChanged || onLinkClick == empty) {
                        onLinkClick = new StepAction(task, 3);
                        composer.g0(onLinkClick);
                    }
                    BlakeTextStyles.styledText(link, I4.d_2.p(padded, (W3.a_2) onLinkClick), muted, 0L, null, null, null, 0L, null, new A1.g_2(3), 0L, 0, false, 0, 0, null, linkStyle, composer, 0, 0, 65016);
                    composer.p(true);
                }
                return I3.Unit.a;
            }
            // Kind 11 is an info card for a pending item. The title, subtitle, amount and status
            // label all come from the optional name in payload and the PendingItem in extra, shown
            // in warning colours.
            case 11: {
                v0.o_2 composer = (v0.o_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    U0.e icon = h4.b_2.n();
                    float f = com.dalvitor.pyblock.ui.blake.BlakeTheme.textScale;
                    long warning = com.dalvitor.pyblock.ui.blake.BlakeTheme.warning;
                    String name = (String) payload;
                    String title;
                    // A null name gives a null title, which the next check replaces with a fixed
                    // resource string. A present name is formatted into a title resource instead.
                    if (name == null) {
                        composer.W(-1694419772);
                        composer.p(false);
                        title = null;
                    } else {
                        composer.W(-1694419771);
                        title = app.util4.L_2.v(2131758666, new Object[]{name}, composer);
                        composer.p(false);
                    }
                    if (title == null) {
                        title = Y4.a_2.s(composer, -747393803, 2131758668, composer, false);
                    } else {
                        composer.W(-747395477);
                        composer.p(false);
                    }
                    // The title uses the accent colour only when a name was given, and the primary
                    // text colour otherwise.
                    long titleColor = name != null ? com.dalvitor.pyblock.ui.blake.BlakeTheme.accent : com.dalvitor.pyblock.ui.blake.BlakeTheme.textPrimary;
                    com.dalvitor.pyblock.data.blake.PendingItem pendingItem = (com.dalvitor.pyblock.data.blake.PendingItem) extra;
                    // The subtitle is the relative time of seen, a dot separator and the address
                    // shortened with 10 and 8. The amount is prefixed with "+". The status label
                    // depends only on whether heldSince is non-null.
                    BlakeTextKt.infoCard(icon, warning, title, titleColor, A.n_2.m(ChatComponentsKt.relativeTime(pendingItem.seen, composer), " \u00b7 ", WalletScreensKt.shortenMiddle(10, 8, pendingItem.address)), A.n_2.z("+", com.dalvitor.pyblock.ui.blake.BlakeTheme.formatAmount(pendingItem.sats), " \u16d2"), warning, app.util4.L_2.u(pendingItem.heldSince != null ? 2131755259 : 2131755600, composer), warning, false, null, composer, 0, 0, 1536);
                }
                return I3.Unit.a;
            }
            // Kind 12 is a list of options: a muted title formatted with two fixed arguments,
            // followed by one tappable line per string in payload. Each line calls the W3.c_2 in
            // extra through a VibratingCallback.
            case 12: {
                v0.o_2 composer = (v0.o_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    String title = app.util4.L_2.v(2131755853, new Object[]{"XBT", "NonKYC"}, composer);
                    float f = com.dalvitor.pyblock.ui.blake.BlakeTheme.textScale;
                    p1.H_2 titleStyle = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(8.0f, u1.z_2.C);
                    long muted = com.dalvitor.pyblock.ui.blake.BlakeTheme.textMuted;
                    H0.l_2 modifier = H0.l_2.a;
                    BlakeTextStyles.styledText(title, androidx.compose.foundation.layout.a_2.k(modifier, 0.0f, 0.0f, 0.0f, 6, 7), muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65528);
                    for (String option : (ArrayList<String>) payload) {
                        float f2 = com.dalvitor.pyblock.ui.blake.BlakeTheme.textScale;
                        p1.H_2 optionStyle = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(14.0f, u1.z_2.C);
                        long primary = com.dalvitor.pyblock.ui.blake.BlakeTheme.textPrimary;
                        H0.o_2 padded = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 0.0f, 10, 1);
                        W3.c_2 onPick = (W3.c_2) extra;
                        // The callback is rebuilt when either the pick callback or the option
                        // string changes, so each line keeps its own option.
                        boolean changed = composer.f(onPick) | composer.f(option);
                        Object onClick = composer.L();
                        if (changed || onClick == v0.l_2.a) {
                            onClick = new app.actions.VibratingCallback(5, option, onPick);
                            composer.g0(onClick);
                        }
                        BlakeTextStyles.styledText(option, I4.d_2.p(padded, (W3.a_2) onClick), primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, optionStyle, composer, 0, 0, 65528);
                    }
                }
                return I3.Unit.a;
            }
            // Kind 13 plays the payload as a video with the W3.a_2 from extra. The double cast
            // requires payload to be an app.media2.Video, and any other MediaItem throws.
            case 13: {
                v0.o_2 composer = (v0.o_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    BlakeTextKt.videoPlayer((app.media2.Video) (app.media2.MediaItem) payload, (W3.a_2) extra, composer, 0);
                }
                return I3.Unit.a;
            }
            case 14:
                return renderTitleBlock(obj, obj2);
            case 15:
                return renderPeerList(obj, obj2);
            // Kind 16 shows a title, then the value from payload in accent text, tappable through
            // a VibrateThenSend built from the h1.f0_2 in extra and that value, then a note line.
            case 16: {
                v0.o_2 composer = (v0.o_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    String title = app.util4.L_2.u(2131756180, composer);
                    float f = com.dalvitor.pyblock.ui.blake.BlakeTheme.textScale;
                    p1.H_2 titleStyle = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(11.0f, u1.z_2.G);
                    BlakeTextStyles.styledText(title, null, com.dalvitor.pyblock.ui.blake.BlakeTheme.positive, 0L, null, null, null, z.c_2.B(1), null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 12582912, 0, 65402);
                    p1.H_2 valueStyle = com.dalvitor.pyblock.ui.blake.BlakeTheme.textStyle(8.0f, u1.z_2.C);
                    long accent = com.dalvitor.pyblock.ui.blake.BlakeTheme.accent;
                    H0.l_2 modifier = H0.l_2.a;
                    h1.f0_2 handler = (h1.f0_2) extra;
                    boolean handlerChanged = composer.h(handler);
                    String value = (String) payload;
                    // The click action is rebuilt when composer.h reports the handler changed or
                    // composer.f reports the value changed.
                    boolean changed = handlerChanged | composer.f(value);
                    Object onClick = composer.L();
                    if (changed || onClick == v0.l_2.a) {
                        onClick = new com.dalvitor.pyblock.ui.blake.VibrateThenSend(handler, value, 1);
                        composer.g0(onClick);
                    }
                    BlakeTextStyles.styledText(value, I4.d_2.p(modifier, (W3.a_2) onClick), accent, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, valueStyle, composer, 0, 3120, 55288);
                    BlakeTextKt.note(app.util4.L_2.u(2131756179, composer), 0L, composer, 0, 2);
                }
                return I3.Unit.a;
            }
            case 17:
                return renderCloseButton(obj, obj2);
            case 18:
                return renderSeatSummary(obj, obj2);
            case 19:
                return renderTermsSummary(obj, obj2);
            case 20:
                return renderMixHeader(obj, obj2);
            case 21:
                return renderMeshStats(obj, obj2);
            case 22:
                return renderEntryList(obj, obj2);
            case 23:
                return renderNodeDetails(obj, obj2);
            case 24:
                return compressBitmap(obj, obj2);
            // This branch runs for every kind outside 0 to 24. obj is the group id and obj2 the
            // GroupLine just received.
            default: {
                // Fallback group notification; only posted while the groups debug preference is on.
                Context context = (Context) payload;
                GroupEngine groupEngine = (GroupEngine) extra;
                String gid = (String) obj;
                GroupLine line = (GroupLine) obj2;
                X3.Intrinsics.f("gid", gid);
                X3.Intrinsics.f("line", line);
                Object debugOn;
                // A failure while reading the preference is turned into a value through
                // PyblockUtils.toFailure. The check below maps it to FALSE, so an unreadable
                // preference means no notification.
                try {
                    debugOn = context.getSharedPreferences("pyblock_groups_debug", 0).getBoolean("on", false);
                } catch (Throwable e) {
                    debugOn = PyblockUtils.toFailure(e);
                }
                Boolean fallback = Boolean.FALSE;
                if ((Boolean) (debugOn instanceof I3.m_2 ? fallback : debugOn)) {
                    SpaceRegistry spaceRegistry = SpaceRegistry.instance;
                    // Nothing is posted while SpaceRegistry.isOpen() returns true.
                    if (!SpaceRegistry.isOpen()) {
                        boolean pushRunning = DmPushService.running;
                        // Because of its final "&& !DmPushService.running" term, the combined
                        // condition holds only when DmPushService.running is false. The sync token
                        // comparison never changes the outcome, and pushRunning is not read.
                        if ((!DmPushService.running || !X3.Intrinsics.a(GroupSyncManager.syncToken, gid)) && !DmPushService.running) {
                            // With no thread for this gid, the result is Notify(false, false) and
                            // nothing rings.
                            GroupThread groupThread = (GroupThread) groupEngine.threads.get(gid);
                            Notify notify;
                            if (groupThread == null) {
                                notify = new Notify(false, false);
                            } else {
                                x4.r_2 json = GroupProtocol.JSON;
                                Roster state = groupEngine.stateOf(gid);
                                // A missing roster counts as 0 members.
                                int memberCount = state != null ? state.members.size() : 0;
                                Boolean muted = groupThread.getMuted();
                                List<String> mentions = line.getMentions();
                                String me = groupEngine.selfIdentity();
                                boolean previews = groupThread.getPreviews();
                                X3.Intrinsics.f("mentions", mentions);
                                X3.Intrinsics.f("me", me);
                                // An explicit mute value wins. Without one, groups of more than 20
                                // members count as muted. Being mentioned overrides both: 25
                                // members, no mute value and no mention stays silent, while the
                                // same group with a mention of selfIdentity rings, with previews
                                // set from the thread.
                                if ((muted != null ? muted.booleanValue() : memberCount > 20) && !mentions.contains(me)) {
                                    notify = new Notify(false, false);
                                } else {
                                    notify = new Notify(true, previews);
                                }
                            }
                            if (notify.ring) {
                                GroupThread groupThread2 = (GroupThread) groupEngine.threads.get(gid);
                                String name;
                                if (groupThread2 != null) {
                                    name = groupThread2.getName();
                                } else {
                                    name = null;
                                }
                                // A missing name becomes the empty string, which sends the text to
                                // the generic resource in the else branch below.
                                if (name == null) {
                                    name = "";
                                }
                                String text;
                                // With previews on and a name present, the text names both sender
                                // and group when the sender resolves, or only the group when it
                                // does not. With previews off or no name, a generic string is
                                // used.
                                if (notify.names && name.length() > 0) {
                                    MeshPublisher session = com.dalvitor.pyblock.data.mesh.MeshRuntime.groupSession;
                                    String sender;
                                    if (session != null) {
                                        String from = line.getFrom();
                                        X3.Intrinsics.f("pubkey", from);
                                        ChatViewModel chatViewModel = session.service;
                                        Object senderResult;
                                        try {
                                            senderResult = chatViewModel.displayName(from);
                                        } catch (Throwable e) {
                                            senderResult = PyblockUtils.toFailure(e);
                                        }
                                        // The sender is null when there is no groupSession, or
                                        // when displayName throws and the failure is mapped to
                                        // null.
                                        sender = (String) (senderResult instanceof I3.m_2 ? null : senderResult);
                                    } else {
                                        sender = null;
                                    }
                                    if (sender != null) {
                                        text = context.getString(2131756787, sender, name);
                                    } else {
                                        text = context.getString(2131756789, name);
                                    }
                                } else {
                                    text = context.getString(2131756788);
                                }
                                X3.Intrinsics.c(text);
                                // The tag is "pyblock.group." joined with X0(8, gid), so
                                // notifications for the same gid share one tag.
                                String tag = "pyblock.group.".concat(f4.StringsKt.X0(8, gid));
                                X3.Intrinsics.f("tag", tag);
                                // Channels are created before the builder targets the
                                // "pyblock.chat" channel.
                                PushNotifier.createChannels(context);
                                // The activity intent carries the boolean extra
                                // "pyblock_open_chat" so MainActivity can tell a tap on this
                                // notification apart.
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.addFlags(872415232);
                                intent.putExtra("pyblock_open_chat", true);
                                PendingIntent activity = PendingIntent.getActivity(context, 3, intent, 201326592);
                                // The builder fields set here are the icon, a fixed title, the
                                // text, the tap intent, flag 16 through c, the category "msg", and
                                // the h, r and s fields. a() builds the Notification from them.
                                I1.g_2 builder = new I1.g_2(context, "pyblock.chat");
                                builder.x_2.icon = 2131558400;
                                builder.e = I1.g_2.b("PyBL\u00d8CK \u16d2");
                                builder.f = I1.g_2.b(text);
                                builder.g = activity;
                                builder.c(16);
                                builder.p = "msg";
                                builder.h = 1;
                                builder.r = 0;
                                builder.s = PushNotifier.buildServiceNotification(context, "pyblock.chat");
                                Notification notification = builder.a();
                                X3.Intrinsics.e("build(...)", notification);
                                // Errors while posting are passed to PyblockUtils.toFailure and
                                // not rethrown, so the caller of f always receives I3.Unit.a.
                                try {
                                    new I1.C_2(context).b(tag, 20557, notification);
                                } catch (Throwable e) {
                                    PyblockUtils.toFailure(e);
                                }
                            }
                        }
                    }
                }
                return I3.Unit.a;
            }
        }
    }

    /** The send wizard's amount unit (SendDialogContent): the amount in sats, the unit's, the all flag's and the amount text's states. */
    public static final class AmountUnit implements W3.c_2 {
        /**
         * The amount in sats that g writes into amountTextState. A value of zero or less makes the
         * text empty.
         */
        public final long amountMax;
        public final v0.U_2 paymentState;
        public final v0.U_2 allState;
        public final v0.U_2 amountTextState;

        public AmountUnit(long amountMax, v0.U_2 paymentState, v0.U_2 allState, v0.U_2 amountTextState) {
            this.amountMax = amountMax;
            this.paymentState = paymentState;
            this.allState = allState;
            this.amountTextState = amountTextState;
        }

        /** Another unit picked: the amount so far is written in it. */
        @Override
        public final Object g(Object unit) {
            // Selecting a unit clears the all flag and writes the amount in the new unit. For
            // example, 150000 shows "150000" when inSats is true, and "0.0015" otherwise (the
            // point moved left 8 places, then trailing zeros stripped).
            boolean inSats = ((com.dalvitor.pyblock.ui.blake.ResultState) unit).inSats;
            paymentState.setValue(unit);
            allState.setValue(Boolean.FALSE);
            amountTextState.setValue(amountMax <= 0 ? "" : inSats ? String.valueOf(amountMax)
                    : java.math.BigDecimal.valueOf(amountMax).movePointLeft(8).stripTrailingZeros().toPlainString());
            // Returns I3.B_2.a rather than I3.Unit.a, unlike the branches of f.
            return I3.B_2.a;
        }
    }
}
