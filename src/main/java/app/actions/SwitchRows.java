package app.actions;

import com.dalvitor.pyblock.ui.blake.BlakeParts;

import androidx.compose.runtime.Composer;

/** A setting with a switch as MeshInfoContent calls it: title, subtitle, checked, enabled (default true), action. */
public final class SwitchRows {
    private SwitchRows() {
    }

    public static void switchRow(String title, String subtitle, boolean checked, boolean enabled,
            kotlin.jvm.functions.Function0 onToggle, Composer composer, int changed, int mask) {
        BlakeParts.switchRow(title, subtitle, checked, (mask & 8) != 0 || enabled, 8, onToggle, composer, 0);
    }
}
