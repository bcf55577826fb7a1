package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CancellationException;

/**
 * The chat's video steps (ChatVideoLoader): the clip to send and its poster.
 * transcodeVideo passes the picked clip through as it is (no re-encoding and no trim: the device's
 * codecs are not run here); the MP4 check after it (MediaDetector.probeVideo) decides whether it can go.
 */
public final class MediaTools {
    private MediaTools() {
    }

    /** Copies the clip at [uri] to [out], reporting the fraction done to [progress]; [cancelled] true stops it. */
    public static void transcodeVideo(Context ctx, Uri uri, long startMs, long endMs, File out,
                                      kotlin.jvm.functions.Function1 progress, W3.a_2 cancelled) throws IOException {
        try (InputStream in = ctx.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IOException("no clip at " + uri);
            }
            byte[] buffer = new byte[65536];
            for (int n; (n = in.read(buffer)) >= 0; ) {
                if (Boolean.TRUE.equals(cancelled.invoke())) {
                    throw new CancellationException("video cancelled");
                }
                os.write(buffer, 0, n);
            }
        }
        progress.invoke(1f);
    }

    /** The clip's frame at [atMs] as a JPEG, or null when the device can't give one. */
    public static byte[] extractThumbnail(Context ctx, Uri uri, long atMs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(ctx, uri);
            Bitmap frame = retriever.getFrameAtTime(atMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                return null;
            }
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
            return jpeg.toByteArray();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }
}
