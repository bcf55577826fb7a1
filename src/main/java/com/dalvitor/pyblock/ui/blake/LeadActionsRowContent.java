/*
 * Composable row content that draws up to two amber action labels with the same 9.0 text style.
 * The first, an edit or save label chosen by enabledState, appears only when actions is non-empty;
 * the second, an expand or collapse label chosen by expandedState, appears whenever the body runs.
 * Each label's click callback is kept in the composer's slot so it is reused across
 * recompositions: the first is rebuilt when listState or leadingContent change, the second is made
 * once.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.R;
import java.util.List;

public final class LeadActionsRowContent implements W3.f_2 {
    /**
     * Only its emptiness is read here; it decides whether the edit/save label is drawn.
     */
    public final List actions;
    public final n4.c_2 listState;
    public final W3.c_2 leadingContent;
    /**
     * true shows the edit label, false the save label; the same object is also handed to
     * LaunchAction.
     */
    public final v0.U_2 enabledState;
    /**
     * true shows the collapse label, false the expand label; StateSetter receives this object too.
     */
    public final v0.U_2 expandedState;

    public LeadActionsRowContent(List actions, n4.c_2 listState, W3.c_2 leadingContent, v0.U_2 enabledState, v0.U_2 expandedState) {
        this.actions = actions;
        this.listState = listState;
        this.leadingContent = leadingContent;
        this.enabledState = enabledState;
        this.expandedState = expandedState;
    }

    @Override
    public final Object e(Object scope, Object composer, Object changed) {
        b0.o0 $this$LeadActionsRow = (b0.o0) scope;
        v0.o_2 $composer = (v0.o_2) composer;
        int $changed = (Integer) changed;
        X3.j_2.f("$this$LeadActionsRow", $this$LeadActionsRow);
        // When ($changed & 17) equals 16 and C() returns true, only Q() is called and neither
        // label is emitted.
        if (($changed & 17) == 16 && $composer.C()) {
            $composer.Q();
        } else {
            boolean empty = this.actions.isEmpty();
            v0.O_2 emptyValue = v0.l_2.a;
            H0.l_2 modifier = H0.l_2.a;
            // Both branches call W with their own key and end with p(false), so the calls on
            // $composer pair up the same way whichever branch runs.
            if (!empty) {
                $composer.W(-1114850864);
                v0.U_2 enabledState = this.enabledState;
                int groupKey;
                int labelId;
                // The group key handed to Y4.a_2.s differs for each label, alongside its string
                // resource.
                if ((Boolean) enabledState.getValue()) {
                    groupKey = 1210963517;
                    labelId = R.string.dm_my_locations_edit;
                } else {
                    groupKey = 1210964894;
                    labelId = R.string.dm_my_locations_save_btn;
                }
                String label = Y4.a_2.s($composer, groupKey, labelId, $composer, false);

                float fontScale = BlakeTheme.fontScale;
                p1.H_2 style = BlakeTheme.createTextStyle(9.0F, u1.z_2.G);
                long color = BlakeTheme.colorAmber;
                long padding = z.c_2.B(1);
                n4.c_2 listState = this.listState;
                // The cached LaunchAction is reused only while h reports no change for listState
                // or leadingContent and L() returned something other than the v0.l_2.a marker; the
                // non-short-circuit | makes both h calls run every time.
                boolean listChanged = $composer.h(listState);
                W3.c_2 leadingContent = this.leadingContent;
                boolean invalid = listChanged | $composer.h(leadingContent);
                Object callback = $composer.L();
                if (invalid || callback == emptyValue) {
                    callback = new LaunchAction(listState, enabledState, leadingContent);
                    $composer.g0(callback);
                }
                BlakeTextKt.ActionText(label, style, color, I4.d_2.p(modifier, (W3.a_2) callback), padding, null, 0.0F, $composer, 24576, 96);
                $composer.p(false);
            } else {
                $composer.W(-1114549110);
                $composer.p(false);
            }

            // This label is drawn whether or not actions is empty.
            v0.U_2 expandedState = this.expandedState;
            int groupKey;
            int labelId;
            if ((Boolean) expandedState.getValue()) {
                groupKey = 1210973945;
                labelId = R.string.dm_grp_list_collapse;
            } else {
                groupKey = 1210975195;
                labelId = R.string.dm_grp_list_expand;
            }
            String label = Y4.a_2.s($composer, groupKey, labelId, $composer, false);

            float fontScale = BlakeTheme.fontScale;
            p1.H_2 style = BlakeTheme.createTextStyle(9.0F, u1.z_2.G);
            long color = BlakeTheme.colorAmber;
            long padding = z.c_2.B(1);
            Object callback = $composer.L();
            // Only the marker check guards this cache, so the StateSetter(13, expandedState)
            // stored on first composition is kept for all later ones.
            if (callback == emptyValue) {
                callback = new StateSetter(13, expandedState);
                $composer.g0(callback);
            }
            BlakeTextKt.ActionText(label, style, color, I4.d_2.p(modifier, (W3.a_2) callback), padding, null, 0.0F, $composer, 24576, 96);
        }
        return I3.B_2.a;
    }
}
