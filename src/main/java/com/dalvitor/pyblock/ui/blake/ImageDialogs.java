/*
 * Composable screens for previewing an image and for a row of two share buttons. showImageDialog
 * keeps one ZoomOffsetState per image in composer memory and reads two inset-derived values. It
 * hands those, the title, the bitmap size and the callbacks to a ContentCardLayout rendered
 * through I4.l_2.b. showShareOptions emits a full-width row holding two identically built cells,
 * each with an ActionButton bound to one callback. Both functions attach a restart lambda holding
 * their arguments, so the composer can run them again with the same inputs.
 */
package com.dalvitor.pyblock.ui.blake;

import android.graphics.Bitmap;

import java.util.WeakHashMap;

public abstract class ImageDialogs {
    /**
     * Passed as the second argument of the c_2.g step in the share row's modifier chain; set to 74
     * in the static block.
     */
    public static final float ROW_OFFSET;

    static {
        ROW_OFFSET = 74;
    }

    public static final void showImageDialog(O0.g_2 image, W3.a_2 onCancel, W3.c_2 onUse, String title, v0.o_2 composer, int i) {
        X3.j_2.f("image", image);
        X3.j_2.f("onCancel", onCancel);
        X3.j_2.f("onUse", onUse);
        composer.Y(229055126);
        int dirty = i;
        // Each argument owns a two-bit slot in the changed mask: image uses 2/4, onCancel 16/32
        // and onUse 128/256, with 4, 32 or 256 when composer.h reports a change. The title slot is
        // always marked 1024.
        if ((i & 6) == 0) {
            dirty |= composer.h(image) ? 4 : 2;
        }
        if ((i & 48) == 0) {
            dirty |= composer.h(onCancel) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= composer.h(onUse) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            dirty |= 1024;
        }
        String resolvedTitle;
        // 1171 is 1+2+16+128+1024, so a result of 1170 means the low bit of i is clear and every
        // slot reads unchanged; then, if composer.C() allows it, the body is skipped and the
        // passed title is kept.
        if ((dirty & 1171) == 1170 && composer.C()) {
            composer.Q();
            resolvedTitle = title;
        } else {
            composer.S();
            int dirtyDefaults;
            // The caller's title is kept only when bit 1 of i is set and composer.A() is false;
            // otherwise the passed title is ignored and string resource 2131756062 is used.
            if ((i & 1) != 0 && !composer.A()) {
                composer.Q();
                resolvedTitle = title;
                // Bits 10-12 (7168) are cleared because the title slot has been resolved here.
                dirtyDefaults = dirty & ~7168;
            } else {
                resolvedTitle = app.util4.L_2.u(2131756062, composer);
                dirtyDefaults = dirty & ~7168;
            }
            composer.q();
            Bitmap bitmap = image.a;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            boolean imageChanged = composer.f(image);
            Object remembered = composer.L();
            // A fresh state at zoom 1 with zero offsets is stored when the image differs from the
            // remembered one or nothing was stored yet, so a new image always starts unzoomed and
            // centred.
            if (imageChanged || remembered == v0.l_2.a) {
                remembered = v0.d_2.P(new ZoomOffsetState(1.0F, 0.0F, 0.0F), v0.O_2.D);
                composer.g0(remembered);
            }
            v0.U_2 state = (v0.U_2) remembered;
            WeakHashMap insetViews = b0.u0_2.v;
            // These two values and the bitmap's pixel width and height go into ContentCardLayout
            // alongside the title, image and shared state.
            float bottomPadding = b0.c_2.d(b0.b_2.e(composer).f, composer).d();
            float topPadding = b0.c_2.d(b0.b_2.e(composer).e, composer).c();
            // dirtyDefaults >> 3 & 14 moves onCancel's slot (16/32) to 2/4, the callee's
            // first-argument slot; 432 supplies fixed flags for the next two slots.
            I4.l_2.b(onCancel, new F1.B_2(0, 7, false, true),
                    D0.j_2.b(2007993773, new ContentCardLayout(bottomPadding, topPadding, resolvedTitle, image, state, width, height, onCancel, onUse), composer),
                    composer, dirtyDefaults >> 3 & 14 | 432, 0);
        }
        // When a scope is returned, a P2.G_2 holding the resolved title and the original i is
        // attached so this call can be replayed.
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new P2.G_2(image, onCancel, onUse, resolvedTitle, i, 6);
        }
    }

    /**
     * action uses the 2/4 slot and share uses 16/32; 19 is 1+2+16, so a result of 18 means both
     * are unchanged and the body can be skipped.
     */
    public static final void showShareOptions(W3.a_2 action, W3.a_2 share, v0.o_2 composer, int i) {
        composer.Y(962064241);
        int dirty = i;
        if ((i & 6) == 0) {
            dirty |= composer.h(action) ? 4 : 2;
        }
        if ((i & 48) == 0) {
            dirty |= composer.h(share) ? 32 : 16;
        }
        if ((dirty & 19) == 18 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 modifier = H0.l_2.a;
            // Starts from a full-width modifier (fraction 1.0), then applies ROW_OFFSET and
            // afterwards 20 and 14 through the two layout helpers.
            H0.o_2 rowModifier = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.c(modifier,
                    1.0F), ROW_OFFSET, 0.0F, 2), 20, 14);
            // The row's policy is built from b0.j_2.g(12) and H0.b_2.I; the flag value 54 is
            // passed unchanged.
            b0.n0 fixedMeasurePolicy = b0.m0.b(b0.j_2.g(12), H0.b_2.I, composer, 54);
            int compoundKeyHash = composer.P;
            v0.f0_2 currentCompositionLocalMap = composer.m();
            H0.o_2 rowMaterialized = H0.a_2.d(rowModifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 constructor = g1.j_2.b;
            // Each node follows the same sequence: start it, create it with constructor when
            // composer.O is set or reuse it via j0, then set the measure policy, the locals, the
            // key hash (only if new or changed) and the modifier.
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            g1.h_2 setMeasurePolicy = g1.j_2.f;
            v0.d_2.X(setMeasurePolicy, fixedMeasurePolicy, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, currentCompositionLocalMap, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), compoundKeyHash)) {
                A.n_2.u(compoundKeyHash, composer, compoundKeyHash, setKeyHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, rowMaterialized, composer);

            // Both cells use b0.o0.a(modifier, 1.0F) and the same b0.o_2.e policy, so they are
            // measured identically.
            H0.o_2 columnModifier = b0.o0.a(modifier, 1.0F);
            H0.g_2 alignment2 = H0.b_2.b;
            e1.E_2 measurePolicy = b0.o_2.e(alignment2, false);
            int hash = composer.P;
            v0.f0_2 composerProps = composer.m();
            H0.o_2 d = H0.a_2.d(columnModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, measurePolicy, composer);
            v0.d_2.X(setLocals, composerProps, composer);
            if (composer.O || !X3.j_2.a(composer.L(), hash)) {
                A.n_2.u(hash, composer, hash, setKeyHash);
            }
            v0.d_2.X(setModifier, d, composer);
            // (dirty << 9) & 7168 moves action's slot from 2/4 to 1024/2048, the fourth-parameter
            // slot of ActionButton, where action is passed.
            WalletScreensKt.ActionButton(app.util4.L_2.u(2131756061, composer), AppTheme.accentColor, false, action, composer, (dirty << 9) & 7168, 4);
            // Closes the first cell before the second one is opened.
            composer.p(true);

            H0.o_2 secondCellModifier = b0.o0.a(modifier, 1.0F);
            e1.E_2 measurePolicy2 = b0.o_2.e(alignment2, false);
            int hash2 = composer.P;
            v0.f0_2 composerProps2 = composer.m();
            H0.o_2 d2 = H0.a_2.d(secondCellModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, measurePolicy2, composer);
            v0.d_2.X(setLocals, composerProps2, composer);
            if (composer.O || !X3.j_2.a(composer.L(), hash2)) {
                A.n_2.u(hash2, composer, hash2, setKeyHash);
            }
            v0.d_2.X(setModifier, d2, composer);
            // share's slot 16/32 shifted by 6 becomes 1024/2048, again matching ActionButton's
            // fourth parameter.
            WalletScreensKt.ActionButton(app.util4.L_2.u(2131756063, composer), AppTheme.okColor, false, share, composer, (dirty << 6) & 7168, 4);
            composer.p(true);
            // The second p(true) closes the outer row, balancing the three nodes that were
            // started.
            composer.p(true);
        }
        v0.j0_2 scopeUpdate = composer.u();
        if (scopeUpdate != null) {
            // DispatchLambda with kind 1 replays showShareOptions using the same callbacks and
            // flags.
            scopeUpdate.d = new DispatchLambda(action, share, i, 1);
        }
    }
}
