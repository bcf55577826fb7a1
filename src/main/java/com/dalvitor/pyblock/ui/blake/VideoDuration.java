/*
 * Value type for a video length in whole seconds, placed under SettingsDialogs; equality and
 * hashing use only seconds, so two instances built with 30 are equal and hash alike.
 */
package com.dalvitor.pyblock.ui.blake;

public final class VideoDuration extends SettingsDialogs {
    public final int seconds;

    public VideoDuration(int seconds) {
        this.seconds = seconds;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoDuration)) return false;
        VideoDuration video = (VideoDuration) other;
        return seconds == video.seconds;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(seconds);
    }

    @Override
    public final String toString() {
        return org.pelrador.a_2.b(new StringBuilder("Video(seconds="), this.seconds, ")");
    }
}
