package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;

import com.dalvitor.pyblock.data.gebo.GeboSession;
import com.dalvitor.pyblock.data.gebo.Terms;

/** The Gebo panel's parts in the form ConnectionPanelContent calls them (R8's argument order, flags last). */
public final class ConnectionPanel {
    private ConnectionPanel() {
    }

    /** Whether the round is the one the state names (its pool id). */
    public static boolean isSelected(v0.U_2 selected, GeboSession.State state) {
        return state.getPoolId().equals(selected.getValue());
    }

    public static void tabBar(int tab, int rounds, boolean marked, W3.c_2 onSelect, Composer composer, int changed) {
        GeboParts.tabBar(tab, rounds, marked, onSelect, composer, 0);
    }

    /** A hint line; the colour is unspecified when mask bit 2 is set. */
    public static void hint(String text, long color, Composer composer, int changed, int mask) {
        GeboParts.hint(text, (mask & 2) != 0 ? BlakeParts.getUNSPECIFIED_COLOR() : color, composer, 0, 0);
    }

    /** A finished round's row: a tap selects it, Remove forgets it. */
    public static void relayRow(GeboSession.State state, boolean selected, W3.a_2 onSelect, W3.a_2 onRemove, Composer composer,
            int changed) {
        GeboParts.finishedRow(state, selected, onSelect, onRemove, composer, 0);
    }

    /** A round in progress: a tap selects it, the second action asks for our signature, the vote goes to onVote. */
    public static void sessionRow(GeboSession.State state, boolean selected, W3.a_2 onSelect, W3.a_2 onSign, W3.c_2 onVote,
            Composer composer, int changed) {
        GeboParts.sessionRow(state, selected, onSelect, onSign, onVote, composer, 0);
    }

    public static void actionButton(int changed, int mask, long color, androidx.compose.ui.Modifier modifier,
            kotlin.jvm.functions.Function0 onClick, String label, Composer composer, boolean enabled) {
        SettingsDialogs.actionButton(changed, mask, color, modifier, onClick, label, composer, enabled);
    }

    public static void sectionTitle(String text, androidx.compose.ui.Modifier modifier, Composer composer, int changed, int mask) {
        GeboParts.sectionTitle(text, modifier, composer, 0, 0);
    }

    public static void termsRow(Terms terms, W3.a_2 onClick, Composer composer, int changed) {
        GeboParts.termsRow(terms, onClick, false, composer, 0, 0);
    }

    // The join wizard's step marker and gap (BlakeTextKt's forms with the composer last).
    public static void stepIndicator(int step, Composer composer) {
        GeboParts.stepIndicator(step, composer, 0);
    }

    public static void spacer(Composer composer) {
        BlakeParts.gap(0f, 8f, composer, 0);
    }
}
