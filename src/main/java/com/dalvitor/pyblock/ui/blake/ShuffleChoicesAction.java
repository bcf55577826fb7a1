package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * One action class with two behaviours, selected by mode. The constructors differ only in
 * parameter order: the first sets mode 0 and the second mode 1. Mode 0 picks four random distinct
 * positions, stores them in otherListState, clears every input field and resets both flags. Mode 1
 * checks each typed word against the expected entry at the stored position. A mismatch triggers a
 * triple-pulse vibration, while a full match triggers a short tick. The two modes write different
 * value types into firstState and secondState, so readers of those states must accept both.
 */
public final class ShuffleChoicesAction implements W3.a_2 {
    public final int mode;
    public final F0.w_2 inputs;
    public final v0.U_2 listState;
    public final v0.U_2 otherListState;
    public final v0.U_2 firstState;
    public final v0.U_2 secondState;

    public ShuffleChoicesAction(F0.w_2 inputs, v0.U_2 listState, v0.U_2 otherListState, v0.U_2 firstState,
            v0.U_2 secondState) {
        mode = 0;
        this.inputs = inputs;
        this.listState = listState;
        this.otherListState = otherListState;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    public ShuffleChoicesAction(v0.U_2 listState, F0.w_2 inputs, v0.U_2 otherListState, v0.U_2 firstState,
            v0.U_2 secondState) {
        mode = 1;
        this.listState = listState;
        this.inputs = inputs;
        this.otherListState = otherListState;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object a() {
        I3.B_2 unit = I3.B_2.a;
        v0.U_2 first = firstState;
        v0.U_2 second = secondState;
        v0.U_2 other = otherListState;
        F0.w_2 fields = inputs;
        v0.O0_2 source = this.listState;
        int i = 0;
        switch (mode) {
            case 0:
                {
                    // Picks four distinct random positions and clears every input.
                    int size = ((List) source.getValue()).size();
                    // SecureRandom makes the chosen positions unpredictable rather than just
                    // varied.
                    Random random = new SecureRandom();
                    // positions comes from I4.d_2.O0(0, size) via J3.m_2.g1 and is later cast to
                    // ArrayList, so it must be a mutable ArrayList.
                    List positions = J3.m_2.g1(I4.d_2.O0(0, size));
                    ArrayList picked = new ArrayList<>();
                    for (; i < 4; i++) {
                        ArrayList remaining = (ArrayList) positions;
                        // Removing each pick from remaining keeps the four positions distinct. If
                        // fewer than four remain, nextInt(0) throws IllegalArgumentException.
                        picked.add(remaining.remove(random.nextInt(remaining.size())));
                    }
                    other.setValue(J3.m_2.U0(picked));
                    c4.c_2 indices = Z3.a_2.u(fields).iterator();
                    // Every index the iterator yields over fields is set to the empty string.
                    while (indices.A) {
                        fields.set(indices.a(), "");
                    }
                    first.setValue(Boolean.FALSE);
                    // Mode 0 writes Boolean FALSE into firstState and the number 2 into
                    // secondState.
                    second.setValue(2);
                    return unit;
                }
            default:
                {
                    // Compares every entered word with the expected one.
                    J3.z_2 indexed = J3.m_2.j1((List) source.getValue());
                    // An empty indexed collection skips the comparison loop entirely and is
                    // treated as a full match.
                    boolean isCollection = (Object) indexed instanceof Collection;
                    Vibrator vibrator = null;
                    check: {
                        if (!isCollection || !((Collection) (Object) indexed).isEmpty()) {
                            Iterator iterator = indexed.iterator();
                            int expectedIndex;
                            String typed;
                            do {
                                J3.A_2 indexing = (J3.A_2) iterator;
                                if (!indexing.n.hasNext()) {
                                    break check;
                                }
                                // entry.a is the position in fields, and entry.b is the expected
                                // index into the list held by otherListState.
                                J3.y_2 entry = (J3.y_2) indexing.next();
                                expectedIndex = ((Number) entry.b).intValue();
                                // The typed text is passed through f4.k_2.Z0 and lowercased with
                                // Locale.ROOT, so the result does not depend on the device locale.
                                // Expected words therefore have to be lowercase to match.
                                typed = f4.k_2.Z0((String) fields.get(entry.a)).toString().toLowerCase(Locale.ROOT);
                                X3.j_2.e("toLowerCase(...)", typed);
                            } while (typed.equals(((List) other.getValue()).get(expectedIndex)));
                            // On a mismatch, secondState is set to TRUE and the method returns
                            // without touching firstState.
                            second.setValue(Boolean.TRUE);
                            // Three 30 ms pulses at amplitude 220 separated by 40 ms gaps. The
                            // repeat index of -1 plays the pattern once.
                            long[] timings = {0L, 30L, 40L, 30L, 40L, 30L};
                            int[] amplitudes = {0, 220, 0, 220, 0, 220};
                            // Without CoreUtils.enabled, a null vibrator, or a device lacking a
                            // vibrator, the mismatch still returns without any haptics.
                            if (!androidx.compose.material3.CoreUtils.enabled) {
                                return unit;
                            }
                            Vibrator device = androidx.compose.material3.CoreUtils.vibrator;
                            if (device != null) {
                                if (device.hasVibrator()) {
                                    vibrator = device;
                                }
                                if (vibrator == null) {
                                    return unit;
                                }
                                try {
                                    vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                    return unit;
                                } catch (Throwable e) {
                                    a.a_2.q(e);
                                    return unit;
                                }
                            }
                            return unit;
                        }
                    }
                    // Reached only when all words matched or there was nothing to check;
                    // firstState receives the number 3.
                    first.setValue(3);
                    if (androidx.compose.material3.CoreUtils.enabled) {
                        Vibrator device = androidx.compose.material3.CoreUtils.vibrator;
                        if (device != null) {
                            if (device.hasVibrator()) {
                                vibrator = device;
                            }
                            if (vibrator != null) {
                                try {
                                    // A single 14 ms pulse whose amplitude comes from I4.d_2.y(90,
                                    // 1, 255).
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                                } catch (Throwable e) {
                                    a.a_2.q(e);
                                }
                            }
                        }
                    }
                    return unit;
                }
        }
    }
}
