/*
 * Two-argument function with two uses picked by kind. Kind 0 takes a list of RumorPacket, drops
 * every element whose rumorId equals name, and passes the rest, plus a new RumorPacket built from
 * the five constructor values, to J3.m_2.Q0. Kind 1 is a Compose body that lists group invite
 * links as bordered cards with status badges and an expiry line. For active links it adds copy and
 * revoke buttons, and it ends with a create button. In kind 1 the dateFormat, name and bytes
 * fields hold the state holders handed to the copy, revoke and create actions.
 */
package app.dm;

import com.dalvitor.pyblock.ui.blake.BlakeBoxShape;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.WalletScreensKt;

import app.actions.GroupLineRenderer;
import app.actions.StateSetterTask;
import app.actions.VibrateAndSetLambda;
import app.group.GroupLinkRow;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class ItemLambda implements W3.e {
    public final int kind;
    public final Object items;
    public final long timestamp;
    public final Object dateFormat;
    public final Object name;
    public final Object bytes;

    /**
     * Kind 0 stores the five values in the same order they are later passed back to the
     * RumorPacket constructor.
     */
    public ItemLambda(long timestamp, String items, String dateFormat, String name, byte[] bytes) {
        this.kind = 0;
        this.items = items;
        this.dateFormat = dateFormat;
        this.name = name;
        this.timestamp = timestamp;
        this.bytes = bytes;
    }

    /**
     * Kind 1 keeps the GroupLinkRow list, the time the links are checked against, and the state
     * holders for the copy, revoke and create actions, in that order.
     */
    public ItemLambda(List items, long timestamp, v0.U_2 dateFormat, v0.U_2 name, v0.U_2 bytes) {
        kind = 1;
        this.items = items;
        this.timestamp = timestamp;
        this.dateFormat = dateFormat;
        this.name = name;
        this.bytes = bytes;
    }

    @Override
    public final Object f(Object flags, Object args) {
        switch (this.kind) {
            case 0:
                String str = (String) flags;
                List list = (List) args;
                X3.j_2.f("<unused var>", str);
                // A null list is replaced by J3.u_2.b, so the loop keeps nothing and only the new
                // packet goes on to Q0.
                Iterable source = list == null ? J3.u_2.b : list;
                ArrayList kept = new ArrayList<>();
                for (Object element : source) {
                    // Every packet whose rumorId equals name is dropped; packets with any other id
                    // are kept in their original order.
                    if (!X3.j_2.a(((RumorPacket) element).rumorId, (String) name)) {
                        kept.add(element);
                    }
                }
                return J3.m_2.Q0(kept, new RumorPacket(
                        timestamp, (String) items, (String) dateFormat,
                        (String) name,
                        (byte[]) bytes));
            default:
                break;
        }
        v0.o_2 composer = (v0.o_2) flags;
        int changedFlags = ((Integer) args).intValue();
        // When the two low bits of changedFlags equal 2 and composer.C() holds, composer.Q() is
        // called and the body returns without emitting anything.
        if ((changedFlags & 3) == 2 && composer.C()) {
            composer.Q();

            return I3.B_2.a;
        }

        String header = app.util4.L_2.u(2131756760, composer);
        float spacing = BlakeTheme.spacing;
        p1.H_2 headerStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
        BlakeTextStyles.styledText(header, null, BlakeTheme.textMuted, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null,
                headerStyle, composer, 0, 0, 65530);
        // This W call pairs with the composer.p(false) after the loop, so any code added between
        // must keep its own W and p calls balanced.
        composer.W(1341608677);
        Iterator iterator = ((List) items).iterator();
        // Stored values read with composer.L() are compared by identity with this sentinel to
        // decide whether an action still has to be built.
        v0.O_2 empty = v0.l_2.a;
        while (iterator.hasNext()) {
            GroupLinkRow link = (GroupLinkRow) iterator.next();
            // A link is inactive when it is revoked, expired (timestamp >= expires) or used up.
            // For example, uses 5 with maxUses 5 is inactive even before expiry. Inactive links
            // get muted uses text and no buttons.
            boolean inactive = link.revoked || timestamp >= link.expires || link.uses >= link.maxUses;
            H0.l_2 modifierCompanion = H0.l_2.a;
            H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F);
            float rowSpacing = BlakeTheme.spacing;
            H0.o_2 bordered = I4.d_2.l(fullWidth, 1, BlakeTheme.border, BlakeBoxShape.instance);
            float gap = 8;
            H0.o_2 cardModifier = androidx.compose.foundation.layout.a_2.g(bordered, gap);

            // Card column
            b0.x column = b0.v_2.a(b0.j_2.g(4), H0.b_2.L, composer, 6);
            int columnKey = composer.P;
            v0.f0_2 columnLocals = composer.m();
            H0.o_2 columnModifier = H0.a_2.d(cardModifier, composer);
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            g1.h_2 setMeasurePolicy = g1.j_2.f;
            v0.d_2.X(setMeasurePolicy, column, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, columnLocals, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), columnKey)) {
                A.n_2.u(columnKey, composer, columnKey, setKeyHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, columnModifier, composer);

            // Uses and status row
            b0.n0 row = b0.m0.b(b0.j_2.g(6), H0.b_2.I, composer, 54);
            int rowKey = composer.P;
            v0.f0_2 rowLocals = composer.m();
            H0.o_2 rowModifier = H0.a_2.d(modifierCompanion, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, row, composer);
            v0.d_2.X(setLocals, rowLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), rowKey)) {
                A.n_2.u(rowKey, composer, rowKey, setKeyHash);
            }
            v0.d_2.X(setModifier, rowModifier, composer);
            String usesText = app.util4.L_2.v(2131756756, new Object[]{link.uses, link.maxUses}, composer);
            p1.H_2 usesStyle = BlakeTheme.textStyle(10.0F, u1.z_2.G);
            BlakeTextStyles.styledText(usesText, null, inactive ? BlakeTheme.textMuted : BlakeTheme.textPrimary,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, usesStyle, composer, 0, 0, 65530);
            // Only one status badge is shown, chosen in the order revoked, expired, used up, then
            // auto or active. A revoked link that has also expired shows the revoked badge.
            if (link.revoked) {
                composer.W(414432902);
                GroupLineRenderer.wrapComposable(BlakeTheme.danger, app.util4.L_2.u(2131756752, composer)).f(composer, 0);
                composer.p(false);
            } else if (timestamp >= link.expires) {
                composer.W(414436324);
                GroupLineRenderer.wrapComposable(BlakeTheme.warning, app.util4.L_2.u(2131756747, composer)).f(composer, 0);
                composer.p(false);
            } else if (link.uses >= link.maxUses) {
                composer.W(414439780);
                GroupLineRenderer.wrapComposable(BlakeTheme.warning, app.util4.L_2.u(2131756755, composer)).f(composer, 0);
                composer.p(false);
            } else {
                composer.W(414442862);
                GroupLineRenderer.wrapComposable(link.auto ? BlakeTheme.warning : BlakeTheme.accent,
                        app.util4.L_2.u(link.auto ? 2131756743 : 2131756744, composer)).f(composer, 0);
                composer.p(false);
            }
            // Both branches call W, so the shared p(false) below pairs with either one; the
            // waiting badge appears only when waiting > 0.
            if (link.waiting > 0) {
                composer.W(414450061);
                GroupLineRenderer.wrapComposable(BlakeTheme.info,
                        app.util4.L_2.v(2131756758, new Object[]{link.waiting}, composer)).f(composer, 0);
            } else {
                composer.W(-36883686);
            }
            composer.p(false);
            composer.p(true);
            String expiresText = app.util4.L_2.v(2131756757,
                    new Object[]{DateFormat.getDateTimeInstance(2, 3).format(new Date(1000 * link.expires))}, composer);
            p1.H_2 expiresStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
            BlakeTextStyles.styledText(expiresText, null, BlakeTheme.textMuted, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, expiresStyle, composer, 0, 0, 65530);
            if (!inactive) {
                composer.W(807677519);

                // Copy and revoke buttons
                b0.n0 buttonRow = b0.m0.b(b0.j_2.g(gap), H0.b_2.H, composer, 6);
                int buttonRowKey = composer.P;
                v0.f0_2 buttonRowLocals = composer.m();
                H0.o_2 buttonRowModifier = H0.a_2.d(modifierCompanion, composer);
                composer.a0();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.j0();
                }
                v0.d_2.X(setMeasurePolicy, buttonRow, composer);
                v0.d_2.X(setLocals, buttonRowLocals, composer);
                if (composer.O || !X3.j_2.a(composer.L(), buttonRowKey)) {
                    A.n_2.u(buttonRowKey, composer, buttonRowKey, setKeyHash);
                }
                v0.d_2.X(setModifier, buttonRowModifier, composer);

                H0.o_2 copyWeight = b0.o0.a(modifierCompanion, 1.0F);
                H0.g_2 topStart = H0.b_2.b;
                e1.E_2 copyBox = b0.o_2.e(topStart, false);
                int copyKey = composer.P;
                v0.f0_2 copyLocals = composer.m();
                H0.o_2 copyModifier = H0.a_2.d(copyWeight, composer);
                composer.a0();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.j0();
                }
                v0.d_2.X(setMeasurePolicy, copyBox, composer);
                v0.d_2.X(setLocals, copyLocals, composer);
                if (composer.O || !X3.j_2.a(composer.L(), copyKey)) {
                    A.n_2.u(copyKey, composer, copyKey, setKeyHash);
                }
                v0.d_2.X(setModifier, copyModifier, composer);
                String copyLabel = app.util4.L_2.u(2131756754, composer);
                long copyColor = BlakeTheme.info;
                // The copy action is rebuilt and stored with composer.g0 only when
                // composer.f(link) reports a change or nothing is stored yet, so recompositions
                // with the same link reuse it.
                boolean copyChanged = composer.f(link);
                Object copyAction = composer.L();
                if (copyChanged || copyAction == empty) {
                    // VibrateAndSetLambda gets mode 0 and the holder stored in dateFormat here;
                    // the revoke button below uses mode 1 and the holder in name.
                    v0.U_2 copyState = (v0.U_2) this.dateFormat;
                    copyAction = new VibrateAndSetLambda(link, copyState, 0);
                    composer.g0(copyAction);
                }
                WalletScreensKt.ActionButton(copyLabel, copyColor, false, (W3.a_2) copyAction, composer, 0, 4);
                composer.p(true);

                // Both boxes get b0.o0.a with 1.0F on the same base modifier, so the copy and
                // revoke boxes are set up the same way within the row.
                H0.o_2 revokeWeight = b0.o0.a(modifierCompanion, 1.0F);
                e1.E_2 revokeBox = b0.o_2.e(topStart, false);
                int revokeKey = composer.P;
                v0.f0_2 revokeLocals = composer.m();
                H0.o_2 revokeModifier = H0.a_2.d(revokeWeight, composer);
                composer.a0();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.j0();
                }
                v0.d_2.X(setMeasurePolicy, revokeBox, composer);
                v0.d_2.X(setLocals, revokeLocals, composer);
                if (composer.O || !X3.j_2.a(composer.L(), revokeKey)) {
                    A.n_2.u(revokeKey, composer, revokeKey, setKeyHash);
                }
                v0.d_2.X(setModifier, revokeModifier, composer);
                String revokeLabel = app.util4.L_2.u(2131756749, composer);
                long revokeColor = BlakeTheme.danger;
                boolean revokeChanged = composer.f(link);
                Object revokeAction = composer.L();
                if (revokeChanged || revokeAction == empty) {
                    v0.U_2 revokeState = (v0.U_2) this.name;
                    revokeAction = new VibrateAndSetLambda(link, revokeState, 1);
                    composer.g0(revokeAction);
                }
                WalletScreensKt.ActionButton(revokeLabel, revokeColor, false, (W3.a_2) revokeAction, composer, 0, 4);
                org.pelrador.a_2.j(composer, true, true, false);
            } else {
                // Inactive links get an empty W and p pair in place of the button row.
                composer.W(-731451842);
                composer.p(false);
            }
            composer.p(true);
        }
        composer.p(false);
        String createLabel = app.util4.L_2.u(2131756748, composer);
        long createColor = BlakeTheme.accent;
        Object createAction = composer.L();
        // The create action does not depend on any link, so it is built once, when nothing is
        // stored, with StateSetterTask mode 3 and the holder in bytes.
        if (createAction == empty) {
            v0.U_2 createState = (v0.U_2) this.bytes;
            createAction = new StateSetterTask(3, createState);
            composer.g0(createAction);
        }
        // 3072 is passed as the flags argument here, while both per-link buttons pass 0.
        WalletScreensKt.ActionButton(createLabel, createColor, false, (W3.a_2) createAction, composer, 3072, 4);
        return I3.B_2.a;
    }
}
