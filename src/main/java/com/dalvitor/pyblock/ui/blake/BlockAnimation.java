/*
 * Draws one frame of a falling-block animation chosen by a progress value. A ground line is drawn
 * first. A block falls with quadratic ease until progress 0.32, then squashes and stretches until
 * 0.44, while a shadow grows under it. Twelve confetti pieces fly out between progress 0.32 and
 * 0.82. The block itself is three filled isometric faces with outlines and a sheared lock shape on
 * top. A "BLOCK!" label pops in from 0.38. Positions are given in unscaled units around x 50 and
 * multiplied by drawer.scale where needed.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.List;

public final class BlockAnimation implements W3.a_2 {
    public final PathDrawer drawer;
    public final BrandIcon icon;
    /**
     * Read as a timeline fraction from about 0 to 1, with every phase boundary below expressed
     * against it.
     */
    public final double progress;

    public BlockAnimation(PathDrawer pathDrawer, BrandIcon brandIcon, double d) {
        this.drawer = pathDrawer;
        this.icon = brandIcon;
        this.progress = d;
    }

    @Override
    public final Object a() {
        BrandIcon icon = this.icon;
        long primary = icon.primaryColor;
        long groundColor = BrandIcon.withAlpha(primary, 0.4);
        PathDrawer drawer = this.drawer;
        drawer.drawArrow(22.0, 76.0, 78.0, 76.0, groundColor, 1.0);
        double progress = this.progress;
        // fall reaches 1 at progress 0.32. For example, progress 0.16 gives fall 0.5 and blockY
        // 17.5, and at 0.32 blockY is 76, the y of the ground line.
        double fall = BrandIcon.clamp01(progress / 0.32);
        double blockY = 78 * fall * fall + -2;
        double squashY;
        double stretchX;
        // squash and stretch while the block lands
        if (progress >= 0.32 && progress < 0.44) {
            double one = 1;
            // phase runs from 0 to π over the 0.12 landing window. At progress 0.38 its sine is 1,
            // giving squashY 0.78 and stretchX 1.12, and both return to 1 at the window ends,
            // matching the else branch.
            double phase = (progress - 0.32) / 0.12 * 3.141592653589793;
            squashY = one - Math.sin(phase) * 0.22;
            stretchX = Math.sin(phase) * 0.12 + one;
        } else {
            stretchX = 1.0;
            squashY = 1.0;
        }
        if (fall > 0.0) {
            // The shadow stays centred on x 50 while its width grows as 32·fall and its alpha as
            // 0.25·fall. At fall 0.5 it spans x 42 to 58 at alpha 0.125.
            drawer.fillOval(50 - 16 * fall, 75.0, 32 * fall, 3.0, BrandIcon.withAlpha(primary, fall * 0.25));
        }
        // burst is 0 at impact and reaches 1 at progress 0.82, which bounds the confetti window.
        double burst = (progress - 0.32) / 0.5;
        long accent = icon.accentColor;
        long outline = icon.edgeColor;
        Q0.d_2 scope = drawer.canvasState;
        float scale = drawer.scale;
        // confetti burst after impact
        if (burst > 0.0 && burst < 1.0) {
            List colors = Z3.a_2.E(new Long[]{accent, primary, icon.highlightColor, outline});
            for (int i = 0; i < 12; i++) {
                double index = i;
                // Angles spread evenly over 1.1·π across the 12 pieces and are centred on −π/2,
                // which is straight up since y grows as the block falls.
                double angle = (index / 11.0 - 0.5) * 3.141592653589793 * 1.1 + -1.5707963267948966;
                // i*37%7 is integer arithmetic giving 0 to 6, so distance ranges from 38 to 52.
                // For i = 1 it is 2·14/6 + 38 ≈ 42.67.
                double distance = i * 37 % 7 * 14 / 6.0 + 38;
                // The 40·burst² term pulls each piece downward as burst grows, on top of its
                // outward travel from (50, 76).
                long position = drawer.toOffset(Math.cos(angle) * distance * burst + 50, 40 * burst * burst + (Math.sin(angle) * distance * burst + 76));
                A2.h1_2 context = scope.I();
                long saved = context.B();
                context.s().p();
                try {
                    A.l_2 transform = (A.l_2) context.n;
                    transform.U(N0.c_2.e(position), N0.c_2.f(position));
                    transform.N(0L, (float) Math.toDegrees(6 * burst + index));
                    // Colours cycle through the four entries by i%4 and fade with alpha 1 − burst.
                    // The rotation of 6·burst + index radians is passed in degrees.
                    Q0.d_2.r(scope, BrandIcon.withAlpha(((Number) colors.get(i % 4)).longValue(), 1 - burst),
                            D.j_2.e(-1.5F * scale, -0.8F * scale), Y0.c_2.f(3.0F * scale, 1.6F * scale), 0.0F, null, 120);
                } catch (Throwable e) {
                    A.n_2.w(context, saved);
                    throw e;
                }
                context.s().m();
                context.S(saved);
            }
        }
        // Face corners are given as unit offsets alongside size, with 0.87 approximating cos 30°,
        // so the three faces meet at the origin and together outline a hexagon.
        float size = 18.0F * scale;
        A2.h1_2 blockContext = scope.I();
        long blockSaved = blockContext.B();
        blockContext.s().p();
        try {
            A.l_2 transform = (A.l_2) blockContext.n;
            // blockY is in unscaled units, so it is multiplied by scale here just like the fixed x
            // of 50.
            transform.U(50.0F * scale, (float) (scale * blockY));
            transform.O((float) stretchX, (float) squashY, 0L);
            O0.j_2 topFace = BrandIcon.polygonPath(Z3.a_2.E(new geometry.PointOps[]{
                    new geometry.PointOps(BrandIcon.scaledPoint(size, 0.0F, -1.0F)),
                    new geometry.PointOps(BrandIcon.scaledPoint(size, 0.87F, -0.5F)),
                    new geometry.PointOps(BrandIcon.scaledPoint(size, 0.0F, 0.0F)),
                    new geometry.PointOps(BrandIcon.scaledPoint(size, -0.87F, -0.5F))}));
            O0.j_2 leftFace = BrandIcon.polygonPath(Z3.a_2.E(new geometry.PointOps[]{
                    new geometry.PointOps(BrandIcon.scaledPoint(size, -0.87F, -0.5F)),
                    new geometry.PointOps(BrandIcon.scaledPoint(size, 0.0F, 0.0F)),
                    new geometry.PointOps(BrandIcon.scaledPoint(size, 0.0F, 1.0F)),
                    new geometry.PointOps(BrandIcon.scaledPoint(size, -0.87F, 0.5F))}));
            O0.j_2 rightFace = BrandIcon.polygonPath(Z3.a_2.E(new geometry.PointOps[]{
                    new geometry.PointOps(BrandIcon.scaledPoint(size, 0.0F, 0.0F)),
                    new geometry.PointOps(BrandIcon.scaledPoint(size, 0.87F, -0.5F)),
                    new geometry.PointOps(BrandIcon.scaledPoint(size, 0.87F, 0.5F)),
                    new geometry.PointOps(BrandIcon.scaledPoint(size, 0.0F, 1.0F))}));
            // All three fills come before the outline loop, so the outlines draw over every face.
            Q0.d_2.v(scope, topFace, BrandIcon.withAlpha(icon.lightColor, 1.0), 0.0F, null, 60);
            Q0.d_2.v(scope, leftFace, BrandIcon.withAlpha(primary, 1.0), 0.0F, null, 60);
            Q0.d_2.v(scope, rightFace, BrandIcon.withAlpha(icon.darkColor, 1.0), 0.0F, null, 60);
            for (O0.J_2 face : (List<O0.J_2>) Z3.a_2.E(new O0.J_2[]{topFace, leftFace, rightFace})) {
                Q0.d_2.v(scope, face, BrandIcon.withAlpha(outline, 0.6), 0.0F, new Q0.g_2(scale * 1.2F, 0.0F, 0, 1, null, 22), 52);
            }
            // The lock is 0.6·size tall, and its corner radius is 16% of that height. Its width
            // comes from A.n_2.b using the same corner value.
            float lockHeight = 0.6F * size;
            float corner = 0.16F * lockHeight;
            float[] skew = O0.E_2.a();
            // shear the lock onto the isometric face
            skew[1] = 0.5774F;
            A2.h1_2 lockContext = scope.I();
            long lockSaved = lockContext.B();
            lockContext.s().p();
            try {
                ((A2.h1_2) ((A.l_2) lockContext.n).n).s().t(skew);
                float lockWidth = A.n_2.b(lockHeight, corner, 0.5F, corner);
                float half = 2;
                // Subtracting half the width and half the height centres the rectangle on
                // (−0.435·size, −0.499·size) before the shear applies.
                float lockX = -0.435F * size - lockWidth / half;
                float lockY = size * -0.499F - lockHeight / half;
                Q0.d_2.v(scope, PathShapes.roundedRect(lockX, lockY, lockWidth, lockHeight, corner, O0.q_2.i()), BrandIcon.withAlpha(outline, 0.9), 0.0F,
                        new Q0.g_2(corner, 0.0F, 1, 1, null, 18), 52);
            } catch (Throwable e) {
                lockContext.s().m();
                lockContext.S(lockSaved);
                throw e;
            }
            lockContext.s().m();
            lockContext.S(lockSaved);
        } catch (Throwable e) {
            A.n_2.w(blockContext, blockSaved);
            throw e;
        }
        A.n_2.w(blockContext, blockSaved);
        if (progress >= 0.38) {
            // pop runs from 0 to 1 as progress goes from 0.38 to 0.52.
            double pop = BrandIcon.clamp01((progress - 0.38) / 0.14);
            double one = 1;
            double t = pop - one;
            // back-out easing for the label scale
            PathDrawer.drawTextDefault(drawer, "BLOCK!", 50.0, 22.0, 20.0, BrandIcon.withAlpha(accent, 1.0),
                    Math.max(0.01, 1.70158 * t * t + ((one + 1.70158) * t * t * t + one)), 64);
        }
        return I3.B_2.a;
    }
}
