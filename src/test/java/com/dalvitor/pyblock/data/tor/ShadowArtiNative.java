package com.dalvitor.pyblock.data.tor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import pyblock_tor.PyblockTor;

/**
 * Binds ArtiNative's native calls to the stand-in for libpyblock_tor (stubs/pyblock_tor) under
 * Robolectric, which instruments ArtiNative and TorManager (src/test/resources/robolectric.properties)
 * and so also lets TorManager's System.loadLibrary succeed.
 */
@Implements(ArtiNative.class)
public class ShadowArtiNative {
    @Implementation
    protected static int dormant() {
        return PyblockTor.dormant();
    }

    @Implementation
    protected static long accepted(String onionAddress) {
        return PyblockTor.accepted(onionAddress);
    }

    @Implementation
    protected static String summary() {
        return PyblockTor.summary();
    }

    @Implementation
    protected static int progress() {
        return PyblockTor.progress();
    }

    @Implementation
    protected static int wake() {
        return PyblockTor.wake();
    }

    @Implementation
    protected static int stop() {
        return PyblockTor.stop();
    }

    @Implementation
    protected static int isRunning() {
        return PyblockTor.isRunning();
    }

    @Implementation
    protected static int socksPort() {
        return PyblockTor.socksPort();
    }

    @Implementation
    protected static int start(String dataDir, int socksPort, String userPrefix, String password) {
        return PyblockTor.start(dataDir, socksPort, userPrefix, password);
    }
}
