package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;

/** The mesh settings panel's pieces (MeshPanelContent): titled sections, switch rows, key lines. */
public final class SettingsWidgets {
    private SettingsWidgets() {
    }

    /** A section: its title, then its content. */
    public static void section(String title, kotlin.jvm.functions.Function2 content, Composer composer, int changed) {
        BlakeParts.titledSection(title, content, composer, 0);
    }

    /** A setting with a switch: title, checked, optional subtitle (default none), the action on toggle. */
    public static void toggleRow(String title, boolean checked, String subtitle, kotlin.jvm.functions.Function0 onToggle,
            Composer composer, int changed, int mask) {
        BlakeParts.switchRow(title, (mask & 4) != 0 ? null : subtitle, checked, true, 8, onToggle, composer, 0);
    }

    /** A key shown on a line of its own. */
    public static void keyLine(String key, Composer composer, int changed) {
        BlakeParts.plainText(key, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
    }

    /** A pinned contact's details (MeshPanelContent): the name it was saved under, and when. */
    public static void pinDetails(com.dalvitor.pyblock.data.mesh.PoolPreferences pin, Composer composer, int changed) {
        BlakeParts.plainText(pin.name, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
        BlakeParts.plainText(java.text.DateFormat.getDateTimeInstance().format(new java.util.Date(pin.verifiedAt)),
                BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
    }
}
