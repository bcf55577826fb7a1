/*
 * Builds and caches the app typeface. loadTypeface reads a raw font resource into one direct
 * buffer, makes a Font for each entry of weights over duplicates of that buffer, and sets a family
 * built from system resources as its custom fallback. getTypefaceForWeight returns the lazily
 * computed fallbackTypeface while cachedTypeface is null, and otherwise builds one wrapper per
 * weight and keeps it in typefaceCache. loadTypeface does not assign cachedTypeface itself.
 * findRunicRanges is a separate scan that reports where runs of Runic code points sit in a text.
 */
package com.dalvitor.pyblock.ui.blake;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class FontLoader {
    public static final u1.r_2 fallbackFonts = new u1.r_2(J3.l_2.W(new u1.G_2[]{app.util4.L_2.a(2131230722, u1.z_2.C, 12), app.util4.L_2.a(2131230721, u1.z_2.H, 12)}));
    /**
     * While this is null, every weight request returns fallbackTypeface and typefaceCache is never
     * filled.
     */
    public static volatile Typeface cachedTypeface;
    public static final ConcurrentHashMap typefaceCache;
    public static final List weights;
    public static final I3.p_2 fallbackTypeface;

    static {
        // Weights 100..900 in steps of 100.
        weights = J3.m_2.d1(I4.d_2.I0(new c4.d_2(100, 900, 1), 100));
        fallbackTypeface = Z3.a_2.C(new ClickHandler(10));
        typefaceCache = new ConcurrentHashMap<>();
    }

    /** Returns the index ranges of runs of Runic characters (U+16A0..U+16FF) in the text. */
    public static List findRunicRanges(CharSequence s) {
        X3.j_2.f("s", s);
        int i5 = 0;
        // Start index of the run in progress, or -1 while the scan is outside a run.
        int iA = -1;
        List listA = null;
        while (true) {
            if (i5 >= s.length()) {
                break;
            }
            // The scan steps by code point, not by char, so a surrogate pair is read as one
            // character and is never split at a range boundary.
            int iCodePointAt = Character.codePointAt(s, i5);
            int iCharCount = Character.charCount(iCodePointAt);
            // 5792..5887 is U+16A0..U+16FF. For "aᚠᚡb" the run opens at index 1 and closes at
            // index 3 when 'b' is seen, giving the range (1, 3) with an exclusive end.
            if (iCodePointAt < 5792 || iCodePointAt >= 5888) {
                if (iA >= 0) {
                    if (listA == null) {
                        listA = new ArrayList();
                    }
                    listA.add(I4.d_2.O0(iA, i5));
                    iA = -1;
                }
            } else if (iA < 0) {
                iA = i5;
            }
            i5 += iCharCount;
        }
        // A run that reaches the end of the text is closed at s.length().
        if (iA >= 0) {
            if (listA == null) {
                listA = new ArrayList();
            }
            listA.add(I4.d_2.O0(iA, s.length()));
        }
        // No list is allocated when no run is found; J3.u_2.b is returned instead.
        return listA == null ? J3.u_2.b : listA;
    }

    /** Builds the variable-weight typeface from the raw font resource, with a system fallback. */
    public static Typeface loadTypeface(android.app.Application app) {
        try {
            InputStream inputStreamOpenRawResource = app.getResources().openRawResource(2131230720);
            byte[] bytes;
            try {
                X3.j_2.c(inputStreamOpenRawResource);
                bytes = I4.l_2.Q(inputStreamOpenRawResource);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // The stream is passed to Y0.c_2.m on both paths: with the failure on error,
                    // and with null after a successful read.
                    Y0.c_2.m(inputStreamOpenRawResource, e);
                }
            }
            Y0.c_2.m(inputStreamOpenRawResource, null);
            // The direct buffer is filled and then flipped, so its position is 0 and its limit is
            // the byte count; without the flip the font builders would see no remaining bytes.
            ByteBuffer byteBufferAllocateDirect = ByteBuffer.allocateDirect(bytes.length);
            byteBufferAllocateDirect.put(bytes);
            ((Buffer) byteBufferAllocateDirect).flip();
            S1.M_2.A();
            List weights = FontLoader.weights;
            // Every weight shares this one buffer, and createFont duplicates it on each call so
            // each Font gets its own position over the same bytes.
            FontFamily.Builder builderN = S1.M_2.m(createFont(((Number) J3.m_2.x0(weights)).intValue(), byteBufferAllocateDirect));
            Iterator it = J3.m_2.u0(1, weights).iterator();
            while (it.hasNext()) {
                S1.M_2.u(builderN, createFont(((Number) it.next()).intValue(), byteBufferAllocateDirect));
            }
            FontFamily fontFamilyBuild = builderN.build();
            X3.j_2.e("build(...)", fontFamilyBuild);
            S1.M_2.A();
            S1.M_2.p();
            FontFamily.Builder fallbackBuilder = S1.M_2.m(S1.M_2.h(S1.M_2.g(app.getResources())).build());
            S1.M_2.p();
            FontFamily fontFamilyBuild2 = fallbackBuilder.addFont(PlatformApi.withBoldWeight(S1.M_2.y(app.getResources())).build()).build();
            X3.j_2.e("build(...)", fontFamilyBuild2);
            Typeface typefaceBuild = PlatformApi.withMonospaceFallback(S1.M_2.e(fontFamilyBuild).addCustomFallback(fontFamilyBuild2)).build();
            X3.j_2.e("build(...)", typefaceBuild);
            return typefaceBuild;
        } catch (Throwable thrown) {
            // Any failure, including the IOException that createFont declares, propagates
            // unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Gives the font a declared weight and a matching 'wght' variation value, so the variable font
     * draws at the weight it is registered under; for example, 700 yields the setting "'wght'
     * 700".
     */
    public static final Font createFont(int weight, ByteBuffer buffer) throws IOException {
        S1.M_2.p();
        Font fontBuild = S1.M_2.k(buffer.duplicate()).setWeight(weight).setFontVariationSettings("'wght' " + weight).build();
        X3.j_2.e("build(...)", fontBuild);
        return fontBuild;
    }

    /** The app's font family at the regular weight (the loaded font, else the bundled fallback). */
    public static u1.o_2 family() {
        return getTypefaceForWeight(u1.z_2.C);
    }

    public static u1.o_2 getTypefaceForWeight(u1.z_2 weight) {
        X3.j_2.f("weight", weight);
        Typeface typeface = cachedTypeface;
        if (typeface == null) {
            return (u1.o_2) fallbackTypeface.getValue();
        }
        ConcurrentHashMap breaks = typefaceCache;
        Integer numValueOf = Integer.valueOf(weight.b);
        Object typeFaceA = breaks.get(numValueOf);
        if (typeFaceA == null) {
            Typeface weighted = T1.b_2.a(typeface, weight.b);
            X3.j_2.e("create(...)", weighted);
            t.g_2 loader = new t.g_2(14, weighted);
            u1.C_2 font = new u1.C_2(loader);
            // When two threads race, putIfAbsent keeps the first stored wrapper and returns it to
            // the other thread, so every caller gets the same instance for a given weight.
            typeFaceA = breaks.putIfAbsent(numValueOf, font);
            if (typeFaceA == null) {
                typeFaceA = font;
            }
        }
        return (u1.o_2) typeFaceA;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets any
        // Throwable escape undeclared. The method never returns normally; its return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
