package com.dalvitor.pyblock.media;

import app.media.DecodeBinder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service of the decode process: every bind is answered with the same [DecodeBinder].
 */
public final class IsolatedDecodeService extends Service {
    public static final int $stable = 0;
    /** The most a probe's reply may hold: the 12-byte header and two bytes (PipeReader kind 1). */
    public static final int PROBE_REPLY_CAP = 14;
    public final DecodeBinder binder = new DecodeBinder(this);

    @Override
    public final IBinder onBind(Intent intent) {
        // The intent is ignored, so every client shares the single binder created with the
        // service.
        return binder;
    }
}
