/*
 * Coroutine body that turns a bitmap and a square selection into compressed bytes through
 * AvatarCompressor. create copies the bitmap and rectangle into a new instance for each run.
 * invoke returns invokeSuspend's result, which is either the byte array or null.
 */
package app.actions;

import android.graphics.Bitmap;

import com.dalvitor.pyblock.ui.blake.SquareRect;

import app.group.AvatarCompressor;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Cuts the square described by the crop rectangle (clamped into the bitmap) and compresses it;
 * yields null if anything fails.
 */
public final class CropBitmapTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final SquareRect cropRect;

    public CropBitmapTask(Bitmap bitmap, SquareRect squareRect, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
        this.cropRect = squareRect;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CropBitmapTask(this.bitmap, this.cropRect, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CropBitmapTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object failure;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        final SquareRect squareRect = this.cropRect;
        final int left = squareRect.x;
        final int top = squareRect.y;
        final int side = squareRect.side;
        final Bitmap bitmap = this.bitmap;
        try {
            // The side is clamped to 1..shorter edge, then each origin to 0..(edge - size), so the
            // square always fits. For a 400x300 bitmap and side 500, size becomes 300, top is
            // forced to 0 and left to 0..100. An empty bitmap makes the range invalid, coerceIn
            // throws, and the catch turns that into null.
            int size = RangesKt.coerceIn(side, 1, Math.min(bitmap.getWidth(), bitmap.getHeight()));
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, RangesKt.coerceIn(left, 0, bitmap.getWidth() - size), RangesKt.coerceIn(top, 0, bitmap.getHeight() - size), size, size);
            failure = AvatarCompressor.cropAndCompress(createBitmap);
        } catch (Throwable th) {
            // Any Throwable, whether from Bitmap.createBitmap or from compression, is wrapped here
            // rather than propagated, and becomes null on return.
            failure = ResultKt.createFailure(th);
        }
        return (byte[]) (failure instanceof Result.Failure ? null : failure);
    }
}
