/*
 * invokeSuspend checks the wanted config against NeutrinoManager.currentScan. On a difference it
 * stops any running instance and clears currentScan. Then, for a non-null config, it starts
 * neutrino, redirects native stderr once per process and records the config. A null config
 * therefore only stops neutrino. Failures while stopping or redirecting are swallowed; only a
 * start failure yields a message.
 */
package com.dalvitor.pyblock.data.chain;

import android.content.Context;
import android.system.Os;
import android.system.OsConstants;

import com.dalvitor.pyblockb.chain.neutrino.Neutrino;

import app.crash.LogExtractor;

import java.io.File;
import java.io.FileDescriptor;

/**
 * Stops the running neutrino when the config changed and starts it with the new one.
 * Returns the start error message, or null.
 */
public final class NeutrinoRestart extends O3.i_2 implements W3.e {
    public final NeutrinoConfig config;

    public NeutrinoRestart(NeutrinoConfig neutrinoConfig, M3.c_2 continuation) {
        super(2, continuation);
        this.config = neutrinoConfig;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new NeutrinoRestart(this.config, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((NeutrinoRestart) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        NeutrinoManager neutrinoManager = NeutrinoManager.INSTANCE;
        NeutrinoConfig neutrinoConfig = this.config;
        // When this check of config against currentScan holds, nothing is stopped or started and
        // null is returned.
        if (!X3.j_2.a(neutrinoConfig, NeutrinoManager.currentScan)) {
            if (NeutrinoManager.currentScan != null) {
                try {
                    // cancelScan runs before stop. A throw from either goes to a.a_2.q and
                    // currentScan is still cleared, so a failed stop does not block the start
                    // below.
                    Neutrino.cancelScan();
                    Neutrino.stop();
                } catch (Throwable th) {
                    a.a_2.q(th);
                }
                NeutrinoManager.currentScan = null;
            }
            if (neutrinoConfig != null) {
                try {
                    Neutrino.setMempoolWatch(neutrinoConfig.relay);
                    Neutrino.start(neutrinoConfig.dir, neutrinoConfig.peers, neutrinoConfig.socks);
                    Context context = NeutrinoManager.appContext;
                    if (context != null) {
                        // The flag is set before the redirect is tried, so a redirect that fails
                        // is not attempted again.
                        if (!LogExtractor.initialized) {
                            LogExtractor.initialized = true;
                            // Redirect native stderr (fd 2) to a log file, keeping only its tail once it grows large
                            try {
                                File file = new File(context.getApplicationContext().getNoBackupFilesDir(), "native-stderr.log");
                                // File.length is in bytes and is 0 for a missing file, so trimming
                                // happens only past 512000 bytes.
                                if (file.length() > 512000L) {
                                    T3.k_2.k0(file, f4.k_2.Y0(64000, T3.k_2.i0(file)));
                                }
                                FileDescriptor open = Os.open(file.getPath(), OsConstants.O_WRONLY | OsConstants.O_CREAT | OsConstants.O_APPEND, 384);
                                // After dup2, fd 2 refers to the log file. Closing the original
                                // descriptor afterwards leaves that duplicate open.
                                Os.dup2(open, 2);
                                Os.close(open);
                            } catch (Throwable th2) {
                                a.a_2.q(th2);
                            }
                        }
                    }
                    // The config is recorded only after start returns. If start throws,
                    // currentScan stays null, so a later call with the same config tries again.
                    // The message falls back to "start failed" when the throwable has none.
                    NeutrinoManager.currentScan = neutrinoConfig;
                } catch (Throwable th3) {
                    String message = th3.getMessage();
                    return message == null ? "start failed" : message;
                }
            }
            return null;
        }
        return null;
    }
}
