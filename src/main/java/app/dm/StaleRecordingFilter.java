/*
 * File selector for stale recordings: now must be in epoch milliseconds, the unit of
 * File.lastModified, because the 900000 ms window is checked against that difference.
 */
package app.dm;

import app.checks.Intrinsics;
import app.text.Strings;

import java.io.File;
import java.io.FileFilter;

/** Accepts voice and playback recordings last modified more than 15 minutes before the given time. */
public final class StaleRecordingFilter implements FileFilter {
    public final long now;

    public StaleRecordingFilter(long now) {
        this.now = now;
    }

    @Override
    public final boolean accept(File file) {
        boolean stale = false;
        if (file.isFile()) {
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue("getName(...)", name);
            if ((Strings.startsWith(false, name, "voice-") || Strings.startsWith(false, name, "play-")) && Strings.endsWith(name, ".m4a")) {
                long lastModified = file.lastModified();
                // The comparison is strict, so a file exactly 900000 ms old is left out; with now
                // 1000000, lastModified 99999 is accepted (900001).
                if (this.now - lastModified > 900000L) {
                    stale = true;
                }
            }
        }
        return stale;
    }
}
