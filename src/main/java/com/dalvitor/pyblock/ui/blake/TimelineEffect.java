package com.dalvitor.pyblock.ui.blake;

import android.graphics.Canvas;

import base.UnexpectedBranchException;
import base.Unit;
import checks.Intrinsics;
import collections.MapsKt;
import core.CanvasDrawContext;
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
import stickers.Brand;
import app.media2.BuiltInSticker;
import app.media2.PathStyle;
import app.media2.SceneSticker;
import stickers.Sticker;
import app.media2.BuiltInStickerKind;
import app.media2.StickerPack;
import support.HashMix;
import support.Scale;
import text.TextMeasurer;

import java.util.ArrayList;
import java.util.Map;

/**
 * Two callbacks in one class, picked by kind. Kind 0 starts a quote load for a peer address at
 * most once; kind 1 draws one sticker frame in a Canvas scope.
 */
public final class TimelineEffect implements Function1 {
    public final int kind;
    public final Object source;
    public final boolean useLiveValue;
    public final Object callback;
    public final Object paint;
    public final MutableState state;

    /**
     * Kind 1: callback holds the RobotSpec, paint the TextMeasurer, and state the time value used
     * when useLiveValue is set.
     */
    public TimelineEffect(boolean useLiveValue, Sticker source, RobotSpec robot, TextMeasurer paint, DoubleState state) {
        kind = 1;
        this.useLiveValue = useLiveValue;
        this.source = source;
        this.callback = robot;
        this.paint = paint;
        this.state = state;
    }

