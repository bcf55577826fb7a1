/*
 * Renders one group entry as a composable body: a toggle row for the group, then a tappable row
 * that holds two stacked captions and the group's period label. The second argument's low bits
 * decide whether the whole body is skipped. Each callback is read from the composer's slot with
 * L() and stored with g0. It is rebuilt only when the inputs it is compared on change. The toggle
 * callback captures the title, group, subtitle and checkedState, and the tap callback captures the
 * active flag and expandedState.
 */
package app.actions;

import app.group.GroupInfo;
import app.util4.SharedHelpers;

import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.ChatComponentsKt;

public final class ExpandableItemRow implements W3.e {
    public final GroupInfo item;
    public final boolean dismissible;
    public final String title;
    public final String subtitle;
    public final boolean active;
    public final v0.U_2 checkedState;
    public final v0.U_2 expandedState;
    public ExpandableItemRow(GroupInfo groupInfo, boolean dismissible, String title, String subtitle, boolean active, v0.U_2 checkedState, v0.U_2 expandedState) {
        this.item = groupInfo;
        this.dismissible = dismissible;
        this.title = title;
        this.subtitle = subtitle;
        this.active = active;
        this.checkedState = checkedState;
        this.expandedState = expandedState;
    }
    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // When the changed bits masked with 3 equal 2 and C() allows skipping, only Q() runs and
        // nothing is emitted; any other value, such as 0 or 3, runs the full body.
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            String toggleTitle = SharedHelpers.getString2(2131756665, composer);
            String toggleDescription = SharedHelpers.getString2(2131756667, composer);
            GroupInfo groupInfo = this.item;
            // An archived group gets a disabled toggle; enabled depends on the archived flag
            // alone.
            boolean enabled = !groupInfo.archived;
            String title = this.title;
            // The non-short-circuit | makes every comparison call run on each pass, even after an
            // earlier one has already reported a change.
            boolean titleChanged = composer.f(title) | composer.h(groupInfo);
            String subtitle = this.subtitle;
            boolean inputsChanged = titleChanged | composer.f(subtitle);
            Object toggleAction = composer.L();
            v0.O_2 empty = v0.l_2.a;
            // The cached ActionRunner is kept unless title, group or subtitle changed or the slot
            // holds the empty marker, as on the first pass; checkedState is not compared.
            if (inputsChanged || toggleAction == empty) {
                toggleAction = new ActionRunner(title, groupInfo, subtitle, this.checkedState, 0);
                composer.g0(toggleAction);
            }
            ComposeUtils.toggleRow(toggleTitle, toggleDescription, enabled, this.dismissible, (W3.a_2) toggleAction, composer, 0, 0);
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f);
            boolean active = this.active;
            boolean activeChanged = composer.g(active);
            Object clickAction = composer.L();
            // Only a change in active replaces the FlagSetter, so a new expandedState object alone
            // does not rebuild it.
            if (activeChanged || clickAction == empty) {
                clickAction = new FlagSetter(active, this.expandedState, 0);
                composer.g0(clickAction);
            }
            H0.o_2 rowModifier = androidx.compose.foundation.layout.a_2.i(I4.d_2.p(fillWidth, (W3.a_2) clickAction), 0.0f, 4, 1);
            H0.f_2 verticalAlignment = H0.b_2.I;
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, verticalAlignment, composer, 48);
            int rowHash = composer.P;
            v0.f0_2 rowLocals = composer.m();
            H0.o_2 rowMaterialized = H0.a_2.d(rowModifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            // The row node is created through nodeFactory when O is set and reused through j0
            // otherwise, and then policy, locals, hash and modifier are written in that order; the
            // column repeats the same sequence.
            composer.a0();
            if (composer.O) composer.l(nodeFactory);
            else composer.j0();
            g1.h_2 setPolicy = g1.j_2.f;
            v0.d_2.X(setPolicy, rowPolicy, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, rowLocals, composer);
            g1.h_2 setHash = g1.j_2.g;
            // The hash is written only when O is set or the stored value differs from rowHash.
            if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(rowHash))) {
                A.n_2.u(rowHash, composer, rowHash, setHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, rowMaterialized, composer);
            H0.o_2 columnModifier = b0.o0.a(modifier, 1.0f);
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            int columnHash = composer.P;
            v0.f0_2 columnLocals = composer.m();
            H0.o_2 columnMaterialized = H0.a_2.d(columnModifier, composer);
            composer.a0();
            if (composer.O) composer.l(nodeFactory);
            else composer.j0();
            v0.d_2.X(setPolicy, columnPolicy, composer);
            v0.d_2.X(setLocals, columnLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(columnHash))) {
                A.n_2.u(columnHash, composer, columnHash, setHash);
            }
            v0.d_2.X(setModifier, columnMaterialized, composer);
            String label = SharedHelpers.getString2(2131756867, composer);
            u1.z_2 weight = u1.z_2.G;
            // The first caption is slate while active and gray otherwise, at size 10 and weight G;
            // the second stays gray at size 8.
            BlakeTextStyles.Text(label, null, active ? BlakeTheme.colorSlate : BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, BlakeTheme.createTextStyle(10.0f, weight), composer, 0, 0, 65530);
            String caption = SharedHelpers.getString2(2131756868, composer);
            BlakeTextStyles.Text(caption, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, BlakeTheme.createTextStyle(8.0f, u1.z_2.C), composer, 0, 0, 65530);
            // This p(true) closes the column, so the period label that follows sits beside it
            // inside the row; the second p(true) closes the row.
            composer.p(true);
            String period = ChatComponentsKt.periodLabel(groupInfo.expiresAt, composer);
            // " ›" is appended only when active, so an active entry shows the period followed by
            // the marker and an inactive one shows the period alone.
            BlakeTextKt.Text(A.n_2.k(period, active ? " ›" : ""), BlakeTheme.createTextStyle(9.0f, weight), BlakeTheme.colorAmber, null, 0L, null, 0.0f, composer, 0, 120);
            composer.p(true);
        }
        return I3.B_2.a;
    }
}
