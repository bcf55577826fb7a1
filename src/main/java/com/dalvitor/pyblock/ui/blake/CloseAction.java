/*
 * Holds a ChannelInfo request and a force flag in final fields. Two instances are equal when
 * X3.j_2.a accepts both requests and their force flags match, and hashCode and toString use the
 * same two fields.
 */
package com.dalvitor.pyblock.ui.blake;

import app.norravio.ChannelInfo;

public final class CloseAction extends UiEventBase {
    public final boolean force;
    public final ChannelInfo request;

    public CloseAction(ChannelInfo channelInfo, boolean force) {
        X3.j_2.f("c", channelInfo);
        this.request = channelInfo;
        this.force = force;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloseAction)) {
            return false;
        }
        CloseAction closeAction = (CloseAction) obj;
        if (!X3.j_2.a(this.request, closeAction.request)) {
            return false;
        }
        return this.force == closeAction.force;
    }

    @Override
    public final int hashCode() {
        // Example: a request hash of 10 with force true gives 10 * 31 + 1231 = 1541, since
        // Boolean.hashCode returns 1231 for true and 1237 for false.
        return Boolean.hashCode(this.force) + (this.request.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Close(c=" + this.request + ", force=" + this.force + ")";
    }
}
