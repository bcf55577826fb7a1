package app.actions;

import android.os.VibrationEffect;
import android.os.Vibrator;

import I3.Unit;
import W3.Function0;
import androidx.compose.material3.CoreUtils;

/* Launches a media or document picker; caseIndex selects the requested type. */
public final class MediaPickerAction implements W3.a_2 {
    /**
     * Set once at construction and read on every invoke, so one instance always launches the same
     * kind of pick.
     */
    public final int caseIndex;
    public final d.h_2 launcher;

    public MediaPickerAction(d.h_2 launcher, int caseIndex) {
        this.caseIndex = caseIndex;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Vibration runs only when CoreUtils.enabled is true and CoreUtils.vibrator is
                // non-null.
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        // A vibrator that reports no hardware is set to null, so the vibrate call
                        // below is skipped.
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }

                        if (vibrator != null) {
                            // A failure from vibrate is caught and passed to a.a_2.q, so the
                            // picker still launches.
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable e) {
                                a.a_2.q(e);
                            }
                        }
                    }
                }

                g.c_2 imageType = g.c_2.a;
                f.i_2 imageRequest = new f.i_2();
                imageRequest.a = imageType;
                this.launcher.f0(imageRequest);
                break;
            case 1:
                // Case 1 passes a single String, while index 3, index 4 and the default pass
                // String arrays.
                this.launcher.f0("image/*");
                break;
            case 2:
                g.b_2 otherType = g.b_2.a;
                f.i_2 otherRequest = new f.i_2();
                otherRequest.a = otherType;
                this.launcher.f0(otherRequest);
                break;
            case 3:
                String[] gifTypes = new String[]{"image/gif"};
                this.launcher.f0(gifTypes);
                break;
            case 4:
                String[] imageTypes = new String[]{"image/*"};
                this.launcher.f0(imageTypes);
                break;
            default:
                String[] fileTypes = new String[]{"image/png", "image/*", "application/octet-stream"};
                this.launcher.f0(fileTypes);
        }

        return Unit.INSTANCE;
    }

    // Callers take it as W3.a_2, whose a is the R8 name of invoke.
    @Override
    public final Object a() {
        return invoke();
    }
}
