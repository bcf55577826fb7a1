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
    public final DecodeBinder binder = new DecodeBinder(this);

    @Override
    public final IBinder onBind(Intent intent) {
        // The intent is ignored, so every client shares the single binder created with the
        // service.
        return binder;
    }
}
