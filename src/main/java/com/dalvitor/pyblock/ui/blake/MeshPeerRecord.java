/*
 * Renders one of two composable bodies, chosen by kind, through the four-argument k. For kind 0, k
 * draws the private mesh message at the given list index as a bubble whose status text and color
 * follow its delivery state. For the sender's own messages it then adds an optional held, carried
 * or failed line, and the failed line carries a clickable action built from the peer id and the
 * item. Any other kind resolves a back-stack entry, optionally against a list held in peerId, and
 * renders it with items. What each field holds depends entirely on kind, so every instance must be
 * built with the argument types its kind casts to.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.mesh.DeliveryState;
import com.dalvitor.pyblock.data.mesh.MeshMessage;
import com.dalvitor.pyblock.data.mesh.MeshOutbox;
import com.dalvitor.pyblock.data.mesh.PrivateItem;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import app.task.BackgroundAction;

public final class MeshPeerRecord extends X3.k_2 implements W3.g_2 {
    public final int kind;
    public final Object items;
    public final v0.U_2 outbox;
    public final Object peerId;

    /**
     * The field types depend on `kind`. For kind 0, `items` is a List of PrivateItem, `outbox`
     * holds a List of MeshOutbox.Entry and `peerId` is a String. Otherwise `outbox` holds a
     * Boolean, `peerId` is a state holding a list and `items` is cast to E0.k_2.
     */
    public MeshPeerRecord(int kind, Object items, Object peerId, v0.U_2 outbox) {
        super(4);
        this.kind = kind;
        this.items = items;
        this.outbox = outbox;
        this.peerId = peerId;
    }

    @Override
    public final Object k(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0: {
                c0.c_2 itemScope = (c0.c_2) obj;
                int index = ((Number) obj2).intValue();
                v0.o_2 composer = (v0.o_2) obj3;
                int dirty = ((Number) obj4).intValue();
                // Bits 2 and 4 (mask 6) describe itemScope; when the caller left both clear,
                // composer.f decides: 4 when it returns true, otherwise 2.
                if ((dirty & 6) == 0) {
                    dirty |= composer.f(itemScope) ? 4 : 2;
                }
                // The same scheme for index uses bits 16 and 32 (mask 48), decided by composer.d.
                if ((dirty & 48) == 0) {
                    dirty |= composer.d(index) ? 32 : 16;
                }
                // The body is skipped only when the masked bits equal 146 (2 | 16 | 128) and
                // composer.C() returns true. For example, dirty 18 gives 18 & 147 = 18, which is
                // not 146, so the body runs.
                if ((dirty & 147) != 146 || !composer.C()) {
                    // items must be a List of PrivateItem for this kind, and index must lie within
                    // it, or List.get throws.
                    PrivateItem privateItem = (PrivateItem) ((List) this.items).get(index);
                    composer.W(-1654759187);
                    MeshMessage meshMessage = privateItem.message;
                    DeliveryState deliveryState = privateItem.delivery;
                    // status carries the text in b and an O0.v_2 color in n; messages from others
                    // get a null text with gray.
                    I3.k_2 status;
                    if (!meshMessage.mine) {
                        composer.W(-1438853150);
                        composer.p(false);
                        status = new I3.k_2(null, new O0.v_2(AppTheme.colorGray));
                    } else {
                        composer.W(-1438852342);
                        // Ordinals 0 to 6 each pick a string resource and a color, with a single
                        // check mark before the text for ordinal 1 and a double one for ordinals 2
                        // and 3. Any other ordinal reaches the default branch, which throws.
                        switch (deliveryState.ordinal()) {
                            case 0:
                                composer.W(1792149612);
                                status = BlakeHelpers.createWithFlag2(app.util4.L_2.u(2131757387, composer), new O0.v_2(AppTheme.colorGray), composer, false);
                                break;
                            case 1:
                                composer.W(1792152176);
                                status = BlakeHelpers.createWithFlag2(s.t_2.d("✓ ", app.util4.L_2.u(2131757388, composer)), new O0.v_2(AppTheme.colorGray), composer, false);
                                break;
                            case 2:
                                composer.W(1792155030);
                                status = BlakeHelpers.createWithFlag2(s.t_2.d("✓✓ ", app.util4.L_2.u(2131757385, composer)), new O0.v_2(AppTheme.colorOrange), composer, false);
                                break;
                            case 3:
                                composer.W(1792157902);
                                status = BlakeHelpers.createWithFlag2(s.t_2.d("✓✓ ", app.util4.L_2.u(2131757386, composer)), new O0.v_2(AppTheme.colorBlue), composer, false);
                                break;
                            case 4:
                                composer.W(1792160589);
                                status = BlakeHelpers.createWithFlag2(app.util4.L_2.u(2131757693, composer), new O0.v_2(AppTheme.colorLightGray), composer, false);
                                break;
                            case 5:
                                composer.W(1792163241);
                                status = BlakeHelpers.createWithFlag2(app.util4.L_2.u(2131757719, composer), new O0.v_2(AppTheme.colorCyan), composer, false);
                                break;
                            case 6:
                                composer.W(1792168011);
                                status = BlakeHelpers.createWithFlag2(app.util4.L_2.u(2131757458, composer), new O0.v_2(AppTheme.colorOrange), composer, false);
                                break;
                            default:
                                throw Y4.a_2.f(1792148948, composer, false);
                        }
                        composer.p(false);
                    }
                    // For messages from others statusText is null here, and messageBubble receives
                    // it as is.
                    String statusText = (String) status.b;
                    long statusColor = ((O0.v_2) status.n).a;
                    MeshScreens.messageBubble(meshMessage, statusText, statusColor, false, false, false, null, null, composer, 0, 248);
                    H0.l_2 modifierCompanion = H0.l_2.a;
                    // The held line appears only for own messages in QUEUED state, full width, in
                    // cyan, with a style of size 8.
                    if (meshMessage.mine && deliveryState == DeliveryState.QUEUED) {
                        composer.W(-1654570336);
                        String heldText = app.util4.L_2.u(2131757417, composer);
                        p1.H_2 heldStyle = AppTheme.createTextStyle(8.0f, u1.z_2.C);
                        long heldColor = AppTheme.colorCyan;
                        BlakeTextStyles.bodyText(heldText, androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), heldColor, 0L, null, null, null, 0L, null, new A1.g_2(6), 0L, 0, false, 0, 0, null, heldStyle, composer, 48, 0, 65016);
                        composer.p(false);
                    } else {
                        // The empty branch still makes its own W and p(false) calls with a
                        // distinct key, so this position has a call pair on either path.
                        composer.W(-1654398317);
                        composer.p(false);
                    }
                    if (meshMessage.mine && deliveryState == DeliveryState.CARRIED) {
                        composer.W(-1654177194);
                        Object found = null;
                        // This is a linear search for the first outbox entry whose getId satisfies
                        // X3.j_2.a against the message id. outbox must hold a List of
                        // MeshOutbox.Entry here.
                        Iterator it = ((List) this.outbox.getValue()).iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            if (X3.j_2.a(((MeshOutbox.Entry) next).getId(), meshMessage.id)) {
                                found = next;
                                break;
                            }
                        }
                        MeshOutbox.Entry outboxEntry = (MeshOutbox.Entry) found;
                        // A missing entry counts as noFs false, so the label then takes the orange
                        // form with no suffix.
                        boolean noFs = outboxEntry != null ? outboxEntry.getNoFs() : false;
                        String carriedText = app.util4.L_2.u(2131757460, composer);
                        // suffix is a space plus a second string only when noFs holds, and an
                        // empty string otherwise; A.n_2.k combines it with carriedText to form the
                        // label.
                        String suffix;
                        if (noFs) {
                            composer.W(-1438828234);
                            suffix = " " + app.util4.L_2.u(2131757459, composer);
                            composer.p(false);
                        } else {
                            composer.W(-1653958801);
                            composer.p(false);
                            suffix = "";
                        }
                        String carriedLabel = A.n_2.k(carriedText, suffix);
                        p1.H_2 carriedStyle = AppTheme.createTextStyle(8.0f, u1.z_2.C);
                        long carriedColor;
                        if (noFs) {
                            carriedColor = AppTheme.colorCyan;
                        } else {
                            carriedColor = AppTheme.colorOrange;
                        }
                        BlakeTextStyles.bodyText(carriedLabel, androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), carriedColor, 0L, null, null, null, 0L, null, new A1.g_2(6), 0L, 0, false, 0, 0, null, carriedStyle, composer, 48, 0, 65016);
                        composer.p(false);
                    } else {
                        composer.W(-1653780301);
                        composer.p(false);
                    }
                    if (meshMessage.mine && deliveryState == DeliveryState.FAILED) {
                        composer.W(-1438814892);
                        // The failed branch builds a full-width row node by hand: a policy from
                        // b0.m0.b, the compound key and local map read before the node is created,
                        // and a modifier passed through H0.a_2.d with the composer.
                        H0.o_2 rowModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f);
                        b0.n0 rowPolicy = b0.m0.b(b0.j_2.b, H0.b_2.H, composer, 6);
                        int compoundKey = composer.P;
                        v0.f0_2 localMap = composer.m();
                        H0.o_2 materialized = H0.a_2.d(rowModifier, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 nodeFactory = g1.j_2.b;
                        composer.a0();
                        // When composer.O is set, the node comes from nodeFactory through l;
                        // otherwise j0 is called instead. The v0.d_2.X calls that follow pair the
                        // policy, local map and modifier with g1.j_2 fields.
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, rowPolicy, composer);
                        v0.d_2.X(g1.j_2.e, localMap, composer);
                        g1.h_2 setCompoundKey = g1.j_2.g;
                        // The compound key goes through A.n_2.u only when composer.O is set or the
                        // value from composer.L() does not satisfy X3.j_2.a against it.
                        if (composer.O || !X3.j_2.a(composer.L(), compoundKey)) {
                            A.n_2.u(compoundKey, composer, compoundKey, setCompoundKey);
                        }
                        v0.d_2.X(g1.j_2.d, materialized, composer);
                        String failedText = app.util4.L_2.u(2131757734, composer);
                        p1.H_2 failedStyle = AppTheme.createTextStyle(9.0f, u1.z_2.G);
                        long failedColor = AppTheme.colorAmber;
                        H0.o_2 bordered = I4.d_2.l(modifierCompanion, 1, O0.v_2.b(failedColor, 0.6f), AppTheme.defaultStyle);
                        // The same resource serves as the visible text and as the click label
                        // given to I4.d_2.q; a_2.h then receives the result with 10 and 6.
                        String clickLabel = app.util4.L_2.u(2131757734, composer);
                        String peer = (String) this.peerId;
                        // The action is cached in a composer slot. A new BackgroundAction(peer, 5,
                        // privateItem) is built and stored with g0 only when composer.f returns
                        // true for peer or item, or when the slot holds v0.l_2.a. Using | instead
                        // of || makes both f calls run every time.
                        boolean changed = composer.f(peer) | composer.f(privateItem);
                        Object action = composer.L();
                        if (changed || action == v0.l_2.a) {
                            action = new BackgroundAction(peer, 5, privateItem);
                            composer.g0(action);
                        }
                        ChatComponents.labelText(failedText, failedStyle, failedColor, androidx.compose.foundation.layout.a_2.h(I4.d_2.q(bordered, clickLabel, null, (W3.a_2) action), 10, 6), 0L, null, 0.0f, composer, 0, 112);
                        // p(true) pairs with the a0 call made before the node, and p(false) with
                        // this branch's W.
                        composer.p(true);
                        composer.p(false);
                    } else {
                        composer.W(-1653030349);
                        composer.p(false);
                    }
                    // This matches the W call made right after the item lookup at the top of the
                    // body.
                    composer.p(false);
                } else {
                    // Reached only when the skip test at the top of this case holds.
                    composer.Q();
                }
                return I3.B_2.a;
            }
            default: {
                V.j_2 contentScope = (V.j_2) obj;
                i2.i_2 backStackEntry = (i2.i_2) obj2;
                v0.o_2 composer = (v0.o_2) obj3;
                ((Number) obj4).intValue();
                if (!((Boolean) this.outbox.getValue()).booleanValue()) {
                    // Fall back to the last matching entry of the list state.
                    Object match = null;
                    List entries = (List) ((v0.O0_2) this.peerId).getValue();
                    // Iteration starts at entries.size() and walks backwards. With [a, b, c] where
                    // both a and c satisfy X3.j_2.a, c is chosen.
                    ListIterator listIterator = entries.listIterator(entries.size());
                    while (listIterator.hasPrevious()) {
                        Object previous = listIterator.previous();
                        if (X3.j_2.a(backStackEntry, (i2.i_2) previous)) {
                            match = previous;
                            break;
                        }
                    }
                    // With no match the entry becomes null, and nothing is rendered below.
                    backStackEntry = (i2.i_2) match;
                }
                if (backStackEntry != null) {
                    // content wraps the entry and contentScope in an F1.r_2 with tag 10 under key
                    // -1263531443; i2.u_2.E then receives the entry, items cast to E0.k_2, and
                    // that content.
                    D0.e content = D0.j_2.b(-1263531443, new F1.r_2(backStackEntry, 10, contentScope), composer);
                    i2.u_2.E(backStackEntry, (E0.k_2) this.items, content, composer, 384);
                }
                return I3.B_2.a;
            }
        }
    }
}
