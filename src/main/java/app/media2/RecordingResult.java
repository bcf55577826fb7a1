/*
 * Immutable result of a finished recording: audio bytes, whole seconds, and waveform values 0..255
 * stored as signed bytes.
 */
package app.media2;

public final class RecordingResult {
    public final byte[] audio;
    public final int durationSeconds;
    public final byte[] waveform;

    public RecordingResult(byte[] audio, byte[] waveform, int durationSeconds) {
        this.audio = audio;
        this.durationSeconds = durationSeconds;
        this.waveform = waveform;
    }
}
