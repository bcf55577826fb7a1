package app.actions;

import app.group.GroupInfo;
import app.group.GroupJoinRow;
import app.group.GroupSnapshot;

import com.dalvitor.pyblock.R;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;

import java.util.List;

/**
 * The group joins section's rows (GroupLineRenderer.renderRows, kind 0): one line per join, the
 * joiner's name (through nameOf) and the group's title; the first three until expanded, then "Show all".
 */
public final class BlindedItem implements W3.e {
    public final List rows;
    public final GroupSnapshot snap;
    public final W3.c_2 nameOf;
    public final v0.U_2 expanded;
    public final int kind;

    public BlindedItem(List rows, GroupSnapshot snap, W3.c_2 nameOf, v0.U_2 expanded, int kind) {
        this.rows = rows;
        this.snap = snap;
        this.nameOf = nameOf;
        this.expanded = expanded;
        this.kind = kind;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
            return I3.B_2.a;
        }
        boolean all = Boolean.TRUE.equals(this.expanded.getValue());
        int shown = all ? this.rows.size() : Math.min(3, this.rows.size());
        for (int i = 0; i < shown; i++) {
            GroupJoinRow row = (GroupJoinRow) this.rows.get(i);
            GroupInfo info = this.snap != null ? (GroupInfo) this.snap.info.get(row.gid) : null;
            String who = String.valueOf(this.nameOf.g(row.identity));
            SettingsDialogs.showSettingsEntry(info != null ? who + " \u2192 " + info.title : who, composer, 0);
        }
        if (shown < this.rows.size()) {
            v0.U_2 state = this.expanded;
            BlakeTextKt.ActionRow(R.string.show_all, (kotlin.jvm.functions.Function0) () -> {
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }, H0.l_2.a, composer, 0);
        }
        return I3.B_2.a;
    }
}
