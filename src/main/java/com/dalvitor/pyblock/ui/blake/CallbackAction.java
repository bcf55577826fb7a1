package com.dalvitor.pyblock.ui.blake;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * R8's merged click callbacks over one callback (GroupLineRenderer's back, ChatListItem's action,
 * PeerPanel's menu and confirm, MeshCourier's skip, TransferContent's done, BlockDetailContent's
 * close): most kinds run it;
 * kind 2 closes the menu sheet, then runs the picked BlakeAction; kind 16 hands the converted
 * amount, when there is one, to the confirm callback.
 */
public final class CallbackAction implements W3.a_2 {
    public final Object first;
    public final int kind;
    public final Object second;

    public CallbackAction(Object first, int kind) {
        this(first, kind, null);
    }

    public CallbackAction(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 2:
                ((Function0) this.first).invoke();
                ((BlakeAction) this.second).run.a();
                break;
            case 16:
                if (this.first != null) {
                    ((Function1) this.second).invoke(this.first);
                }
                break;
            default:
                ((Function0) this.first).invoke();
                break;
        }
        return I3.B_2.a;
    }
}
