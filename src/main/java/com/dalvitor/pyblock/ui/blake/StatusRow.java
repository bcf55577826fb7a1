package com.dalvitor.pyblock.ui.blake;

/** BlakeMessageContent.renderMessage's tap on a message row: a failed message is sent again, unless sending is restricted. */
public final class StatusRow implements W3.a_2 {
    public final boolean failed;
    public final boolean restricted;
    public final W3.a_2 onResend;

    public StatusRow(boolean failed, boolean restricted, W3.a_2 onResend) {
        this.failed = failed;
        this.restricted = restricted;
        this.onResend = onResend;
    }

    @Override
    public final Object a() {
        if (this.failed && !this.restricted) {
            this.onResend.a();
        }
        return I3.B_2.a;
    }
}
