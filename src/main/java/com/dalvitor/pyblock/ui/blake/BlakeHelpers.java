/*
 * Stateless static helpers used by the UI code: string builders, an integer hash mixer, class-name
 * tags for wallet library objects, small composer wrappers that create an object and then hand it
 * or a flag to a composer, a size-prefix writer for a ByteBuffer, and code-to-name lookups for
 * small integer codes. None of them keeps state or depends on call order. The block after the
 * marker comment gives the same helpers more names: most delegate, while statusLabel and
 * animateTextColor repeat the createWithFlag body with other pair types.
 */
package com.dalvitor.pyblock.ui.blake;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.pelrador.CbfClient;
import org.pelrador.Descriptor;
import org.pelrador.ElectrumClient;
import org.pelrador.EsploraClient;
import org.pelrador.Psbt;
import org.pelrador.Transaction;

/**
 * Declared abstract with only static members, so it is never instantiated and each helper is
 * called through the class name.
 */
public abstract class BlakeHelpers {
    public static int sumSizes(int i, int i2, int i3, int i4) {
        // The first argument is not added as is: it goes through
        // com.google.crypto.tink.shaded.protobuf.m_2.x0, and the other three are added to that
        // result with ordinary int arithmetic, which wraps silently on overflow.
        return com.google.crypto.tink.shaded.protobuf.m_2.x0(i) + i2 + i3 + i4;
    }

    public static int hashMix(int i, int i2, String str) {
        // Adds i to the string's hash code and then multiplies by i2, with int overflow wrapping.
        // For example, str "a" has hashCode 97, so i=1 and i2=31 gives (97+1)*31 = 3038. A null
        // str throws NullPointerException.
        return (str.hashCode() + i) * i2;
    }

    public static I3.k_2 createWithFlag(String str, O0.v_2 colorAlpha, v0.o_2 composer, boolean z) {
        // The object is built before composer.p(z) is called, so the composer call comes after
        // construction and the caller always gets the new object back.
        I3.k_2 pair = new I3.k_2(str, colorAlpha);
        composer.p(z);
        return pair;
    }

    public static g1.h_2 provideLocals(v0.o_2 composer, b0.n0 mutableState, v0.o_2 composer2, v0.f0_2 compositionContext) {
        // The two writes can go to different composers: mutableState goes through composer and
        // compositionContext through composer2. The value returned by g1.j_2.b() does not depend
        // on either write.
        v0.d_2.X(g1.j_2.c(), mutableState, composer);
        v0.d_2.X(g1.j_2.e(), compositionContext, composer2);
        return g1.j_2.b();
    }

