/*
 * Turns one incoming value into a write on a single held state, and kind chooses how the value is
 * read and what is stored. Many kinds store the value as given, cast to the expected type. Others
 * apply a rule first: a byte limit, a replacement for null, a set-membership choice, a vibration,
 * or a hand-off to another component. SettingsContent builds instances with kinds 2 and 3, and
 * each instance keeps its kind, so it always takes the same branch. Each call returns the shared
 * unit value.
 */
package app.actions;

import android.os.VibrationEffect;
import android.os.Vibrator;

import app.dm.IntentRequest;
import app.dm.SyncDispatcher;
import app.group.GroupLinkPreview;
import app.group.GroupSyncManager;

import com.dalvitor.pyblock.data.mesh.Heard;
import com.dalvitor.pyblock.ui.blake.PixelBundle;

import java.util.Set;

public final class ValueSetter implements W3.c_2 {
    /**
     * Fixed at construction: kinds 0 to 5 are handled by the outer switch and all others by the
     * inner one, where any number not listed falls to the plain string write.
     */
    public final int kind;
    public final v0.U_2 state;

    /** The same setter of a state held as Compose's own MutableState (BlakeScreenContent2's form). */
    public ValueSetter(int i, androidx.compose.runtime.MutableState mutableState) {
        // The cast throws ClassCastException when the passed object is not also a v0.U_2.
        this(i, (v0.U_2) mutableState);
    }

    public ValueSetter(int i, v0.U_2 mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object g(Object obj) {
        Vibrator vibrator;
        I3.B_2 unit = I3.B_2.a;
        v0.U_2 state = this.state;
        switch (this.kind) {
            case 0:
                String code = (String) obj;
                X3.j_2.f("code", code);
                // Kind 0 sets the state to false before it hands the code to groupsFlowHolder.k
                // with a null first argument.
                state.setValue(Boolean.FALSE);
                GroupSyncManager.groupsFlowHolder.k(null, code);
                return unit;
            case 1:
                // Any non-null string counts as present. Present plays the three-pulse pattern at
                // amplitude 220 and absent plays the two-pulse pattern. The state receives the
                // flag either way, so null stores false.
                Boolean present = (String) obj == null ? Boolean.FALSE : Boolean.TRUE;
                if (present.booleanValue()) {
                    long[] timings = {0, 30, 40, 30, 40, 30};
                    int[] amplitudes = {0, 220, 0, 220, 0, 220};
                    // Vibration runs only when androidx.compose.material3.CoreUtils.enabled is true and a device vibrator exists.
                    // Otherwise state is still updated.
                    if (androidx.compose.material3.CoreUtils.enabled && (vibrator = androidx.compose.material3.CoreUtils.vibrator) != null) {
                        if (!vibrator.hasVibrator()) vibrator = null;
                        if (vibrator != null) {
                            try {
                                // A repeat index of -1 plays the waveform once; any Throwable from
                                // vibrate goes to a.a_2.q and is not rethrown, so the state write
                                // below still runs.
                                vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                            } catch (Throwable error) {
                                a.a_2.q(error);
                            }
                        }
                    }
                } else {
                    long[] timings = {0, 12, 40, 22};
                    int[] amplitudes = {0, 120, 0, 200};
                    if (androidx.compose.material3.CoreUtils.enabled && (vibrator = androidx.compose.material3.CoreUtils.vibrator) != null) {
                        if (!vibrator.hasVibrator()) vibrator = null;
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                            } catch (Throwable error) {
                                a.a_2.q(error);
                            }
                        }
                    }
                }
                state.setValue(present);
                return unit;
            case 2:
                long longValue = ((Long) obj).longValue();
                state.setValue(Long.valueOf(longValue));
                return unit;
            case 3:
                int intValue = ((Integer) obj).intValue();
                state.setValue(Integer.valueOf(intValue));
                return unit;
            case 4:
                GroupLinkPreview preview = (GroupLinkPreview) obj;
                // A null preview is never stored; it is replaced by a new GroupLinkPreview built
                // from "off".
                state.setValue(preview == null ? new GroupLinkPreview("off") : preview);
                return unit;
            case 5:
                String entry = (String) obj;
                X3.j_2.f("p", entry);
                // Whether the current set already contains the entry decides whether J3.H_2.e0 or
                // J3.H_2.h0 produces the new value.
                state.setValue(((Set) state.getValue()).contains(entry) ? J3.H_2.e0((Set) state.getValue(), entry) : J3.H_2.h0((Set) state.getValue(), entry));
                return unit;
            default:
                switch (this.kind) {
                    case 6:
                    case 9:
                    case 10:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    default:
                        // Each listed kind and any unlisted number takes this branch and stores
                        // the string unchanged.
                        X3.j_2.f("it", (String) obj);
                        state.setValue((String) obj);
                        return unit;
                    case 7:
                        String text = (String) obj;
                        X3.j_2.f("it", text);
                        // Accept the value only while its encoded form fits in 64 bytes
                        byte[] bytes = text.getBytes(f4.a_2.a);
                        // For example, a 65-byte value leaves the previous text in place; since
                        // bytes are counted, a string shorter than 64 characters can still be
                        // refused when its encoding uses more than one byte per character.
                        if (bytes.length <= 64) {
                            state.setValue(text);
                        }
                        return unit;
                    case 8:
                        String toggled = (String) obj;
                        X3.j_2.f("p", toggled);
                        // Kind 8 applies the same contains test as kind 5.
                        state.setValue(((Set) state.getValue()).contains(toggled) ? J3.H_2.e0((Set) state.getValue(), toggled) : J3.H_2.h0((Set) state.getValue(), toggled));
                        return unit;
                    case 11:
                        boolean booleanValue = ((Boolean) obj).booleanValue();
                        state.setValue(Boolean.valueOf(booleanValue));
                        return unit;
                    case 12:
                        f.a_2 activityResult = (f.a_2) obj;
                        X3.j_2.f("r", activityResult);
                        IntentRequest intentRequest = (IntentRequest) state.getValue();
                        // Only a held IntentRequest is completed; it gets field n when field b
                        // equals -1, and null otherwise.
                        if (intentRequest != null) {
                            SyncDispatcher syncDispatcher = SyncDispatcher.instance;
                            SyncDispatcher.complete(intentRequest, activityResult.b == -1 ? activityResult.n : null);
                        }
                        // The state is cleared whether or not a request was held, so a later
                        // result cannot complete the same request twice.
                        state.setValue(null);
                        return unit;
                    case 17:
                        X3.j_2.f("it", (PixelBundle) obj);
                        state.setValue((PixelBundle) obj);
                        return unit;
                    case 23:
                        Heard heard = (Heard) obj;
                        X3.j_2.f("it", heard);
                        state.setValue(heard);
                        return unit;
                    case 28:
                        String input = (String) obj;
                        X3.j_2.f("it", input);
                        // Kind 28 stores what f4.k_2.X0 returns for 32 and the input, not the raw
                        // input.
                        state.setValue(f4.k_2.X0(32, input));
                        return unit;
                }
        }
    }
}
