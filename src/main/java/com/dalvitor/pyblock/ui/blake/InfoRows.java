package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;

/** The mesh info panel's rows (MeshInfoContent): label and value, a transfer's progress, an age. */
public final class InfoRows {
    private InfoRows() {
    }

    /** A label and its value on one line. */
    public static void infoRow(String label, String value, Composer composer, int changed) {
        BlakeParts.labelValueRow(label, value, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
    }

    /** A transfer's progress bar over done and total; the flag is passed false by the one caller and changes nothing. */
    public static void progressRow(long done, long total, boolean flag, Composer composer, int changed) {
        BlakeParts.progressRow(done, total, composer, 0);
    }

    /** An age in seconds in its largest whole unit: 45s, 3m, 2h, 5d. */
    public static String formatAge(long seconds) {
        if (seconds < 60) {
            return seconds + "s";
        }
        if (seconds < 3600) {
            return (seconds / 60) + "m";
        }
        if (seconds < 86400) {
            return (seconds / 3600) + "h";
        }
        return (seconds / 86400) + "d";
    }
}
