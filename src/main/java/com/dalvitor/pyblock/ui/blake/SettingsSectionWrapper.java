/*
 * Holds a call to BlakeTextKt.DownloadRow so that it can be run later with a composer. The
 * download state, installer, callback and changed flags are captured at construction. f casts its
 * first argument to v0.o_2, ignores the second and forwards everything, and both variant branches
 * make the same call.
 */
package com.dalvitor.pyblock.ui.blake;

import app.apk.DownloadState;

public final class SettingsSectionWrapper implements W3.e {

    public final int variant;

    public final DownloadState downloadState;

    public final ApkInstaller installer;

    public final W3.a_2 callback;

    /**
     * Raw flags from the caller, combined with bit 1 each time f runs.
     */
    public final int changed;

    public SettingsSectionWrapper(DownloadState downloadState, ApkInstaller installer, W3.a_2 callback, int changed, int variant) {
        this.variant = variant;
        this.downloadState = downloadState;
        this.installer = installer;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        int variant = this.variant;
        v0.o_2 composer = (v0.o_2) composerArg;
        switch (variant) {
            case 0:
                {
                    // The lowest bit is set before v0.d_2.b0 converts the flags; for example,
                    // changed 6 becomes 7 and changed 7 stays 7.
                    int flags = v0.d_2.b0(this.changed | 1);
                    BlakeTextKt.DownloadRow(downloadState, installer, callback, composer, flags);
                    return I3.B_2.a;
                }
            default:
                {
                    int flags = v0.d_2.b0(this.changed | 1);
                    BlakeTextKt.DownloadRow(downloadState, installer, callback, composer, flags);
                    return I3.B_2.a;
                }
        }
    }
}
