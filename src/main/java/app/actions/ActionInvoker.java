/*
 * Adapts a stored label and flag value into one of many UI render calls, selected by a fixed kind
 * code. Each instance captures kind, label and changedFlags at construction. When f is invoked
 * with a composer, the switch picks the target function and passes it the label, the composer and
 * a flags value recomputed from changedFlags, then returns B_2.a. The fields are final, so
 * repeated calls on one instance always take the same branch with the same arguments.
 */
package app.actions;

import com.dalvitor.pyblock.ui.blake.BlakeMessageContent;
import com.dalvitor.pyblock.ui.blake.BlakeComposables;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.PenaltyComposables;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;

import W3.e;
import I3.B_2;
import v0.o_2;
import v0.d_2;

public final class ActionInvoker implements e {
    /**
     * Selects the render target in f. Values 0 to 24 have explicit cases, and any other value,
     * negative or larger, falls to the default branch.
     */
    public final int kind;
    public final String label;
    /**
     * Forwarded to every render call, after bit 0 is forced on in f.
     */
    public final int changedFlags;

    /**
     * Parameter order (label, changedFlags, kind) differs from field order, so call sites must
     * pass kind last.
     */
    public ActionInvoker(String label, int changedFlags, int kind) {
        this.kind = kind;
        this.label = label;
        this.changedFlags = changedFlags;
    }

    @Override // W3.e
    public final Object f(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // The first argument must be an o_2, or this cast throws ClassCastException before any
        // rendering happens.
        o_2 composer = (o_2) composerArg;
        ((Integer) changedArg).intValue();
        // Every branch has the same shape: compute flags, make one render call, return B_2.a. Kind
        // 0 goes to GroupLineRenderer, 1 to 3 to BlakeMessageContent, 4 to 8 to BlakeTextStyles, 9
        // to 12 to BlakeComposables, 20 to 22 to PenaltyComposables, and the rest to
        // SettingsDialogs.
        switch (kind) {
            case 0: {
                // Bit 0 is OR-ed in before d_2.b0: changedFlags 6 becomes 7 and 7 stays 7, so the
                // value handed to d_2.b0 is always odd.
                int updatedFlags = d_2.b0(changedFlags | 1);
                GroupLineRenderer.renderGroup(label, composer, updatedFlags);
                return B_2.a;
            }
            case 1: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                BlakeMessageContent.SectionHeader(label, composer, updatedFlags);
                return B_2.a;
            }
            case 2: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                BlakeMessageContent.ResultCard(label, composer, updatedFlags);
                return B_2.a;
            }
            // Kind 3 makes the same ResultCard call as kind 2, so both codes render identically.
            case 3: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                BlakeMessageContent.ResultCard(label, composer, updatedFlags);
                return B_2.a;
            }
            case 4: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                BlakeTextStyles.showLabel(label, composer, updatedFlags);
                return B_2.a;
            }
            case 5: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                BlakeTextStyles.showStyledText(label, composer, updatedFlags);
                return B_2.a;
            }
            case 6: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                BlakeTextStyles.showTextLine(label, composer, updatedFlags);
                return B_2.a;
            }
            // Kind 7 shares the showTextLine call with kind 6.
            case 7: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                BlakeTextStyles.showTextLine(label, composer, updatedFlags);
                return B_2.a;
            }
            case 8: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                BlakeTextStyles.showTextBlock(label, composer, updatedFlags);
                return B_2.a;
            }
            case 9: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                BlakeComposables.showSectionTitle(label, composer, updatedFlags);
                return B_2.a;
            }
            case 10: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                BlakeComposables.showCheckedItem(label, composer, updatedFlags);
                return B_2.a;
            }
            case 11: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                BlakeComposables.showSectionHeader(label, composer, updatedFlags);
                return B_2.a;
            }
            case 12: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                BlakeComposables.showText(label, composer, updatedFlags);
                return B_2.a;
            }
            case 13: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                SettingsDialogs.showSettingsEntry(label, composer, updatedFlags);
                return B_2.a;
            }
            case 14: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                SettingsDialogs.showSettingsCaption(label, composer, updatedFlags);
                return B_2.a;
            }
            case 15: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                SettingsDialogs.showSettingsNote(label, composer, updatedFlags);
                return B_2.a;
            }
            case 16: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                SettingsDialogs.showSettingsBadge(label, composer, updatedFlags);
                return B_2.a;
            }
            case 17: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                SettingsDialogs.showSettingsHint(label, composer, updatedFlags);
                return B_2.a;
            }
            case 18: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                SettingsDialogs.showSettingsLink(label, composer, updatedFlags);
                return B_2.a;
            }
            case 19: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                SettingsDialogs.showSettingsValue(label, composer, updatedFlags);
                return B_2.a;
            }
            case 20: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                PenaltyComposables.renderProductStatus(label, composer, updatedFlags);
                return B_2.a;
            }
            // Kinds 20, 21 and 22 all call renderProductStatus with the same arguments.
            case 21: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                PenaltyComposables.renderProductStatus(label, composer, updatedFlags);
                return B_2.a;
            }
            case 22: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                PenaltyComposables.renderProductStatus(label, composer, updatedFlags);
                return B_2.a;
            }
            case 23: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                SettingsDialogs.showSettingsFooter(label, composer, updatedFlags);
                return B_2.a;
            }
            case 24: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                SettingsDialogs.showSettingsBanner(label, composer, updatedFlags);
                return B_2.a;
            }
            // Catches kind 25 and every value outside 0 to 24, rendering through
            // showSettingsSummary.
            default: {
                int updatedFlags = d_2.b0(changedFlags | 1);
                SettingsDialogs.showSettingsSummary(label, composer, updatedFlags);
                return B_2.a;
            }
        }
    }
}
