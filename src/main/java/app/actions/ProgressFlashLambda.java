/*
 * Holds one text, one enabled flag and one click callback, and when invoked passes them to one of
 * seven renderers picked by mode, with the first argument cast to the composer type. The second
 * argument is not read.
 */
package app.actions;

import com.dalvitor.pyblock.ui.blake.BlakeText;
import com.dalvitor.pyblock.ui.blake.ChatComponents;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;

public final class ProgressFlashLambda implements W3.e {
    public final int mode;
    public final String text;
    public final boolean enabled;
    public final W3.a_2 onClick;
    public final int level;

    /**
     * The argument order differs from the field order: level comes first and text fourth, so
     * callers must pass values in this order.
     */
    public ProgressFlashLambda(int level, int mode, W3.a_2 onClick, String text, boolean enabled) {
        this.mode = mode;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.level = level;
    }

    @Override
    public Object f(Object p1, Object p2) {
        // Every renderer receives the level with bit 0 set; for example, 4 becomes 5 and 5 stays
        // 5.
        int i = this.level;
        // Mode 0 draws the dialog, 1 the primary button, 2 the secondary button, 3 the check row,
        // 4 the switch row and 5 the header row. Any other value, such as 6 or -1, draws the
        // footer.
        switch (this.mode) {
            case 0:
                String str = this.text;
                boolean z = this.enabled;
                W3.a_2 actionCallback = this.onClick;
                GroupLineRenderer.renderDialog(str, z, actionCallback, (v0.o_2) p1, v0.d_2.b0(i | 1));
                return I3.B_2.a;
            case 1:
                String str2 = this.text;
                boolean z2 = this.enabled;
                W3.a_2 actionCallback2 = this.onClick;
                BlakeText.renderPrimaryButton(str2, z2, actionCallback2, (v0.o_2) p1, v0.d_2.b0(i | 1));
                return I3.B_2.a;
            case 2:
                String str3 = this.text;
                boolean z3 = this.enabled;
                W3.a_2 actionCallback3 = this.onClick;
                BlakeText.renderSecondaryButton(str3, z3, actionCallback3, (v0.o_2) p1, v0.d_2.b0(i | 1));
                return I3.B_2.a;
            case 3:
                String str4 = this.text;
                boolean z4 = this.enabled;
                W3.a_2 actionCallback4 = this.onClick;
                ChatComponents.drawCheckRow(str4, z4, actionCallback4, (v0.o_2) p1, v0.d_2.b0(i | 1));
                return I3.B_2.a;
            case 4:
                String str5 = this.text;
                boolean z5 = this.enabled;
                W3.a_2 actionCallback5 = this.onClick;
                ChatComponents.drawSwitchRow(str5, z5, actionCallback5, (v0.o_2) p1, v0.d_2.b0(i | 1));
                return I3.B_2.a;
            case 5:
                String str6 = this.text;
                boolean z6 = this.enabled;
                W3.a_2 actionCallback6 = this.onClick;
                ChatComponents.drawHeaderRow(str6, z6, actionCallback6, (v0.o_2) p1, v0.d_2.b0(i | 1));
                return I3.B_2.a;
            default:
                String str7 = this.text;
                boolean z7 = this.enabled;
                W3.a_2 actionCallback7 = this.onClick;
                SettingsDialogs.drawFooter(str7, z7, actionCallback7, (v0.o_2) p1, v0.d_2.b0(i | 1));
                return I3.B_2.a;
        }
    }
}
