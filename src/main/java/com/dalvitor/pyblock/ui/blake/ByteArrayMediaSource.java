package com.dalvitor.pyblock.ui.blake;

import android.media.MediaDataSource;

/**
 * Serves media playback from an in-memory byte array.
 */
public final class ByteArrayMediaSource extends MediaDataSource {
    public final byte[] data;

    public ByteArrayMediaSource(byte[] bArr) {
        // The array is kept by reference, so later writes to it change what playback reads.
        this.data = bArr;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        return (long) this.data.length;
    }

    @Override
    public final int readAt(long j, byte[] bArr, int i, int i2) {
        X3.j_2.f("buffer", bArr);
        byte[] bArr2 = this.data;
        // A position at or past the end reports -1 as end of data.
        if (j >= ((long) bArr2.length)) {
            return -1;
        }
        // Copies only what remains: with 100 bytes, j=90 and i2=32, it copies and returns 10, and
        // the int cast holds because j is below the length.
        int min = (int) Math.min(i2, ((long) bArr2.length) - j);
        System.arraycopy(bArr2, (int) j, bArr, i, min);
        return min;
    }
}
