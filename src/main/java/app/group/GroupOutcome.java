/*
 * Value object for a group result: a required code plus seven optional fields. Equality, hashing
 * and text are all built from the eight fields. The constructor's last argument is a bitmask that
 * nulls chosen fields, so any value passed for a masked argument is discarded.
 */
package app.group;

/**
 * The data a group outcome carries. Every field but [code] is optional and may be null.
 */
public final class GroupOutcome {
    public final String code;
    public final Long epoch;
    public final String from;
    public final String id;
    public final String inner;
    public final String why;
    public final Integer role;
    public final Long ttl;

    /** Each set bit of [i] (from bit 1 on) leaves the matching optional argument null. */
    public GroupOutcome(String code, Long epoch, String from, String id, String inner, String why, Integer role, Long ttl, int i) {
        // Example: a mask of 2 | 32 = 34 drops epoch and why and keeps the other five arguments;
        // the value-1 bit is not tested.
        Long l = (i & 2) != 0 ? null : epoch;
        String str = (i & 4) != 0 ? null : from;
        String str2 = (i & 8) != 0 ? null : id;
        String str3 = (i & 16) != 0 ? null : inner;
        String str4 = (i & 32) != 0 ? null : why;
        Integer num = (i & 64) != 0 ? null : role;
        Long l2 = (i & 128) != 0 ? null : ttl;
        this.code = code;
        this.epoch = l;
        this.from = str;
        this.id = str2;
        this.inner = str3;
        this.why = str4;
        this.role = num;
        this.ttl = l2;
    }

    @Override
    public final boolean equals(Object obj) {
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupOutcome)) {
            return false;
        }
        GroupOutcome groupOutcome = (GroupOutcome) obj;
        String str = groupOutcome.code;
        if (!X3.j_2.a(this.code, str)) {
            return false;
        }
        if (!X3.j_2.a(this.epoch, groupOutcome.epoch)) {
            return false;
        }
        if (!X3.j_2.a(this.from, groupOutcome.from)) {
            return false;
        }
        if (!X3.j_2.a(this.id, groupOutcome.id)) {
            return false;
        }
        if (!X3.j_2.a(this.inner, groupOutcome.inner)) {
            return false;
        }
        if (!X3.j_2.a(this.why, groupOutcome.why)) {
            return false;
        }
        if (!X3.j_2.a(this.role, groupOutcome.role)) {
            return false;
        }
        if (!X3.j_2.a(this.ttl, groupOutcome.ttl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with a multiplier of 31, and an unset field adds
        // 0. A null code throws NullPointerException here. With code "a" and every other field
        // null the result is 97 * 31^7, wrapped to int.
        int hashCode = this.code.hashCode() * 31;
        int i = 0;
        Long l = this.epoch;
        int hashCode2 = (hashCode + (l == null ? 0 : l.hashCode())) * 31;
        String str = this.from;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.id;
        int hashCode4 = (hashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.inner;
        int hashCode5 = (hashCode4 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.why;
        int hashCode6 = (hashCode5 + (str4 == null ? 0 : str4.hashCode())) * 31;
        Integer num = this.role;
        int hashCode7 = (hashCode6 + (num == null ? 0 : num.hashCode())) * 31;
        Long l2 = this.ttl;
        if (l2 != null) {
            i = l2.hashCode();
        }
        return hashCode7 + i;
    }

    @Override
    public final String toString() {
        // Lists all eight fields in order, and string concatenation prints unset ones as "null".
        return "GroupOutcome(code=" + this.code + ", epoch=" + this.epoch + ", from=" + this.from + ", id=" + this.id + ", inner=" + this.inner + ", why=" + this.why + ", role=" + this.role + ", ttl=" + this.ttl + ')';
    }
}
