/*
 * Writes a stored NostrEvent into a state holder when invoked. Kind 0 adds a short haptic tick
 * after the write, and every other kind only writes.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;
import app.dm.NostrEvent;
import androidx.compose.material3.CoreUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Set;

public final class SetValueAction implements Function0, W3.a_2 {

    public final int kind;
    public final NostrEvent value;
    public final v0.U_2 stateHolder;

    public SetValueAction(NostrEvent value, v0.U_2 stateHolder, int kind) {
        this.kind = kind;
        this.value = value;
        this.stateHolder = stateHolder;
    }

    // MSG: the chat row hands this on as the project's Function0 (W3.a_2), whose a() is invoke.
    @Override
    public final Object a() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Unit unit = Unit.INSTANCE;
                Set set = BlakeMessageContent.ignoredRunes;
                // The state is set before the vibration attempt, so the write stands even if
                // vibrating fails.
                stateHolder.setValue(this.value);
                // Vibration happens only when CoreUtils.enabled is true and CoreUtils.vibrator is
                // non-null and reports hasVibrator(). Otherwise the action is silent.
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null && !vibrator.hasVibrator()) {
                        vibrator = null;
                    }
                    if (vibrator != null) {
                        try {
                            // A 14 ms one-shot whose amplitude comes from I4.d_2.y(90, 1, 255).
                            // Any Throwable from building or playing it goes to a.a_2.q and is not
                            // rethrown.
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable th) {
                            a.a_2.q(th);
                        }
                    }
                }
                return unit;
            default:
                Unit unit2 = Unit.INSTANCE;
                Set set2 = BlakeMessageContent.ignoredRunes;
                stateHolder.setValue(this.value);
                return unit2;
        }
    }
}
