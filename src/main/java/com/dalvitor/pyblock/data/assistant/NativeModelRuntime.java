/*
 * Singleton bridge to the native "pyblock_assistant" library, which loads a model and generates
 * text from it. isSupported decides once whether the device qualifies, from the primary ABI and,
 * on arm64, from /proc/cpuinfo, and loads the library when it does. load must return true before
 * generate or warmUp can do anything, because both return null or false while nativeHandle is 0.
 * Strings cross to native code as bytes in charset f4.a_2.a. release and cancel both use the
 * shared lock, so a handle is never cancelled after release has taken it.
 */
package com.dalvitor.pyblock.data.assistant;

import app.assistant.ModelRuntime;

import I3.m_2;

import X3.j_2;

import f4.k_2;

import f4.r_2;

import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class NativeModelRuntime implements ModelRuntime {
    public static final NativeModelRuntime INSTANCE = new NativeModelRuntime();
    public static final Object lock = new Object();
    /**
     * Null means not yet decided; volatile makes the cached answer visible across threads.
     */
    public static volatile Boolean nativeSupported = null;
    /**
     * One static array is passed to every nativeGenerate call.
     */
    public static final long[] timings = new long[6];
    public static volatile long nativeHandle = 0;

    private NativeModelRuntime() {}

    // Requires a "Features" line listing both asimddp and asimdhp on every entry.
    public static boolean hasRequiredCpuFeatures(ArrayList cpuInfo) {
        ArrayList features = new ArrayList();
        for (Object obj : cpuInfo) {
            String line = (String) obj;
            // Lines that r_2.l0 matches against "Features" are collected; all other cpuinfo lines
            // are ignored.
            if (r_2.l0(false, line, "Features")) {
                features.add(line);
            }
        }
        // If cpuinfo has no such lines, the device is treated as lacking the features.
        if (features.isEmpty()) {
            return false;
        }
        for (Object obj : features) {
            String line = (String) obj;
            List flags = k_2.P0(k_2.Z0(k_2.S0(line, ':', line)).toString(), new char[]{' '}, 0, 6);
            // One failing line fails the whole check; for example, two Features lines where one
            // lacks asimdhp gives false.
            if (!(flags.contains("asimddp") && flags.contains("asimdhp"))) {
                return false;
            }
        }
        return true;
    }

    public final void cancel() {
        // Holding the same lock as release means the handle cannot be zeroed and freed between
        // this read and nativeCancel.
        synchronized (this.lock) {
            Long valueOf = Long.valueOf(this.nativeHandle);
            if (!(valueOf.longValue() != 0)) {
                valueOf = null;
            }
            if (valueOf != null) {
                nativeCancel(valueOf.longValue());
            }
        }
    }

    public final String generate(String system, String user, String assistantPrefix, String grammar, int maxTokens, int topK) {
        j_2.f("system", system);
        j_2.f("user", user);
        j_2.f("assistantPrefix", assistantPrefix);
        j_2.f("grammar", grammar);
        // The handle is read once into a local; a value of 0 returns null without calling native
        // code.
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] bytes = system.getBytes(f4.a_2.a);
        j_2.e("getBytes(...)", bytes);
        byte[] bytes2 = user.getBytes(f4.a_2.a);
        j_2.e("getBytes(...)", bytes2);
        byte[] bytes3 = assistantPrefix.getBytes(f4.a_2.a);
        j_2.e("getBytes(...)", bytes3);
        byte[] bytes4 = grammar.getBytes(f4.a_2.a);
        j_2.e("getBytes(...)", bytes4);
        byte[] generate = nativeGenerate(handle, bytes, bytes2, bytes3, bytes4, maxTokens, topK, this.timings);
        if (generate != null) {
            // The native byte result is decoded with the same charset used to encode the inputs.
            return new String(generate, f4.a_2.a);
        }
        return null;
    }

    public final synchronized boolean load(int threads, int contextSize, String path) {
        boolean z;
        j_2.f("path", path);
        // Once a model is loaded, later calls return true and ignore the new path and sizes.
        if (this.nativeHandle != 0) {
            return true;
        }
        if (!isSupported()) {
            return false;
        }
        // A 0 from nativeLoad means failure; the handle stays 0, so a later load can try again.
        this.nativeHandle = nativeLoad(path, threads, contextSize);
        if (this.nativeHandle == 0) {
            z = false;
        } else {
            z = true;
        }
        return z;
    }

    public final boolean isSupported() {
        Boolean bool2 = this.nativeSupported;
        if (bool2 != null) {
            return bool2.booleanValue();
        }
        Object result;
        try {
            String[] strArr = Build.SUPPORTED_ABIS;
            boolean z2 = false;
            // A missing or empty ABI list gives null, which matches neither ABI and ends as false.
            String str = (strArr == null || strArr.length == 0) ? null : strArr[0];
            boolean z;
            if (j_2.a(str, "arm64-v8a")) {
                Object cpuCheck;
                try {
                    cpuCheck = hasRequiredCpuFeatures(T3.k_2.h0(new File("/proc/cpuinfo")));
                } catch (Throwable th) {
                    // A failed read becomes an m_2 value, which the next line turns into false.
                    cpuCheck = a.a_2.q(th);
                }
                z = (Boolean) (cpuCheck instanceof m_2 ? Boolean.FALSE : cpuCheck);
            } else {
                // x86_64 is accepted without any feature check.
                z = j_2.a(str, "x86_64");
            }
            if (z) {
                System.loadLibrary("pyblock_assistant");
                z2 = true;
            }
            result = z2;
        } catch (Throwable th2) {
            // A throw from loadLibrary also lands here and is cached as false.
            result = a.a_2.q(th2);
        }
        Boolean supported = (Boolean) (result instanceof m_2 ? Boolean.FALSE : result);
        boolean booleanValue = supported;
        this.nativeSupported = supported;
        return booleanValue;
    }

    public final synchronized void release() {
        long existing;
        synchronized (this.lock) {
            existing = this.nativeHandle;
            // The handle is zeroed before nativeFree, so generate and warmUp that read it
            // afterwards see 0 and stop.
            this.nativeHandle = 0;
        }
        if (existing != 0) {
            nativeFree(existing);
        }
    }

    public final boolean warmUp(String system) {
        j_2.f("system", system);
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        byte[] bytes = system.getBytes(f4.a_2.a);
        j_2.e("getBytes(...)", bytes);
        // 15000 is passed as the timeoutMillis argument.
        return nativeWarm(handle, bytes, 15000);
    }

    private static final native void nativeCancel(long handle);

    private static final native void nativeFree(long handle);

    private static final native byte[] nativeGenerate(long handle, byte[] system, byte[] user, byte[] assistantPrefix, byte[] grammar, int maxTokens, int topK, long[] timings);

    private static final native long nativeLoad(String path, int threads, int contextSize);

    private static final native boolean nativeWarm(long handle, byte[] system, int timeoutMillis);
}
