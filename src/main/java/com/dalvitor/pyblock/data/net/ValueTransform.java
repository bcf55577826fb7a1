/*
 * Packs many small single-argument W3.c_2 functions into one class, with g branching on the stored
 * index. Each branch casts its input to the type it expects, so a mismatched argument throws
 * ClassCastException. Branches range from setting flags on an x4.h_2, through forwarding to
 * CbfClient, to formatting bytes and strings.
 */
package com.dalvitor.pyblock.data.net;

import java.util.Arrays;
import java.util.List;

import org.pelrador.CbfClient;
import org.pelrador.RustBuffer;

/** Shared function body; {@link #caseIndex} selects which transform is applied. */
public final class ValueTransform implements W3.c_2 {
    /**
     * Fixed at construction; 0 to 28 pick a named case and any other value, negative included,
     * falls to the default.
     */
    public final int caseIndex;

    public ValueTransform(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // Mutates the x4.h_2 passed in, setting c, d and a to true, and returns I3.B_2.a
                // rather than the object.
                x4.h_2 jsonBuilder = (x4.h_2) obj;
                jsonBuilder.c = true;
                jsonBuilder.d = true;
                jsonBuilder.a = true;
                return I3.B_2.a;
            case 1:
                return f.e.n.a();
            case 2:
                // Yields Boolean true only when the input is null.
                if (obj == null) {
                    return true;
                }
                return false;
            case 3:
                // Narrows the input: returns it as i4.u_2 when it is one, otherwise null.
                M3.f_2 element = (M3.f_2) obj;
                if (element instanceof i4.u_2) {
                    return (i4.u_2) element;
                }
                return null;
            case 4:
                // Ignores the input and returns the boxed long 1500.
                return 1500L;
            case 5:
                // Identity: the input comes back unchanged.
                return obj;
            case 6:
                // Cases 6 to 19 forward to CbfClient, casting the input to Long for most and to
                // RustBuffer.ByValue for 7, 17 and 19.
                return CbfClient.N((Long) obj);
            case 7:
                return CbfClient.u((RustBuffer.ByValue) obj);
            case 8:
                return CbfClient.q((Long) obj);
            case 9:
                return CbfClient.r((Long) obj);
            case 10:
                return CbfClient.G((Long) obj);
            case 11:
                return CbfClient.J((Long) obj);
            case 12:
                return CbfClient.P((Long) obj);
            case 13:
                return CbfClient.K((Long) obj);
            case 14:
                return CbfClient.L((Long) obj);
            case 15:
                return CbfClient.m((Long) obj);
            case 16:
                return CbfClient.I((Long) obj);
            case 17:
                return CbfClient.l((RustBuffer.ByValue) obj);
            case 18:
                return CbfClient.M((Long) obj);
            case 19:
                return CbfClient.n((RustBuffer.ByValue) obj);
            case 20:
                // Ignores the input and returns I3.B_2.a.
                return I3.B_2.a;
            case 21:
                String str = (String) obj;
                // Wraps the text so abc becomes "\"abc\"", with the outer quotes and
                // backslash-escaped inner quotes all part of the result.
                return "\"\\\"" + str + "\\\"\"";
            case 22:
                Object[] objArr = new Object[1];
                objArr[0] = (Byte) obj;
                // Formats one byte as two lowercase hex digits; Formatter treats a negative Byte
                // as unsigned, so 10 gives 0a and -1 gives ff. Cases 26 and 28 do the same.
                return String.format("%02x", Arrays.copyOf(objArr, 1));
            case 23:
                x4.h_2 jsonBuilder2 = (x4.h_2) obj;
                // Sets only c to true, leaving the other fields as they were.
                jsonBuilder2.c = true;
                return I3.B_2.a;
            case 24:
                x4.h_2 jsonBuilder3 = (x4.h_2) obj;
                // Sets only d to false, leaving the other fields as they were.
                jsonBuilder3.d = false;
                return I3.B_2.a;
            case 25:
                app.assistant.PhraseKind phraseKind = (app.assistant.PhraseKind) obj;
                // Ordinal 0 reads ShieldPrefs.shieldAi and 1 reads ShieldPrefs.sendAi; any other
                // ordinal throws I3.f_2.
                int ordinal = phraseKind.ordinal();
                if (ordinal == 0) {
                    return ((Boolean) ((l4.W_2) app.assistant.ShieldPrefs.shieldAi).getValue()).booleanValue();
                }
                if (ordinal == 1) {
                    return ((Boolean) ((l4.W_2) app.assistant.ShieldPrefs.sendAi).getValue()).booleanValue();
                }
                throw new I3.f_2(0);
            case 26:
                Object[] objArr2 = new Object[1];
                objArr2[0] = (Byte) obj;
                return String.format("%02x", Arrays.copyOf(objArr2, 1));
            case 27:
                String group = ((f4.g_2) obj).a.group();
                String trimmed = f4.k_2.d1(group, '0');
                // Returns "0" when f4.k_2.d1 leaves the matched group empty, so this case never
                // yields an empty string.
                return trimmed.length() == 0 ? "0" : trimmed;
            case 28:
                Object[] objArr3 = new Object[1];
                objArr3[0] = (Byte) obj;
                return String.format("%02x", Arrays.copyOf(objArr3, 1));
            default:
                // Treats the input as a List and passes it with a single-space string and the
                // value 62 to J3.m_2.F0.
                return J3.m_2.F0((List) obj, " ", null, null, null, 62);
        }
    }
}
