package P2;

import com.dalvitor.pyblock.ui.blake.ImageDialogs;

/** Restart lambda of ImageDialogs.showImageDialog (kind 6): called again with its arguments. */
public final class G_2 implements W3.e {
    public final O0.g_2 image;
    public final W3.a_2 onCancel;
    public final W3.c_2 onUse;
    public final String title;
    public final int changed;
    public final int kind;

    public G_2(O0.g_2 image, W3.a_2 onCancel, W3.c_2 onUse, String title, int changed, int kind) {
        this.image = image;
        this.onCancel = onCancel;
        this.onUse = onUse;
        this.title = title;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        ImageDialogs.showImageDialog(this.image, this.onCancel, this.onUse, this.title, (v0.o_2) obj,
                v0.d_2.b0(this.changed | 1));
        return I3.B_2.a;
    }
}
