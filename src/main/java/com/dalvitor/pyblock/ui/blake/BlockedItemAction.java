/*
 * Runs one of two blocking actions for a pubkey string against a ChatViewModel, chosen by the case
 * index given at construction. Case 0 hands the work to blockPubkey with true. Any other index
 * gives an optional haptic tick, writes the extended blocked set to the model's moderation prefs,
 * and then publishes that same set into the model's state flow.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.os.VibrationEffect;
import android.os.Vibrator;
import app.dm.ChatViewModel;
import app.dm.NostrUiState;

import java.util.LinkedHashSet;

public final class BlockedItemAction implements W3.a_2 {

    public final ChatViewModel settings;

    /**
     * Selects the branch in a(): 0 calls blockPubkey, and any other value, negative included,
     * takes the default branch.
     */
    public final int caseIndex;

    public final String item;

    /**
     * The argument order differs from the field order: the model comes first, then the pubkey
     * string, then the case index.
     */
    public BlockedItemAction(ChatViewModel chatViewModel, String str, int i) {

        this.caseIndex = i;

        this.settings = chatViewModel;
        this.item = str;
    }

    @Override
    public final Object a() {

        switch (this.caseIndex) {

            case 0:
                ChatViewModel chatViewModel = this.settings;

                String str = this.item;

                chatViewModel.blockPubkey(str, true);
                return I3.B_2.a;

            default:
                // short haptic tick, only when enabled and the device has a vibrator
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                // Vibrates once for 14 ms. createOneShot accepts amplitudes only
                                // from 1 to 255, or the default constant. Any Throwable from this
                                // call is caught and passed to a.a_2.q, so the blocking steps
                                // below still run.
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable e) {
                                a.a_2.q(e);
                            }
                        }
                    }
                }

                ChatViewModel chatViewModel2 = this.settings;

                String str2 = this.item;

                l4.W_2 stateFlow = chatViewModel2.stateFlow;

                // The new set is built from the blockedUsers of the state read here. Both the
                // prefs write and the state update below use this same set.
                LinkedHashSet linkedHashSetPlusItem = J3.H_2.h0(((NostrUiState) stateFlow.getValue()).blockedUsers, str2);

                chatViewModel2.getModerationPrefs().edit().putStringSet("blocked", linkedHashSetPlusItem).apply();

                while (true) {
                    Object value = stateFlow.getValue();

                    NostrUiState nostrUiState = (NostrUiState) value;

                    // -262145 equals ~(1 << 18), so every bit is set except bit 18. Counting from
                    // 0 after the source state, position 18 is the argument that carries the new
                    // set.
                    NostrUiState nostrUiState2 = NostrUiState.copy(nostrUiState, null, null, false, null, false, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, linkedHashSetPlusItem, null, null, null, null, null, null,
                            null, false, false, null, false, false, false, null, null, null, false, -262145, 15);

                    // The loop repeats until stateFlow.i returns true, rebuilding the copy from a
                    // fresh getValue() on each pass.
                    if (stateFlow.i(value, nostrUiState2)) {
                        return I3.B_2.a;
                    }

                }
        }
    }
}
