/*
 * Defers a call to one of many fixed render or settings functions in BlakeTextStyles, BlakeTextKt,
 * PageDialogs and SettingsDialogs, chosen by the $r8$classId given at construction. The stored
 * $content and $$changed travel unchanged from the constructor into f. f takes the composer as its
 * first argument and an Integer it casts but does not use. It then invokes the chosen target with
 * $content, the composer and the adjusted changed value, and returns I3.B_2.a.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ArgsForwardingLambda implements W3.e {
    /**
     * Passed as the first argument to whichever target $r8$classId selects; nothing else in this
     * class reads it.
     */
    public final W3.a_2 $content;
    /**
     * Flag bits from the creating call; f sets bit 0 on a local copy before passing it on, so the
     * field itself never changes.
     */
    public final int $$changed;
    /**
     * Selects the target in f: 0 to 23 each have their own case, and every other value, negatives
     * included, falls to default and showExitSettings.
     */
    public final int $r8$classId;

    /**
     * Parameter order (changed, classId, content) differs from field order; both ints are plain
     * int, so swapping them compiles and silently picks another target.
     */
    public ArgsForwardingLambda(int changed, int classId, W3.a_2 content) {
        this.$r8$classId = classId;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // Several ids share a target: 3, 4 and 5 all reach renderBody, 6 and 7 reach renderLabel,
        // and 13 and 14 reach renderDivider.
        switch (this.$r8$classId) {
            case 0: {
                ((Integer) obj2).intValue();
                // OR with 1 sets the lowest bit, so a $$changed of 6 becomes 7 and 7 stays 7; that
                // result goes through v0.d_2.b0 before the call.
                int changed = v0.d_2.b0(this.$$changed | 1);
                BlakeTextStyles.renderTitle(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 1: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                BlakeTextStyles.renderSubtitle(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 2: {
                ((Integer) obj2).getClass();
                int changed = v0.d_2.b0(this.$$changed | 1);
                BlakeTextStyles.renderCaption(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 3: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                BlakeTextStyles.renderBody(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 4: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                BlakeTextStyles.renderBody(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 5: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                BlakeTextStyles.renderBody(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 6: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                BlakeTextStyles.renderLabel(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 7: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                BlakeTextStyles.renderLabel(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 8: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                BlakeTextStyles.renderHint(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 9: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                BlakeTextKt.renderBadge(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 10: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                BlakeTextKt.renderChip(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 11: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                BlakeTextKt.renderRow(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 12: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                BlakeTextKt.renderColumn(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 13: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                BlakeTextKt.renderDivider(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 14: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                BlakeTextKt.renderDivider(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 15: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                // Id 15 is the only one that goes to PageDialogs.
                PageDialogs.showCounterRow(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 16: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                BlakeTextKt.renderEmpty(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 17: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                BlakeTextStyles.renderFooter(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 18: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                // Ids 18 to 23 and the default each open a different SettingsDialogs entry; a new
                // id needs its own case before default, or it reaches showExitSettings.
                SettingsDialogs.showThemeSettings(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 19: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                SettingsDialogs.showLanguageSettings(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 20: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                SettingsDialogs.showNetworkSettings(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 21: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                SettingsDialogs.showPrivacySettings(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 22: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                SettingsDialogs.showAboutSettings(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            case 23: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                SettingsDialogs.showResetSettings(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
            // Reached by any id outside 0 to 23.
            default: {
                ((Integer) obj2).intValue();
                int changed = v0.d_2.b0(this.$$changed | 1);
                SettingsDialogs.showExitSettings(this.$content, (v0.o_2) obj, changed);
                return I3.B_2.a;
            }
        }
    }
}
