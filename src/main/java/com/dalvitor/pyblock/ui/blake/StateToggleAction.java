/*
 * Packs many small UI click handlers into one class: classId picks which action invoke runs
 * against the single MutableState it holds. Most actions flip a Boolean, force it to true or
 * false, or clear it to null. One rotates a stored Bitmap a quarter turn, and one clears the state
 * and then gives a short vibration. a() forwards to invoke, so callers through either interface
 * get the same action.
 */
package com.dalvitor.pyblock.ui.blake;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.compose.runtime.MutableState;

import androidx.compose.material3.CoreUtils;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateToggleAction implements Function0, W3.a_2 {
    public final MutableState $onClick;
    /**
     * Fixed at construction; ids 0 through 28 have their own cases, and any other value takes the
     * default branch, which toggles like case 0.
     */
    public final int classId;

    public StateToggleAction(int classId, MutableState state) {
        this.classId = classId;
        this.$onClick = state;
    }

    @Override
    public final Object a() {
        // Delegates so both entry points share one switch.
        return invoke();
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            // The toggle cases (0, 1, 2, 5, 21, 22, 24, 27 and default) need a non-null Boolean:
            // null fails on unboxing and any other type fails the cast. For example, false becomes
            // true, and the next invoke sets it back to false.
            case 0:
                MutableState state = (MutableState) this.$onClick;
                Object current = state.getValue();
                boolean next = !((Boolean) current).booleanValue();
                state.setValue(Boolean.valueOf(next));
                return Unit.INSTANCE;
            case 1:
                MutableState state5 = (MutableState) this.$onClick;
                Object current5 = state5.getValue();
                boolean next5 = !((Boolean) current5).booleanValue();
                state5.setValue(Boolean.valueOf(next5));
                return Unit.INSTANCE;
            case 2:
                MutableState state15 = (MutableState) this.$onClick;
                Object current15 = state15.getValue();
                boolean next15 = !((Boolean) current15).booleanValue();
                state15.setValue(Boolean.valueOf(next15));
                return Unit.INSTANCE;
            // Cases 3, 15 to 19 and 25 all force false, so repeated invokes leave it false.
            case 3:
                ((MutableState) this.$onClick).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Cases 4 and 23 clear the state to null; unlike the toggles, they work whatever the
            // state holds.
            case 4:
                ((MutableState) this.$onClick).setValue(null);
                return Unit.INSTANCE;
            case 5:
                MutableState state13 = (MutableState) this.$onClick;
                Object current13 = state13.getValue();
                boolean next13 = !((Boolean) current13).booleanValue();
                state13.setValue(Boolean.valueOf(next13));
                return Unit.INSTANCE;
            // Cases 6 to 14 force true; Boolean.valueOf(true) and Boolean.TRUE store the same
            // cached instance, so these cases behave identically.
            case 6:
                ((MutableState) this.$onClick).setValue(Boolean.valueOf(true));
                return Unit.INSTANCE;
            case 7:
                ((MutableState) this.$onClick).setValue(Boolean.valueOf(true));
                return Unit.INSTANCE;
            case 8:
                ((MutableState) this.$onClick).setValue(Boolean.valueOf(true));
                return Unit.INSTANCE;
            case 9:
                ((MutableState) this.$onClick).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                ((MutableState) this.$onClick).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                ((MutableState) this.$onClick).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                ((MutableState) this.$onClick).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                ((MutableState) this.$onClick).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                ((MutableState) this.$onClick).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                ((MutableState) this.$onClick).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                ((MutableState) this.$onClick).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                ((MutableState) this.$onClick).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                ((MutableState) this.$onClick).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                ((MutableState) this.$onClick).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20: {
                MutableState state19 = (MutableState) this.$onClick;
                // rotate the bitmap by 90 degrees; on failure the current one is kept
                Object rotated;
                try {
                    // A null state value throws inside the try, so it is handled like any other
                    // failure.
                    Bitmap bmp = (Bitmap) state19.getValue();
                    // Width and height come from the current bitmap so the whole image is rotated;
                    // for example, a 400x300 bitmap becomes 300x400, and the final true asks for
                    // filtered sampling.
                    int w = ((Bitmap) state19.getValue()).getWidth();
                    int h = ((Bitmap) state19.getValue()).getHeight();
                    Matrix m = new Matrix();
                    m.postRotate(90f);
                    rotated = Bitmap.createBitmap(bmp, 0, 0, w, h, m, true);
                } catch (Throwable t) {
                    rotated = a.a_2.q(t);
                }
                Bitmap currentBitmap = (Bitmap) state19.getValue();
                // The cast to Bitmap happens only after the Failure check, so the catch branch's
                // result is never stored as the bitmap.
                state19.setValue((Bitmap) (rotated instanceof Result.Failure ? currentBitmap : rotated));
                return Unit.INSTANCE;
            }
            case 21:
                MutableState state3 = (MutableState) this.$onClick;
                Object current3 = state3.getValue();
                boolean next3 = !((Boolean) current3).booleanValue();
                state3.setValue(Boolean.valueOf(next3));
                return Unit.INSTANCE;
            case 22:
                MutableState state11 = (MutableState) this.$onClick;
                Object current11 = state11.getValue();
                boolean next11 = !((Boolean) current11).booleanValue();
                state11.setValue(Boolean.valueOf(next11));
                return Unit.INSTANCE;
            case 23:
                ((MutableState) this.$onClick).setValue(null);
                return Unit.INSTANCE;
            case 24:
                MutableState state27 = (MutableState) this.$onClick;
                Object current27 = state27.getValue();
                boolean next27 = !((Boolean) current27).booleanValue();
                state27.setValue(Boolean.valueOf(next27));
                return Unit.INSTANCE;
            case 25:
                ((MutableState) this.$onClick).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                MutableState state21 = (MutableState) this.$onClick;
                // The state is cleared before the vibration step, so the clear takes effect
                // whatever happens next; errors from vibrate are caught.
                state21.setValue(null);
                // This is the same guard as the tab switch uses: a 14 ms one-shot runs only when
                // CoreUtils.enabled is set and a vibrator is present.
                if (CoreUtils.enabled) {
                    Vibrator vibrator2 = CoreUtils.vibrator;
                    if (vibrator2 != null) {
                        if (!vibrator2.hasVibrator()) {
                            vibrator2 = null;
                        }
                        if (vibrator2 != null) {
                            try {
                                vibrator2.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable unused5) {
                                a.a_2.q(unused5);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 27:
                MutableState state7 = (MutableState) this.$onClick;
                Object current7 = state7.getValue();
                boolean next7 = !((Boolean) current7).booleanValue();
                state7.setValue(Boolean.valueOf(next7));
                return Unit.INSTANCE;
            case 28:
                MutableState state25 = (MutableState) this.$onClick;
                // Unlike the other toggles, case 28 reads the current value through
                // BlakeTextKt.isChecked before inverting it and writing it back.
                boolean next25 = !BlakeTextKt.isChecked(state25);
                state25.setValue(Boolean.valueOf(next25));
                return Unit.INSTANCE;
            default:
                MutableState state23 = (MutableState) this.$onClick;
                Object current23 = state23.getValue();
                boolean next23 = !((Boolean) current23).booleanValue();
                state23.setValue(Boolean.valueOf(next23));
                return Unit.INSTANCE;
        }
    }
}
