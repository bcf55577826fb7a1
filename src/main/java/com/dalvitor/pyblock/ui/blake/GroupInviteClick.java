package com.dalvitor.pyblock.ui.blake;

/**
 * A mesh group row's click (join request to the group's creator). Only app.actions' MeshScreenContent's
 * never-constructed variant 4 builds it; the request needs the mesh transport, which its arguments don't carry: it does nothing.
 */
public final class GroupInviteClick implements W3.a_2 {
    public GroupInviteClick(boolean isMember, boolean requested, Object store, String pubkey, Object group,
            String firstText, String secondText, String thirdText, v0.U_2 messageState) {
    }

    @Override
    public final Object a() {
        return I3.B_2.a;
    }
}
