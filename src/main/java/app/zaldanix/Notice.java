/*
 * Value pairing a title id and a body id with an optional people count and reason, as built by
 * GeboRounds.noticeFor.
 */
package app.zaldanix;

import kotlin.jvm.internal.Intrinsics;

public final class Notice {
    public final int bodyRes;
    public final Integer people;
    public final String reason;
    public final int titleRes;

    public Notice(int titleRes, int bodyRes, Integer num, String str, int i) {
        // Bit 4 of the last argument discards num and bit 8 discards str, so 12 clears both. For
        // example, mask 8 keeps people and drops reason, whatever str was passed.
        num = (i & 4) != 0 ? null : num;
        str = (i & 8) != 0 ? null : str;
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
        this.people = num;
        this.reason = str;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Notice)) {
            return false;
        }
        Notice notice = (Notice) obj;
        // Equal only when all four fields match, with the nullable people and reason compared
        // null-safely.
        return this.titleRes == notice.titleRes && this.bodyRes == notice.bodyRes && Intrinsics.areEqual(this.people, notice.people) && Intrinsics.areEqual(this.reason, notice.reason);
    }

    @Override // java.lang.Object
    public int hashCode() {
        int i = ((this.titleRes * 31) + this.bodyRes) * 31;
        Integer num = this.people;
        // Null people or reason hash as 0, which is consistent with equals.
        int result = (i + (num == null ? 0 : num.hashCode())) * 31;
        String str = this.reason;
        return result + (str != null ? str.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        int i = this.titleRes;
        int i2 = this.bodyRes;
        Integer num = this.people;
        String str = this.reason;
        return "Notice(title=" + i + ", body=" + i2 + ", people=" + num + ", reason=" + str + ")";
    }
}
