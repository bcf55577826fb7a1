/*
 * Failure reported by the hub with a code and a message; Failure.toMessage chooses text from the
 * code and scans the message for routing phrases. Equality and hashing cover both fields.
 */
package app.norravio;

public final class HubError extends Failure {
    public final String code;
    public final String msg;

    public HubError(String code, String msg) {
        X3.j_2.f("code", code);
        this.code = code;
        this.msg = msg;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HubError)) {
            return false;
        }
        HubError hubError = (HubError) obj;
        return X3.j_2.a(this.code, hubError.code) && X3.j_2.a(this.msg, hubError.msg);
    }

    public final int hashCode() {
        // Code is weighted by 31 and the message hash is added, so swapping the two strings
        // changes the result.
        return this.msg.hashCode() + (this.code.hashCode() * 31);
    }

    public final String toString() {
        return Y4.a_2.q(new StringBuilder("Hub(code=").append(this.code).append(", msg="), this.msg, ")");
    }
}
