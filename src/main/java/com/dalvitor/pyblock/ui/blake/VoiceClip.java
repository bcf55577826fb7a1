package com.dalvitor.pyblock.ui.blake;

/**
 * A voice note upload as ScopedJobRegistry lists it (UiAction's voice note sends): its length in
 * seconds and its waveform, beside StatusFlag (images) and VideoDuration (videos).
 */
public final class VoiceClip extends SettingsDialogs {
    public final int seconds;
    public final byte[] waveform;

    public VoiceClip(int seconds, byte[] waveform) {
        this.seconds = seconds;
        this.waveform = waveform;
    }
}
