/*
 * Stores the arguments for one of two draw calls that take a composer, and replays that call when
 * f runs. Action 0 draws a creator badge from a String and a SenderRole. Any other action draws a
 * waveform from a byte array. The constructor does not check anything, so data and extra must
 * match the chosen action or the casts in f throw.
 */
package app.actions;

import app.media2.SenderRole;

import com.dalvitor.pyblock.ui.blake.ChatComponentsKt;

import java.io.Serializable;

public final class ArgumentedTask implements W3.e {
    public final int action;
    public final float size;
    /** Compose change flags of the caller. */
    public final int changed;

    public final Serializable data;
    public final Object extra;

    @Override
    public final Object f(Object composerObject, Object changedObject) {
        v0.o_2 composer = (v0.o_2) composerObject;
        switch (this.action) {
            case 0: {
                // The caller's changed flags are ORed with 1 before v0.d_2.b0 and then passed on
                // with the composer. Both branches return I3.B_2.a.
                int changedFlags = v0.d_2.b0(this.changed | 1);
                GroupLineRenderer.renderCreatorBadge((String) this.data, this.size, (SenderRole) this.extra, composer, changedFlags);
                return I3.B_2.a;
            }
            default: {
                int changedFlags = v0.d_2.b0(this.changed | 1);
                ChatComponentsKt.drawWaveform((byte[]) this.data, this.size, (H0.o_2) this.extra, composer, changedFlags);
                return I3.B_2.a;
            }
        }
    }

    public ArgumentedTask(Serializable data, float size, Object extra, int changed, int action) {
        this.action = action;
        this.size = size;
        this.data = data;
        this.extra = extra;
        this.changed = changed;
    }
}
