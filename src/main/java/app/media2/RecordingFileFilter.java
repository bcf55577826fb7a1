/*
 * Filename filter accepting only names that start with "play-" and end with ".m4a", whatever the
 * directory.
 */
package app.media2;

import app.checks.NullChecks;
import app.text.Strings;
import java.io.File;
import java.io.FilenameFilter;

public final class RecordingFileFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        NullChecks.checkNotNull(str);
        return Strings.startsWith(false, str, "play-") && Strings.endsWith(str, ".m4a");
    }
}
