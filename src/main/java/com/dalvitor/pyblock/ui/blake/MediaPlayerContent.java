/*
 * Draws a media-player panel with androidx.compose: an outer column holds a header row, a content
 * box and a controls row. The header row has a label that toggles the expanded state and a ✕ glyph
 * wired to onClose. The content box shows a text message when isReady holds true, and otherwise a
 * view built by ScreenLambdaFactory. The controls row holds play/pause, a pointer-driven slider
 * and a duration / position readout. The state delegates from the constructor are read here and
 * also passed into the cached lambdas and handlers, so values they set are what the next pass of f
 * reads.
 */
package com.dalvitor.pyblock.ui.blake;

import android.media.MediaPlayer;

import java.util.Arrays;

/**
 * Keeps everything f needs as final fields, so the same player, bytes and state delegates are used
 * on every call.
 */
public final class MediaPlayerContent implements W3.e {
    public final W3.a_2 $onClose;
    public final v0.U_2 $expanded$delegate;
    public final v0.U_2 $isReady$delegate;
    public final v0.Y_2 $videoAspect$delegate;
    public final v0.a0_2 $currentPositionMs$delegate;
    public final v0.U_2 $isMuted$delegate;
    public final v0.U_2 $isPlaying$delegate;
    public final v0.a0_2 $durationMs$delegate;
    /**
     * Used only as the first argument to I4.d_2.y0, whose result field b becomes the column's
     * bottom padding.
     */
    public final float $sizePadding;
    public final MediaPlayer $mediaPlayer;
    /**
     * Handed to ScreenLambdaFactory and also checked with composer.h, so new bytes cause a new
     * factory to be built.
     */
    public final byte[] $mediaBytes;
    /**
     * Becomes the top padding of the outer column.
     */
    public final float $uiPadding;

