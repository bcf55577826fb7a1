/*
 * Pairs one MediaFormat with an untyped list of tracks, both stored as given.
 */
package app.media;

import android.media.MediaFormat;

import java.util.ArrayList;

public final class TrackConfig {
    public final MediaFormat format;
    public final ArrayList tracks;

    public TrackConfig(MediaFormat format, ArrayList tracks) {
        this.format = format;
        this.tracks = tracks;
    }
}
