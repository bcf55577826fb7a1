/*
 * Holds one of two callbacks, chosen by constructor: `kind` 0 reacts to an `AddressRecord` by
 * starting a one-time quote load, and `kind` 1 draws a sticker into a `DrawScope` at an animation
 * phase. For loading, a `hasLoaded` flag, an empty string state and `useLiveValue` must all line
 * up before the flag is set, the callback is told `true` and a `LoadQuoteCoroutine` is handed to
 * `ChannelService.observeWallet`. For drawing, the phase comes from live state or the sticker's
 * initial phase. It then renders a built-in glyph through `PathDrawer` or a scene's layers through
 * `ShapeRenderer` inside a centered square scaled to 100 units, restoring the transform
 * afterwards.
 */
package com.dalvitor.pyblock.ui.blake;

import android.graphics.Canvas;

import base.UnexpectedBranchException;
import base.Unit;
import checks.Intrinsics;
import collections.MapsKt;
import app.norravio.ChannelService;
import app.norravio.PeerAddress;
import drawing.DrawScope;
import functions.Function1;
import geometry.SizeUtil;
import app.graphics.CanvasConverter;
import app.vault.AddressRecord;
import runtime.DoubleState;
import runtime.DoubleStateRecord;
import runtime.MutableState;
import snapshot.SnapshotReads;
import app.media2.MeshMessageHeader;
import app.media2.BuiltInSticker;
import app.media2.PathStyle;
import app.media2.SceneSticker;
import app.media2.StickerRef;
import app.media2.BuiltInStickerKind;
import app.media2.StickerPack;
import support.HashMix;

import java.util.ArrayList;
import java.util.Map;

public final class TimelineEffect implements Function1, W3.c_2 {
    public final int kind;
    /**
     * A `PeerAddress` for kind 0, a `StickerRef` for kind 1.
     */
    public final Object source;
    public final boolean useLiveValue;
    /**
     * The `Function1` that is told loading started for kind 0, the `RobotSpec` passed to drawing
     * for kind 1.
     */
    public final Object callback;
    /**
     * The `hasLoaded` boolean state for kind 0, a `p1.F_2` handed to `PathDrawer` for kind 1.
     */
    public final Object paint;
    /**
     * A nullable string state for kind 0, a `DoubleState` holding the live phase for kind 1.
     */
    public final MutableState state;

    /**
     * Draw mode: `invoke` expects a `DrawScope`.
     */
    public TimelineEffect(boolean useLiveValue, StickerRef source, RobotSpec robot, p1.F_2 paint, DoubleState state) {
        kind = 1;
        this.useLiveValue = useLiveValue;
        this.source = source;
        this.callback = robot;
        this.paint = paint;
        this.state = state;
    }

    /**
     * Load mode: `invoke` expects an `AddressRecord`.
     */
    public TimelineEffect(PeerAddress source, boolean useLiveValue, Function1 callback, MutableState paint, MutableState state) {
        this.kind = 0;
        this.source = source;
        this.useLiveValue = useLiveValue;
        this.callback = callback;
        this.paint = paint;
        this.state = state;
    }

    @Override
    public final Object g(Object obj) {
        return invoke(obj);
    }

