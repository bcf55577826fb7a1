/*
 * Immutable pair of a success flag and a message with value equality. equals compares ok and
 * message, hashCode combines them, and toString prints both fields.
 */
package app.dm;

public final class Result {

    public final String message;

    public Result(boolean ok, String message) {
        this.ok = ok;
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Result)) {
            return false;
        }
        Result result = (Result) other;
        if (this.ok != result.ok) {
            return false;
        }
        if (!X3.j_2.a(this.message, result.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, ok true gives 1231 times 31, which is 38161, and the message hash is added
        // to that.
        int h3 = Boolean.hashCode(this.ok) * 31;
        return this.message.hashCode() + h3;
    }

    @Override
    public final String toString() {
        return "Result(ok=" + this.ok + ", message=" + this.message + ")";
    }
    public final boolean ok;
}
