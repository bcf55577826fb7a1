/*
 * Value holder for a text span: its string, a packed long color, and an optional progress that may
 * be null. equals compares all three fields, with the colors compared through O0.v_2.c. hashCode
 * and toString use the same three fields.
 */
package com.dalvitor.pyblock.ui.blake;

public final class NeutrinoSpan {

    public final String text;

    public final long color;

    public final Float progress;

    public NeutrinoSpan(String string, long j, Float finalFloat) {

        // The text is checked through X3.j_2.f under the name "text" before it is stored. Progress
        // is not checked and may be null.
        X3.j_2.f("text", string);

        this.text = string;
        this.color = j;
        this.progress = finalFloat;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof NeutrinoSpan)) {
            return false;
        }

        String str = ((NeutrinoSpan) obj).text;

        if (!X3.j_2.a(this.text, str)) {
            return false;
        }

        if (!O0.v_2.c(this.color, ((NeutrinoSpan) obj).color)) {
            return false;
        }

        if (!X3.j_2.a(this.progress, ((NeutrinoSpan) obj).progress)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int h = O0.v_2.h;
        int hashMix = A.n_2.f(this.text.hashCode() * 31, 31, this.color);
        Float finalFloat = this.progress;

        // A null progress adds 0, so the hash then depends on text and color alone.
        return hashMix + (finalFloat == null ? 0 : finalFloat.hashCode());
    }

    @Override
    public final String toString() {
        String format = O0.v_2.i(this.color);

        StringBuilder sb = new StringBuilder("NeutrinoSt(text=");
        A.n_2.y(sb, this.text, ", color=", format, ", progress=");

        sb.append(this.progress);

        sb.append(")");
        return sb.toString();
    }
}
