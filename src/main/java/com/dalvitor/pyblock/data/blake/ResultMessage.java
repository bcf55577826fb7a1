/*
 * Pairs an integer code with an optional message and gives the pair value equality.
 */
package com.dalvitor.pyblock.data.blake;

public final class ResultMessage {
    public final int code;
    public final String message;

    public ResultMessage(int i, String str) {
        this.code = i;
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResultMessage)) {
            return false;
        }
        ResultMessage resultMessage = (ResultMessage) obj;
        return this.code == resultMessage.code && X3.j_2.a(this.message, resultMessage.message);
    }

    @Override
    public final int hashCode() {
        int hashCode = Integer.hashCode(this.code) * 31;
        String str = this.message;
        // A null message adds 0, so the code alone sets the hash; for example, code 2 with a null
        // message hashes to 2*31 = 62.
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        // Prints the code under res and the message under arg.
        StringBuilder sb = new StringBuilder("Msg(res=");
        sb.append(this.code);
        sb.append(", arg=");
        return Y4.a_2.q(sb, this.message, ")");
    }
}
