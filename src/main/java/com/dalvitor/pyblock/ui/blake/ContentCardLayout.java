package com.dalvitor.pyblock.ui.blake;

/** The content slot of ImageDialogs.showImageDialog's dialog: hands on to ImageCropCard (the square crop of image). */
public final class ContentCardLayout implements W3.e {
    public final float statusTop;
    public final float navigationBottom;
    public final String title;
    public final O0.g_2 image;
    public final v0.U_2 state;
    public final int width;
    public final int height;
    public final W3.a_2 onCancel;
    public final W3.c_2 onUse;

    // showImageDialog passes the status bars' inset first and the navigation bars' second.
    public ContentCardLayout(float statusTop, float navigationBottom, String title, O0.g_2 image, v0.U_2 state, int width,
            int height, W3.a_2 onCancel, W3.c_2 onUse) {
        this.statusTop = statusTop;
        this.navigationBottom = navigationBottom;
        this.title = title;
        this.image = image;
        this.state = state;
        this.width = width;
        this.height = height;
        this.onCancel = onCancel;
        this.onUse = onUse;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        int changed = (Integer) changedArg;
        if ((changed & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            ImageCropCardKt.ImageCropCard(this.statusTop, this.navigationBottom, this.title, this.image, this.state, this.width,
                    this.height, this.onCancel, this.onUse, composer, 0);
        }
        return I3.B_2.a;
    }
}
