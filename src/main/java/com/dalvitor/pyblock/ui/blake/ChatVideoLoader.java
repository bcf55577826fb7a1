/*
 * Runs as a coroutine body and returns either a SettingsHolder wrapping EncodedMedia or a
 * TextValue carrying a localized error string. It creates a temporary MP4 under the cache's
 * chat-video folder and transcodes the Uri into it. It then checks the file size, probes the
 * resulting bytes and takes a thumbnail from the original Uri. Progress goes to a
 * VideoProgressCallback built from the pipeline scope and progress state, and the shared
 * AtomicBoolean reaches the transcoder only through an ActionRunner. invoke builds a fresh
 * instance through create and calls invokeSuspend on it with Unit.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.net.Uri;

import app.dm.ActionRunner;
import callbacks.VideoProgressCallback;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.media.MediaTools;
import app.media2.EncodedMedia;
import app.media2.MediaDetector;
import app.media2.VideoInfo;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

// Transcodes the picked clip into a temporary file and packages it with a thumbnail.
public final class ChatVideoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final android.content.Context $ctx;
    public final android.net.Uri $uri;
    /**
     * startOffset and maxDurationMs are both handed to the transcoder, and their difference
     * becomes the duration stored in EncodedMedia.
     */
    public final long $startOffset;
    public final long $maxDurationMs;
    public final java.util.concurrent.atomic.AtomicBoolean $cancelJob;
    public final n4.c_2 $pipelineScope;
    public final v0.U_2 $normalizeProgress$delegate;
    public ChatVideoLoader(android.content.Context ctx, android.net.Uri uri, long startOffset,
                    long maxDurationMs, java.util.concurrent.atomic.AtomicBoolean cancelJob,
                    n4.c_2 pipelineScope, v0.U_2 normalizeProgress$delegate,
                    Continuation $completion) {
        super(2, $completion);
        this.$ctx = ctx;
        this.$uri = uri;
        this.$startOffset = startOffset;
        this.$maxDurationMs = maxDurationMs;
        this.$cancelJob = cancelJob;
        this.$pipelineScope = pipelineScope;
        this.$normalizeProgress$delegate = normalizeProgress$delegate;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        a.a_2.c0($result);
        Context ctx = $ctx;
        Uri uri = $uri;
        long startOffset = $startOffset;
        long maxDurationMs = $maxDurationMs;
        AtomicBoolean cancelJob = $cancelJob;
        n4.c_2 pipelineScope = $pipelineScope;
        v0.U_2 normalizeProgress$delegate = $normalizeProgress$delegate;

        VideoProgressCallback mediaProgress = new VideoProgressCallback(pipelineScope, 27, normalizeProgress$delegate);

        File videoTmp;
        try {
            File cacheDir = ctx.getCacheDir();
            File chatVideoDir = new File(cacheDir, "chat-video");
            chatVideoDir.mkdirs();
            videoTmp = File.createTempFile("vid", ".mp4", chatVideoDir);
        } catch (Exception failure) {
            String fallback = ctx.getString(2131756055);
            return new TextValue(fallback);
        }

        BaseMeshState result;
        // The finally below deletes the temp file on every exit after creation, including the
        // early returns for size, probe and thumbnail failures and the successful return, whose
        // bytes are already held in muxedData.
        try {
            try {
                ActionRunner stopOnCancel = new ActionRunner(16, cancelJob);
                try {
                    // Any transcoder exception returns the general error text; the cancel flag
                    // reaches the transcoder only through stopOnCancel.
                    MediaTools.transcodeVideo(ctx, uri, startOffset, maxDurationMs, videoTmp, mediaProgress, stopOnCancel);
                } catch (Exception transcodeErr) {
                    String errMsg = ctx.getString(2131756055);
                    return new TextValue(errMsg);
                }

                // Reject results over 25 MiB
                if ((long) 16 + videoTmp.length() > (long) 26214400) {
                    String msg = ctx.getString(2131756041);
                    return new TextValue(msg);
                }

                byte[] muxedData = T3.k_2.g0(videoTmp);
                VideoInfo activityResult;
                try {
                    activityResult = MediaDetector.probeVideo(muxedData);
                } catch (IndexOutOfBoundsException played) {
                    activityResult = null;
                }
                if (activityResult == null) {
                    String msg = ctx.getString(2131756055);
                    return new TextValue(msg);
                }

                // The thumbnail is taken from the original Uri at startOffset, not from the
                // transcoded file, and a null thumbnail fails the whole load.
                byte[] thumb = MediaTools.extractThumbnail(ctx, uri, startOffset);
                if (thumb == null) {
                    String msg = ctx.getString(2131756055);
                    return new TextValue(msg);
                }

                // Example: startOffset 2000 and maxDurationMs 12000 give a stored duration of
                // 10000.
                long durationMs = maxDurationMs - startOffset;
                EncodedMedia encoded = new EncodedMedia(durationMs, muxedData, thumb);
                return new SettingsHolder(encoded);
            } catch (OutOfMemoryError oome) {
                result = new TextValue(ctx.getString(2131756041));
            } catch (Exception failure) {
                result = new TextValue(ctx.getString(2131756055));
            }
        } finally {
            videoTmp.delete();
        }
        return result;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        n4.c_2 pipelineScope = $pipelineScope;
        long maxDurationMs = $maxDurationMs;
        AtomicBoolean cancelJob = $cancelJob;
        return new ChatVideoLoader($ctx, $uri, $startOffset, maxDurationMs, cancelJob, pipelineScope, $normalizeProgress$delegate, $completion);
    }

    @Override
    public final Object invoke(Object $this_launch, Object $completion) {
        return ((ChatVideoLoader) create($this_launch, (Continuation) $completion)).invokeSuspend(Unit.INSTANCE);
    }
}
