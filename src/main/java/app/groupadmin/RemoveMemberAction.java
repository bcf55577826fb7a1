package app.groupadmin;

import app.group.Member;

/**
 * A member row's remove button: names the member in the state the group screen's remove
 * confirmation reads (the dialog shows while it holds a member id).
 */
public final class RemoveMemberAction implements W3.a_2 {
    public final Member member;
    public final int kind;
    public final v0.U_2 state;

    public RemoveMemberAction(Member member, int kind, v0.U_2 state) {
        this.member = member;
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object a() {
        state.setValue(member.id);
        return I3.B_2.a;
    }
}