    public MediaPlayerContent(float uiPadding, float sizePadding, W3.a_2 onClose, v0.U_2 expanded, MediaPlayer mediaPlayer, byte[] mediaBytes, v0.U_2 isReady, v0.Y_2 videoAspect, v0.a0_2 currentPositionMs, v0.U_2 isMuted, v0.U_2 isPlaying, v0.a0_2 durationMs) {
        this.$uiPadding = uiPadding;
        this.$sizePadding = sizePadding;
        this.$onClose = onClose;
        this.$expanded$delegate = expanded;
        this.$mediaPlayer = mediaPlayer;
        this.$mediaBytes = mediaBytes;
        this.$isReady$delegate = isReady;
        this.$videoAspect$delegate = videoAspect;
        this.$currentPositionMs$delegate = currentPositionMs;
        this.$isMuted$delegate = isMuted;
        this.$isPlaying$delegate = isPlaying;
        this.$durationMs$delegate = durationMs;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // When the low two bits of the second argument equal 2 and composer.C() returns true, only
        // composer.Q() runs and no children are emitted.
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 glacierBox = H0.l_2.a;
            H0.o_2 backgroundModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c, O0.v_2.b, O0.q_2.a);
            B1.e sizePadding = new B1.e(this.$sizePadding);
            // Used as a padding amount in two places: in the y0 call for the bottom padding and
            // for the controls row.
            float largePadding = 16;
            // y0 combines sizePadding with 16, and the field b of its result is the bottom
            // padding.
            float bottomPadding = ((B1.e) I4.d_2.y0(sizePadding, new B1.e(largePadding))).b;
            H0.o_2 columnModifier = androidx.compose.foundation.layout.a_2.k(backgroundModifier, 0.0F, this.$uiPadding, 0.0F, bottomPadding, 5);
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            // Each node below follows the same sequence: read composer.P and composer.m(), build
            // the modifier, call a0, then call l(nodeFactory) when composer.O is true and j0()
            // otherwise, then apply the policy, local map, key hash and modifier.
            int keyHash = composer.P;
            v0.f0_2 localMap = composer.m();
            H0.o_2 columnMaterialized = H0.a_2.d(columnModifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            g1.h_2 setMeasurePolicy = g1.j_2.f;
            v0.d_2.X(setMeasurePolicy, columnPolicy, composer);
            g1.h_2 setLocalMap = g1.j_2.e;
            v0.d_2.X(setLocalMap, localMap, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            // The key hash is written only when composer.O is true or the value from composer.L()
            // differs from it.
            if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                A.n_2.u(keyHash, composer, keyHash, setKeyHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, columnMaterialized, composer);
            b0.y_2 columnScope = b0.y_2.a;
            H0.o_2 headerModifier = androidx.compose.foundation.layout.a_2.g(androidx.compose.foundation.layout.c_2.c(glacierBox, 1.0F), 12);
            H0.f_2 rowAlignment = H0.b_2.I;
            b0.b_2 rowArrangement = b0.j_2.a;
            b0.n0 headerPolicy = b0.m0.b(rowArrangement, rowAlignment, composer, 48);
            int keyHash2 = composer.P;
            v0.f0_2 localMap2 = composer.m();
            H0.o_2 headerMaterialized = H0.a_2.d(headerModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, headerPolicy, composer);
            v0.d_2.X(setLocalMap, localMap2, composer);
            if (composer.O || !X3.j_2.a(composer.L(), keyHash2)) {
                A.n_2.u(keyHash2, composer, keyHash2, setKeyHash);
            }
            v0.d_2.X(setModifier, headerMaterialized, composer);
            v0.U_2 expanded = this.$expanded$delegate;
            // The label resource depends on whether expanded is currently true.
            String expandLabel = app.util4.L_2.u(((Boolean) expanded.getValue()).booleanValue() ? 2131756040 : 2131756039, composer);
            float spacing = BlakeTheme.spacing;
            u1.z_2 headerWeight = u1.z_2.G;
            p1.H_2 expandStyle = BlakeTheme.createTextStyle(9.0F, headerWeight);
            long amber = BlakeTheme.colorAmber;
            H0.o_2 borderModifier = I4.d_2.l(glacierBox, 1, O0.v_2.b(amber, 0.6F), BlakeBoxShape.instance);
            Object toggleExpanded = composer.L();
            v0.O_2 empty = v0.l_2.a;
            // When composer.L() returns the v0.l_2.a sentinel, a ClickLambda over the expanded
            // state is created and stored with g0. Otherwise the stored one is reused, so the
            // click handler is built only once.
            if (toggleExpanded == empty) {
                toggleExpanded = new ClickLambda(24, expanded);
                composer.g0(toggleExpanded);
            }
            H0.o_2 expandModifier = I4.d_2.p(borderModifier, (W3.a_2) toggleExpanded);
            float smallPadding = 8;
            BlakeTextKt.styledText(expandLabel, expandStyle, amber, androidx.compose.foundation.layout.a_2.h(expandModifier, smallPadding, 5), 0L, null, 0.0F, composer, 0, 112);
            // Weight 1 spacer pushes the ✕ glyph to the far end of the header row.
            b0.c_2.b(b0.o0.a(glacierBox, 1.0F), composer);
            u1.z_2 bodyWeight = u1.z_2.C;
            p1.H_2 closeStyle = BlakeTheme.createTextStyle(24.0F, bodyWeight);
            long white = O0.v_2.c;
            BlakeTextKt.styledText("✕", closeStyle, white, androidx.compose.foundation.layout.a_2.g(I4.d_2.q(glacierBox, app.util4.L_2.u(2131755009, composer), null, this.$onClose), smallPadding), 0L, null, 0.0F, composer, 390, 112);
            // Ends the header row, so the box that follows is a child of the column.
            composer.p(true);
            // The box gets its modifier from columnScope, so it takes the column's remaining
            // space.
            H0.o_2 boxModifier = androidx.compose.foundation.layout.c_2.c(b0.y_2.a(columnScope, glacierBox), 1.0F);
            e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.C, false);
            int keyHash3 = composer.P;
            v0.f0_2 localMap3 = composer.m();
            H0.o_2 boxMaterialized = H0.a_2.d(boxModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, boxPolicy, composer);
            v0.d_2.X(setLocalMap, localMap3, composer);
            if (composer.O || !X3.j_2.a(composer.L(), keyHash3)) {
                A.n_2.u(keyHash3, composer, keyHash3, setKeyHash);
            }
            v0.d_2.X(setModifier, boxMaterialized, composer);
            v0.U_2 isReady = this.$isReady$delegate;
            boolean showMessage = (Boolean) isReady.getValue();
            v0.U_2 isMuted = this.$isMuted$delegate;
            MediaPlayer player = this.$mediaPlayer;
            v0.a0_2 currentPosition = this.$currentPositionMs$delegate;
            v0.U_2 isPlaying = this.$isPlaying$delegate;
            // When isReady is true the box shows the localized message in cyan. When it is false,
            // the media view is shown instead.
            if (showMessage) {
                composer.W(-1880667596);
                String message = app.util4.L_2.u(2131756045, composer);
                p1.H_2 messageStyle = BlakeTheme.createTextStyle(10.0F, bodyWeight);
                BlakeTextStyles.Text(message, null, BlakeTheme.colorCyan, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 65530);
                composer.p(false);
            } else {
                composer.W(-1446134827);
                boolean playerChanged = composer.h(player);
                byte[] bytes = this.$mediaBytes;
                // The bitwise | makes sure composer.h runs for both the player and the bytes. A
                // short-circuit || would skip the second check when the first returns true.
                boolean changed = playerChanged | composer.h(bytes);
                Object factory = composer.L();
                v0.Y_2 videoAspect = this.$videoAspect$delegate;
                // The factory is rebuilt when either input changed or when nothing has been stored
                // yet, so the view always binds the current player and bytes.
                if (changed || factory == empty) {
                    factory = new ScreenLambdaFactory(player, bytes, videoAspect, currentPosition, isMuted, isReady, isPlaying);
                    composer.g0(factory);
                }
                // The view's size ratio comes from videoAspect.h(), which is read on each pass.
                androidx.compose.ui.viewinterop.a_2.b((kotlin.jvm.functions.Function1) factory, androidx.compose.foundation.layout.a_2.b(glacierBox, videoAspect.h()), null, composer, 0);
                composer.p(false);
            }
            composer.p(true);
            H0.o_2 controlsModifier = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.layout.c_2.c(glacierBox, 1.0F), largePadding, 10);
            b0.n0 controlsPolicy = b0.m0.b(rowArrangement, rowAlignment, composer, 48);
            int keyHash4 = composer.P;
            v0.f0_2 localMap4 = composer.m();
            H0.o_2 controlsMaterialized = H0.a_2.d(controlsModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, controlsPolicy, composer);
            v0.d_2.X(setLocalMap, localMap4, composer);
            if (composer.O || !X3.j_2.a(composer.L(), keyHash4)) {
                A.n_2.u(keyHash4, composer, keyHash4, setKeyHash);
            }
            v0.d_2.X(setModifier, controlsMaterialized, composer);
            // The label and glyph both come from isPlaying: ❚❚ shows while playing and ▶ shows
            // while paused.
            String playLabel = app.util4.L_2.u(((Boolean) isPlaying.getValue()).booleanValue() ? 2131756029 : 2131756032, composer);
            String str = ((Boolean) isPlaying.getValue()).booleanValue() ? "❚❚" : "▶";
            p1.H_2 iconStyle = BlakeTheme.createTextStyle(18.0F, headerWeight);
            boolean playerChanged2 = composer.h(player);
            Object playClick = composer.L();
            v0.U_2 mutedState;
            // The play handler is reused unless composer.h reports a new player. mutedState is
            // assigned on both branches so later code can read it.
            if (!playerChanged2 && playClick != empty) {
                mutedState = isMuted;
            } else {
                playClick = new ClickLambda2(mutedState = isMuted, 14, player);
                composer.g0(playClick);
            }
            BlakeTextKt.styledText(str, iconStyle, white, androidx.compose.foundation.layout.a_2.g(I4.d_2.q(glacierBox, playLabel, null, (W3.a_2) playClick), smallPadding), 0L, null, 0.0F, composer, 384, 112);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(glacierBox, smallPadding), composer);
            // Weight 1 lets the slider fill the space between the play glyph and the time text.
            H0.o_2 sliderModifier = androidx.compose.foundation.layout.c_2.e(b0.o0.a(glacierBox, 1.0F), 30);
            Boolean mutedValue = (Boolean) mutedState.getValue();
            boolean playerChanged3 = composer.h(player);
            Object seekHandler = composer.L();
            v0.a0_2 duration = this.$durationMs$delegate;
            // The SoundPlayCoroutine handler captures the player, the muted state, the position
            // and the duration. It is rebuilt only when the player changes or no handler has been
            // stored yet.
            if (playerChanged3 || seekHandler == empty) {
                seekHandler = new SoundPlayCoroutine(null, player, mutedState, currentPosition, duration);
                composer.g0(seekHandler);
            }
            // The current muted value is passed with the handler to a1.w_2.a.
            H0.o_2 pointerModifier = a1.w_2.a(sliderModifier, mutedValue, (W3.e) seekHandler);
            Object seekCallback = composer.L();
            v0.a0_2 position;
            // The C2.P0_2 callback over duration and position is created only once, with no player
            // check. position is set on both branches.
            if (seekCallback == empty) {
                seekCallback = new C2.P0_2(duration, 26, position = currentPosition);
                composer.g0(seekCallback);
            } else {
                position = currentPosition;
            }
            I4.l_2.a(pointerModifier, (W3.c_2) seekCallback, composer, 48);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(glacierBox, smallPadding), composer);
            Object[] durationArgs = new Object[2];
            long durationMs = duration.h();
            long msPerSecond = 1000;
            // Integer division drops the milliseconds. For example, 125000 ms gives 125 s, which
            // prints as 2:05 because %02d pads the seconds to two digits.
            int durationSeconds = (int) (durationMs / msPerSecond);
            durationArgs[0] = durationSeconds / 60;
            durationArgs[1] = durationSeconds % 60;
            String str2 = String.format("%d:%02d", Arrays.copyOf(durationArgs, 2));
            // A position of 9500 ms gives 9 s, which prints as 0:09, so the full text reads 2:05 /
            // 0:09.
            int positionSeconds = (int) (position.h() / msPerSecond);
            BlakeTextKt.styledText(A.n_2.m(str2, " / ", String.format("%d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(positionSeconds / 60), Integer.valueOf(positionSeconds % 60)}, 2))), BlakeTheme.createTextStyle(9.0F, bodyWeight), white, null, 0L, null, 0.0F, composer, 384, 120);
            // These two calls pair with the controls row and the outer column, the last two nodes
            // still open.
            composer.p(true);
            composer.p(true);
        }
        // Both branches return the same I3.B_2.a value.
        return I3.B_2.a;
    }
}