    /**
     * Kind 0: paint holds the started flag and state holds the LoadedQuote.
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
                // A load starts only if none has started, no quote exists and useLiveValue is set.
                // The flag is set first so later calls return early.
                if (!((Boolean) hasLoaded.getValue()).booleanValue()) {
                    MutableState state = this.state;
                    if (((LoadedQuote) state.getValue()) == null && n) {
                        hasLoaded.setValue(Boolean.TRUE);
                        Function1 notify = (Function1) callback;
                        // The callback receives true before the load is launched.
                        notify.invoke(Boolean.TRUE);
                        ChannelService service = ChannelService.instance;
                        ChannelService.observeWallet(new LoadQuoteCoroutine(notify, (PeerAddress) source, peer, state, hasLoaded, null));
                    }
                }
                return a;
            default:
                DrawScope drawScope = (DrawScope) obj;
                Intrinsics.checkNotNullParameter("$this$Canvas", drawScope);
                Sticker d = (Sticker) source;
                // Time comes either from the DoubleState, read through the snapshot system, or
                // from the sticker's own elapsed().
                if (n) {
                    DoubleState iterations = (DoubleState) this.state;
                    c = ((DoubleStateRecord) SnapshotReads.readable(iterations.next, iterations)).value;
                } else {
                    c = d.elapsed();
                }
                RobotSpec robot = (RobotSpec) callback;
                if (d instanceof BuiltInSticker) {
                    Object glyphMap = PoolFeedMap.glyphs;
                    BuiltInSticker b = (BuiltInSticker) d;
                    Brand pool = d.brand();
                    BuiltInStickerKind s4 = b.sticker;
                    Intrinsics.checkNotNullParameter("s", s4);
                    TextMeasurer tm = (TextMeasurer) paint;
                    Intrinsics.checkNotNullParameter("tm", tm);
                    Intrinsics.checkNotNullParameter("brand", pool);
                    StickerGlyph glyph = (StickerGlyph) MapsKt.getOrImplicit(pool, (Map) PoolFeedMap.glyphs);
                    glyph.getClass();
                    // Drawing fits the largest centred square. On a 300×200 canvas the side is 200
                    // and the origin shifts by (50, 0).
                    float width = Math.min(SizeUtil.getWidth(drawScope.getSize()), SizeUtil.getHeight(drawScope.getSize()));
                    CanvasDrawContext drawContext = drawScope.getDrawContext();
                    long previousSize = drawContext.getSize();
                    // The save is paired with the restore in finally, so a throw while drawing
                    // does not leave the translation applied.
                    drawContext.getCanvas().save();
                    try {
                        ((Scale) drawContext.transform).translate((SizeUtil.getWidth(drawScope.getSize()) - width) / 2.0f, (SizeUtil.getHeight(drawScope.getSize()) - width) / 2.0f);
                        // Glyphs use a 0–100 coordinate space, so the scale is side / 100, e.g.
                        // 2.0 for a 200 px square.
                        PathStyleCanvas pathCanvas = new PathStyleCanvas(glyph, drawScope, width / 100.0f, tm);
                        double fp = s4.period;
                        // Phase in [0, 1). The double modulo keeps negative times positive: c = −1
                        // with period 4 gives 3, so t = 0.75.
                        double t = (((c % fp) + fp) % fp) / fp;
                        int ordinal = s4.ordinal();
                        double fade;
                        switch (ordinal) {
                        case 0:
                            glyph.drawSpinning(pathCanvas, t);
                            break;
                        case 1:
                            // Fades out over the last 12% of the cycle; t = 0.94 gives fade 0.5.
                            if (t > 0.88d) {
                                fade = 1.0d - ((t - 0.88d) / 0.12d);
                            } else {
                                fade = 1.0d;
                            }
                            pathCanvas.withAlpha(fade, new PathAnimation(pathCanvas, glyph, t));
                            break;
                        case 2:
                            // Ticking, floating and flowing receive raw time as well as, or
                            // instead of, the phase.
                            glyph.drawTicking(pathCanvas, c);
                            break;
                        case 3:
                            StickerGlyph.drawRobot(pathCanvas, t, robot);
                            break;
                        case 4:
                            glyph.drawBouncing(pathCanvas, t);
                            break;
                        case 5:
                            glyph.drawWaving(pathCanvas, t);
                            break;
                        case 6:
                            // Fades out over the last 10% of the cycle; t = 0.95 gives fade 0.5.
                            if (t > 0.9d) {
                                fade = 1.0d - ((t - 0.9d) / 0.1d);
                            } else {
                                fade = 1.0d;
                            }
                            pathCanvas.withAlpha(fade, new GaugeRenderer(glyph, t, pathCanvas, c));
                            break;
                        case 7:
                            glyph.drawPulsing(pathCanvas, t);
                            break;
                        case 8:
                            glyph.drawBlinking(pathCanvas, t);
                            break;
                        case 9:
                            glyph.drawFloating(pathCanvas, t, c);
                            break;
                        case 10:
                            glyph.drawShaking(pathCanvas, t);
                            break;
                        case 11:
                            glyph.drawFlowing(pathCanvas, c);
                            break;
                        // Ordinals above 11 throw, so every StickerKind constant needs a case
                        // here.
                        default:
                            throw new UnexpectedBranchException(0);
                        }
                    } finally {
                        HashMix.restoreTransform(drawContext, previousSize);
                    }
                } else if (d instanceof SceneSticker) {
                    ShapeRenderer renderer = ShapeRenderer.INSTANCE;
                    StickerPack snapshot = ((SceneSticker) d).scene;
                    Intrinsics.checkNotNullParameter("scene", snapshot);
                    Canvas canvas = CanvasConverter.toCanvas(drawScope.getDrawContext().getCanvas());
                    // Same centred-square fit as above, but on the Android canvas, scaled and
                    // clipped to the 0–100 box.
                    float hack = Math.min(SizeUtil.getWidth(drawScope.getSize()), SizeUtil.getHeight(drawScope.getSize()));
                    int save = canvas.save();
                    canvas.translate((SizeUtil.getWidth(drawScope.getSize()) - hack) / 2.0f, (SizeUtil.getHeight(drawScope.getSize()) - hack) / 2.0f);
                    float fc = hack / 100.0f;
                    canvas.scale(fc, fc);
                    canvas.clipRect(0.0f, 0.0f, 100.0f, 100.0f);
                    for (PathStyle element : (ArrayList<PathStyle>) snapshot.elements) {
                        renderer.drawElement(drawScope, canvas, snapshot, element, c, robot, 1.0d, false, 0);
                    }
                    // Undoes the translate, scale and clip together.
                    canvas.restoreToCount(save);
                } else {
                    // Any other Sticker subtype throws.
                    throw new UnexpectedBranchException(0);
                }
                return a;
        }
    }
}
