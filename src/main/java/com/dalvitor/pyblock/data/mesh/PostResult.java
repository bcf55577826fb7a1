/*
 * Value message pairing a request number with an integer status: a MeshCodec3 subtype whose
 * equality and hash use both fields and whose toString prints Posted(req=..., status=...).
 */
package com.dalvitor.pyblock.data.mesh;

// Posted -  req: Long, status: Int
public final class PostResult extends MeshCodec3 {
    public final long req;
    public final int status;

    public PostResult(long req, int status) {
        this.req = req;
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PostResult)) return false;
        long oReq = ((PostResult) other).req;
        if ((this.req) != (oReq)) return false;
        if ((this.status) != (((PostResult) other).status)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this.req);
        // Integer.hashCode is the status itself, so req 5 with status 2 hashes to 31 × 5 + 2 =
        // 157.
        result = 31 * result + Integer.hashCode(status);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Posted");
        char delim = '(';
        sb.append(delim);
        sb.append("req=");
        sb.append(req);
        sb.append(", status=");
        sb.append(status);
        sb.append(")");
        return sb.toString();
    }
}
