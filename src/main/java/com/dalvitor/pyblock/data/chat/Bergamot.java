package com.dalvitor.pyblock.data.chat;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.media2.TranslationModelsKt;

public final class Bergamot {

    public static final Bergamot INSTANCE = new Bergamot();
    /** Cached model handles keyed by model code, kept in access order. */
    public static final LinkedHashMap<String, Long> nativeHandles = new LinkedHashMap<>(4, 0.75f, true);

    /**
     * Null until the first check; afterwards holds the result for the rest of the process.
     */
    public static volatile Boolean cachedAvailability;

    private Bergamot() {}

    /**
     * True when the translation library loads on a supported 64-bit ABI at API 28 or later.
     * The result is cached after the first check.
     */
    public static boolean isNativeAvailable() {
        // Read once into a local so the null test and the return use the same value.
        Boolean cached = cachedAvailability;
        if (cached != null) return cached;
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String[] abis = Build.SUPPORTED_ABIS;
            // Only the first, preferred ABI is tested; an empty ABI list passes null instead.
            boolean abiOk = J3.m_2.s0((Iterable) J3.H_2.i0(new String[]{"arm64-v8a", "x86_64"}),
                    abis.length == 0 ? null : abis[0]);
            if (abiOk) {
                try {
                    System.loadLibrary("pyblock_translate");
                    result = true;
                } catch (Throwable t) {
                    result = false;
                }
            }
        }
        cachedAvailability = result;
        return result;
    }

    private static final native long nativeLoad(@NonNull String configPath);

    @Nullable
    private static final native String nativeTranslate(long srcHandle, long trgHandle, @NonNull byte[] text);

    private static final native void nativeFree(long handle);

    /**
     * Returns 0 when no config can be built or the native load fails; failures are not cached, so
     * the next call tries again.
     */
    public final synchronized long loadHandle(@NonNull Context ctx, @NonNull String code) {
        Long cached = nativeHandles.get(code);
        if (cached != null) return cached;
        String config = TranslationModelsKt.buildConfig(ctx, code);
        if (config == null) return 0;
        long h = nativeLoad(config);
        if (h == 0) return 0;
        nativeHandles.put(code, Long.valueOf(h));
        // Keep at most two handles loaded; free the least recently used ones.
        while (nativeHandles.size() > 2) {
            Iterator<Map.Entry<String, Long>> oldest = nativeHandles.entrySet().iterator();
            Map.Entry<String, Long> e = oldest.next();
            nativeFree(e.getValue());
            oldest.remove();
        }
        return h;
    }

    /**
     * Translates [text] using cached native handles. Returns null when unavailable,
     * when translation fails or when the result is empty.
     */
    @Nullable
    public final synchronized String translate(@NonNull Context ctx, @NonNull List<String> langs, @NonNull String text) {
        if (!isNativeAvailable()) return null;
        // One code gives a source handle only, and the target handle stays 0; more than two codes
        // are refused.
        if (langs.isEmpty() || langs.size() > 2) return null;
        long src = loadHandle(ctx, (String) langs.get(0));
        if (src == 0) return null;
        long trg = 0L;
        if (langs.size() == 2) {
            long trgHandle = loadHandle(ctx, langs.get(1));
            if (trgHandle == 0) return null;
            trg = trgHandle;
        }
        byte[] bytes = text.getBytes(f4.a_2.a);
        String out = nativeTranslate(src, trg, bytes);
        if (out == null) return null;
        // A blank translation counts as a failure and becomes null.
        String trimmed = f4.k_2.Z0(out).toString();
        return trimmed.length() == 0 ? null : trimmed;
    }

    /** Frees all cached native handles and clears the cache. */
    public final synchronized void release() {
        // Native frees run only when the library was found available; the map is cleared either
        // way.
        if (X3.j_2.a(cachedAvailability, Boolean.TRUE)) {
            LinkedHashMap<String, Long> local = nativeHandles;
            Iterator<Long> it = local.values().iterator();
            while (it.hasNext()) {
                Long h = (Long) it.next();
                nativeFree(h);
            }
        }
        nativeHandles.clear();
    }
}