    public static String concatFormatted(int i, int i2, String str, String str2) {
        // Plain concatenation with no separators or formatting: (3, 7, "a", "b") yields "a3b7".
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    public static String concatInt(int i, String str) {
        return new StringBuilder(str).append(i).toString();
    }

    public static String appendBoolAndString(StringBuilder sb, boolean z, String str) {
        sb.append(z);
        sb.append(str);
        return sb.toString();
    }

    public static String cbfClientTag(CbfClient cbfClient, String str) {
        // Uses the runtime class, so a subclass instance yields the subclass's simple name
        // followed by str. A null client throws NullPointerException. The five tag helpers below
        // follow the same pattern.
        return cbfClient.getClass().getSimpleName().concat(str);
    }

    public static String descriptorTag(Descriptor descriptor, String str) {
        return descriptor.getClass().getSimpleName().concat(str);
    }

    public static String electrumClientTag(ElectrumClient electrumClient, String str) {
        return electrumClient.getClass().getSimpleName().concat(str);
    }

    public static String esploraClientTag(EsploraClient esploraClient, String str) {
        return esploraClient.getClass().getSimpleName().concat(str);
    }

    public static String psbtTag(Psbt psbt, String str) {
        return psbt.getClass().getSimpleName().concat(str);
    }

    public static String transactionTag(Transaction transaction, String str) {
        return transaction.getClass().getSimpleName().concat(str);
    }

    public static String resolveStringAt(v0.o_2 composer, int i, int resId, v0.o_2 composer2) {
        // composer.W(i) and composer.s() bracket the string lookup and must stay paired around it.
        // The lookup itself goes through composer2, which may be a different object from composer.
        composer.W(i);
        String string2 = app.util4.L_2.u(resId, composer2);
        composer.s();
        return string2;
    }

    public static StringBuilder newBuilderWithIntAndTwo(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    public static StringBuilder concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    public static Iterator writeSizeAndIterate(List list, String str, ByteBuffer byteBuffer, String str2) {
        X3.j_2.f(str, list);
        X3.j_2.f(str2, byteBuffer);
        // Writes the element count as a 4-byte int in the buffer's current byte order and advances
        // its position by 4. It throws BufferOverflowException when fewer than 4 bytes remain. The
        // caller is expected to write the elements through the returned iterator.
        byteBuffer.putInt(list.size());
        return list.iterator();
    }

    public static Iterator startWrite(List list, String str, ByteBuffer byteBuffer, String str2) {
        return writeSizeAndIterate(list, str, byteBuffer, str2);
    }

    public static void addLong(long value, List list) {
        // Boxes the primitive before adding it, because the raw List holds objects.
        list.add(Long.valueOf(value));
    }

    public static v0.v_2 rememberNode(n4.c_2 coroutineScope, v0.o_2 composer) {
        v0.v_2 holder = new v0.v_2(coroutineScope);
        // The new holder is passed to composer.g0 before it is returned, so the composer and the
        // caller share the same instance. createNodeAndStore below follows the same order.
        composer.g0(holder);
        return holder;
    }

    public static v0.c0_2 createNodeAndStore(int i, v0.O_2 emptyComposerValue, v0.o_2 composer) {
        v0.c0_2 P = v0.d_2.P(i, emptyComposerValue);
        composer.g0(P);
        return P;
    }

    public static void addWrappedLong(long j, ArrayList arrayList) {
        arrayList.add(new I3.w_2(j));
    }

    public static String measureStateName(int i) {
        // Maps codes 1 to 5 to names. Any other code, such as 0, returns the four-letter text
        // "null", not a null reference.
        if (i == 1) {
            return "Measuring";
        }
        if (i == 2) {
            return "LookaheadMeasuring";
        }
        if (i == 3) {
            return "LayingOut";
        }
        if (i == 4) {
            return "LookaheadLayingOut";
        }
        if (i != 5) {
            return "null";
        }
        return "Idle";
    }

    public static String compressionName(int i) {
        // Codes 1 to 3 have names. Anything else returns the text "null".
        if (i == 1) {
            return "UNCOMPRESSED";
        }
        if (i == 2) {
            return "COMPRESSED";
        }
        if (i != 3) {
            return "null";
        }
        return "DO_NOT_USE_CRUNCHY_UNCOMPRESSED";
    }

    public static String crossingName(int i) {
        // Same lookup pattern: 1, 2 and 3 are named, and every other value gives the text "null".
        if (i == 1) {
            return "CROSSED";
        }
        if (i == 2) {
            return "NOT_CROSSED";
        }
        if (i != 3) {
            return "null";
        }
        return "COLLAPSED";
    }

    // The files call the outlines above under these names too.

    public static int mixHash(int i, int i2, String str) {
        return hashMix(i, i2, str);
    }

    public static int mixString(int i, int i2, String str) {
        return hashMix(i, i2, str);
    }

    public static int hashString(int i, int i2, String str) {
        return hashMix(i, i2, str);
    }

    public static int hashStep(int i, int i2, String str) {
        return hashMix(i, i2, str);
    }

    public static int hashCodeHelper(int i, int i2, String str) {
        return hashMix(i, i2, str);
    }

    public static I3.k_2 createWithFlag2(String str, O0.v_2 colorAlpha, v0.o_2 composer, boolean z) {
        return createWithFlag(str, colorAlpha, composer, z);
    }

    public static kotlin.Pair statusLabel(String str, O0.v_2 colorAlpha, v0.o_2 composer, boolean z) {
        // Repeats the createWithFlag steps with kotlin.Pair instead of delegating, so any change
        // to createWithFlag has to be copied here and into animateTextColor.
        kotlin.Pair pair = new kotlin.Pair(str, colorAlpha);
        composer.p(z);
        return pair;
    }

    public static lang.Pair animateTextColor(String str, app.graphics.ColorAlpha colorAlpha, runtime.Composer composer, boolean z) {
        lang.Pair pair = new lang.Pair(str, colorAlpha);
        composer.p(z);
        return pair;
    }

    public static String labelWithIndex(int i, String str) {
        return concatInt(i, str);
    }

    public static String appendAndClose(StringBuilder sb, boolean z, String str) {
        return appendBoolAndString(sb, z, str);
    }

    public static String appendAndFinish(StringBuilder sb, boolean z, String str) {
        return appendBoolAndString(sb, z, str);
    }

    public static String finishWith(StringBuilder sb, boolean z, String str) {
        return appendBoolAndString(sb, z, str);
    }

    public static String finish(StringBuilder sb, boolean z, String str) {
        return appendBoolAndString(sb, z, str);
    }

    public static StringBuilder concatToBuilder(String str, String str2, String str3) {
        return concatThree(str, str2, str3);
    }
}