    @Override
    public final Object invoke(Object obj) {
        double c;
        Unit a = Unit.INSTANCE;
        Object paint = this.paint;
        Object callback = this.callback;
        boolean n = this.useLiveValue;
        Object source = this.source;
        switch (this.kind) {
            case 0:
                AddressRecord peer = (AddressRecord) obj;
                Intrinsics.checkNotNullParameter("t", peer);
                MutableState hasLoaded = (MutableState) paint;
                // Once `hasLoaded` is true no later record starts another load; it is set before
                // the coroutine is launched, so a second record arriving while loading is ignored.
                if (!((Boolean) hasLoaded.getValue()).booleanValue()) {
                    MutableState state = this.state;
                    // The load runs only while the string state is still null and `useLiveValue`
                    // is set.
                    if (((String) state.getValue()) == null && n) {
                        hasLoaded.setValue(Boolean.TRUE);
                        Function1 notify = (Function1) callback;
                        notify.invoke(Boolean.TRUE);
                        ChannelService service = ChannelService.instance;
                        ChannelService.observeWallet(new LoadQuoteCoroutine(notify, (PeerAddress) source, peer, (androidx.compose.runtime.MutableState) state, (androidx.compose.runtime.MutableState) hasLoaded, null));
                    }
                }
                return a;
            default:
                DrawScope drawScope = (DrawScope) obj;
                Intrinsics.checkNotNullParameter("$this$Canvas", drawScope);
                StickerRef d = (StickerRef) source;
                if (n) {
                    DoubleState iterations = (DoubleState) this.state;
                    // The phase is read through the snapshot system, so drawing under a snapshot
                    // observer ties this canvas to the state's changes.
                    c = ((DoubleStateRecord) SnapshotReads.readable(iterations.next, iterations)).value;
                } else {
                    // Without live updates the sticker always draws at its own initial phase.
                    c = d.initialPhase();
                }
                RobotSpec robot = (RobotSpec) callback;
                if (d instanceof BuiltInSticker) {
                    Object glyphMap = PoolFeedMap.glyphs;
                    BuiltInSticker b = (BuiltInSticker) d;
                    MeshMessageHeader pool = d.brand();
                    BuiltInStickerKind s4 = b.sticker;
                    Intrinsics.checkNotNullParameter("s", s4);
                    p1.F_2 tm = (p1.F_2) paint;
                    Intrinsics.checkNotNullParameter("tm", tm);
                    Intrinsics.checkNotNullParameter("brand", pool);
                    // The glyph is looked up by the sticker's brand; the following `getClass`
                    // makes a null entry throw before any drawing.
                    BrandIcon glyph = (BrandIcon) MapsKt.getOrImplicit(pool, (Map) PoolFeedMap.glyphs);
                    glyph.getClass();
                    // Glyph coordinates span a 100-unit square sized to the shorter side; a 300 by
                    // 200 area gives width 200 and scale 2.
                    float width = Math.min(SizeUtil.getWidth(drawScope.getSize()), SizeUtil.getHeight(drawScope.getSize()));
                    A2.h1_2 drawContext = drawScope.I();
                    // The current size is kept so the `finally` block can put the draw context
                    // back exactly as it was.
                    long previousSize = drawContext.B();
                    drawContext.s().p();
                    try {
                        ((A.l_2) drawContext.n).U((SizeUtil.getWidth(drawScope.getSize()) - width) / 2.0f, (SizeUtil.getHeight(drawScope.getSize()) - width) / 2.0f);
                        PathDrawer pathCanvas = new PathDrawer(glyph, drawScope, width / 100.0f, tm);
                        double fp = s4.period;
                        // Reduces the phase to a fraction of one period in [0, 1), also for
                        // negative phases: with period 2 and phase -0.5, -0.5 % 2 is -0.5, plus 2
                        // gives 1.5, % 2 stays 1.5, so t is 0.75.
                        double t = (((c % fp) + fp) % fp) / fp;
                        int ordinal = s4.ordinal();
                        double fade;
                        // Each sticker kind's ordinal picks its drawing; ordinals 2 and 11 get the
                        // raw phase instead of t, and 9 gets both.
                        switch (ordinal) {
                        case 0:
                            glyph.drawFrame(pathCanvas, t);
                            break;
                        case 1:
                            // Fades out over the last 12% of the cycle: at t 0.94, fade is 1 -
                            // 0.06 / 0.12 = 0.5.
                            if (t > 0.88d) {
                                fade = 1.0d - ((t - 0.88d) / 0.12d);
                            } else {
                                fade = 1.0d;
                            }
                            pathCanvas.withAlpha(fade, new BlockAnimation(pathCanvas, glyph, t));
                            break;
                        case 2:
                            glyph.drawRuneText(pathCanvas, c);
                            break;
                        case 3:
                            BrandIcon.drawWandFigure(pathCanvas, t, robot);
                            break;
                        case 4:
                            glyph.drawSeal(pathCanvas, t);
                            break;
                        case 5:
                            glyph.drawHashRow(pathCanvas, t);
                            break;
                        case 6:
                            // Same fade over the last 10%: at t 0.95, fade is 0.5.
                            if (t > 0.9d) {
                                fade = 1.0d - ((t - 0.9d) / 0.1d);
                            } else {
                                fade = 1.0d;
                            }
                            pathCanvas.withAlpha(fade, new GaugeRenderer(glyph, t, pathCanvas, c));
                            break;
                        case 7:
                            glyph.drawPulse(pathCanvas, t);
                            break;
                        case 8:
                            glyph.drawCup(pathCanvas, t);
                            break;
                        case 9:
                            glyph.drawNightSky(pathCanvas, t, c);
                            break;
                        case 10:
                            glyph.drawRuneRow(pathCanvas, t);
                            break;
                        case 11:
                            glyph.drawBackground(pathCanvas, c);
                            break;
                        default:
                            throw new UnexpectedBranchException(0);
                        }
                    } finally {
                        // Running in `finally` keeps the centering translate from leaking into
                        // later drawing even when a glyph draw throws.
                        HashMix.restoreTransform(drawContext.a, previousSize);
                    }
                } else if (d instanceof SceneSticker) {
                    ShapeRenderer renderer = ShapeRenderer.INSTANCE;
                    StickerPack snapshot = ((SceneSticker) d).scene;
                    Intrinsics.checkNotNullParameter("scene", snapshot);
                    // Scenes draw on the platform canvas directly, so save, translate, scale and
                    // clip are undone together by `restoreToCount` below.
                    Canvas canvas = CanvasConverter.INSTANCE.toCanvas(drawScope.getDrawContext().getCanvas());
                    float hack = Math.min(SizeUtil.getWidth(drawScope.getSize()), SizeUtil.getHeight(drawScope.getSize()));
                    int save = canvas.save();
                    canvas.translate((SizeUtil.getWidth(drawScope.getSize()) - hack) / 2.0f, (SizeUtil.getHeight(drawScope.getSize()) - hack) / 2.0f);
                    float fc = hack / 100.0f;
                    canvas.scale(fc, fc);
                    // After scaling, this clips to the 100-unit square, so scene layers cannot
                    // paint outside the centered area.
                    canvas.clipRect(0.0f, 0.0f, 100.0f, 100.0f);
                    for (PathStyle element : (ArrayList<PathStyle>) snapshot.points) {
                        // Every layer gets the same phase and robot with the fixed arguments 1.0,
                        // false and 0.
                        renderer.drawLayer(drawScope, canvas, snapshot, element, c, robot, 1.0d, false, 0);
                    }
                    canvas.restoreToCount(save);
                } else {
                    // Only the two sticker subtypes handled above can be drawn; any other throws.
                    throw new UnexpectedBranchException(0);
                }
                return a;
        }
    }
}
