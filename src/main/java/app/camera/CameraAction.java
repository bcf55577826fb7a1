/*
 * Wraps a callback, an enabled flag and a changed bitmask as a two-argument composable lambda that
 * calls CameraScreens.CameraPreview with the Composer it receives. The two constructors differ
 * only in parameter order and the kind they record, and invoke passes the same stored fields to
 * CameraPreview in either branch.
 */
package app.camera;



import composeruntime.ComposeUtils;
import composeruntime.Composer;

import app.functions.Function1;
import functions.Function2;

import lang.Unit;

/* Composable body: kind 0 renders the camera preview, any other kind the scanner content. */
public final class CameraAction implements Function2 {

    /**
     * Chooses the switch branch in invoke: 0 from the first constructor, 1 from the second.
     */
    public final int kind;
    public final Function1 callback;
    public final boolean enabled;
    public final int changed;

    public CameraAction(Function1 callback, boolean enabled, int changed) {
        this.kind = 0;
        this.callback = callback;
        this.enabled = enabled;
        this.changed = changed;
    }

    public CameraAction(boolean enabled, Function1 callback, int changed) {
        this.kind = 1;
        this.enabled = enabled;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The stored mask is ORed with 1 before updateChangedFlags, so a stored 6 becomes
                // 7; the incoming changed argument is unboxed but its value is not used.
                CameraScreens.CameraPreview(ComposeUtils.updateChangedFlags(this.changed | 1), this.callback, composer, this.enabled);
                return Unit.INSTANCE;
            default:
                ((Number) changedArg).intValue();
                CameraScreens.CameraPreview(ComposeUtils.updateChangedFlags(this.changed | 1), this.callback, (Composer) composerArg, this.enabled);
                return Unit.INSTANCE;
        }
    }
}
