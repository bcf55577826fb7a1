package app.mesh.task;

import android.app.Service;
import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import app.media2.ExecuteWrite;
import app.media2.MeasuredSize;
import app.media2.Placeholder;
import app.media2.PyBlockMediaUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The isolated decode service's probe (DecodeBinder code 2, kind 5): reads a clip from the source
 * pipe (at most 26214384 bytes, IsolatedDecodeProbe's limit), reads its duration and video size
 * with MediaMetadataRetriever and answers with PyBlockMediaUtils.encodeHeader's 14 bytes (a
 * MeasuredSize, or Placeholder when the clip can't be read), the reply parseHeader reads.
 */
public final class ProbeTask implements Runnable {
    public final Service service;
    public final ParcelFileDescriptor source;
    public final ParcelFileDescriptor result;
    public final int kind;

    public ProbeTask(Service service, ParcelFileDescriptor source, ParcelFileDescriptor result, int kind) {
        this.service = service;
        this.source = source;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ExecuteWrite probed;
        try {
            probed = probe(read(new ParcelFileDescriptor.AutoCloseInputStream(source), 26214384));
        } catch (Throwable t) {
            probed = Placeholder.INSTANCE;
        }
        try (OutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(result)) {
            out.write(PyBlockMediaUtils.encodeHeader(probed));
        } catch (Throwable ignored) {
            // the client sees end of stream and answers Placeholder
        }
    }

    private static byte[] read(InputStream in, int cap) throws java.io.IOException {
        try (InputStream s = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[65536];
            int n;
            while ((n = s.read(chunk)) >= 0) {
                if (buf.size() + n > cap) {
                    return null;
                }
                buf.write(chunk, 0, n);
            }
            return buf.toByteArray();
        }
    }

    private static ExecuteWrite probe(byte[] data) throws java.io.IOException {
        if (data == null || data.length == 0) {
            return Placeholder.INSTANCE;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(new MediaDataSource() {
                @Override
                public int readAt(long position, byte[] buffer, int offset, int size) {
                    if (position >= data.length) {
                        return -1;
                    }
                    int n = (int) Math.min(size, data.length - position);
                    System.arraycopy(data, (int) position, buffer, offset, n);
                    return n;
                }

                @Override
                public long getSize() {
                    return data.length;
                }

                @Override
                public void close() {
                }
            });
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (ms == null || w == null || h == null) {
                return Placeholder.INSTANCE;
            }
            int width = Integer.parseInt(w);
            int height = Integer.parseInt(h);
            // A clip recorded sideways plays with its sides swapped.
            if (rotation != null && (Integer.parseInt(rotation) % 180) != 0) {
                int t = width;
                width = height;
                height = t;
            }
            return new MeasuredSize(width, height, Long.parseLong(ms));
        } finally {
            retriever.release();
        }
    }
}
