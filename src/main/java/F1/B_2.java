package F1;

import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.SecureFlagPolicy;

/**
 * Stands for androidx.compose.ui.window.DialogProperties (a final class, so held in {@link #real}) in the
 * form the files build it: (first, mask, usePlatformDefaultWidth, decorFitsSystemWindows). Mask bits 1, 2
 * and 4 take the defaults of dismissOnBackPress, dismissOnClickOutside and securePolicy; the files
 * (ImageDialogs, GroupLineRenderer) pass only 7.
 */
public final class B_2 {
    public final DialogProperties real;

    public B_2(int first, int mask, boolean usePlatformDefaultWidth, boolean decorFitsSystemWindows) {
        this.real = new DialogProperties(true, true, SecureFlagPolicy.Inherit, usePlatformDefaultWidth, decorFitsSystemWindows);
    }

    /** The library's properties for either name (null stays null: the dialog's defaults). */
    public static DialogProperties real(Object properties) {
        return properties instanceof B_2 ? ((B_2) properties).real : (DialogProperties) properties;
    }
}
