/*
 * Appends value to builder in double quotes, with the library escaping any characters a JSON
 * string may not hold raw.
 */
package jsontext;

import kotlinx.serialization.json.internal.StringOpsKt;

/** Stands for kotlinx.serialization.json.internal.StringOpsKt: appendQuoted is printQuoted. */
public final class StringQuoting {
    private StringQuoting() {}

    public static void appendQuoted(StringBuilder builder, String value) {
        StringOpsKt.printQuoted(builder, value);
    }
}
