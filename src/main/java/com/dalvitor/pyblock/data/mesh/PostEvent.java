/*
 * Value message pairing a request number with an event string: a MeshCodec3 subtype whose equality
 * and hash use both fields and whose toString prints Post(req=..., event=...).
 */
package com.dalvitor.pyblock.data.mesh;

import checks.Checks;

// Post - req: Long, event: String
public final class PostEvent extends MeshCodec3 {
    public final long req;
    public final String event;

    public PostEvent(long req, String event) {
        this.req = req;
        this.event = event;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PostEvent)) return false;
        long oReq = ((PostEvent) other).req;
        if ((this.req) != (oReq)) return false;
        if (!Checks.areEqual(this.event, ((PostEvent) other).event)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the upper and lower 32 bits of req, so req 5 gives 5.
        int result = Long.hashCode(this.req);
        // event.hashCode() is called directly, so hashing needs a non-null event.
        result = 31 * result + this.event.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Post");
        char delim = '(';
        sb.append(delim);
        sb.append("req=");
        sb.append(req);
        sb.append(", event=");
        sb.append(event);
        sb.append(")");
        return sb.toString();
    }
}
