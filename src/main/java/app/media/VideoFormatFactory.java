/*
 * Builds a "video/avc" MediaFormat for a fixed width, height and bitrate and an optional bitrate
 * mode, taking profile and level as the two arguments of f. The super call passes arity 2 together
 * with the name and signature of encFmt.
 */
package app.media;

import android.media.MediaFormat;

public final class VideoFormatFactory extends X3.h_2 implements W3.e {
    public final int width;
    public final int height;
    public final int bitrate;
    public final Integer bitrateMode;

    public VideoFormatFactory(int width, int height, int bitrate, Integer bitrateMode) {
        super(2, X3.i_2.class, "encFmt", "video$encFmt(IIILjava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;)Landroid/media/MediaFormat;", 0);
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.bitrateMode = bitrateMode;
    }

    @Override
    public final Object f(Object profileObj, Object levelObj) {
        Integer num = (Integer) profileObj;
        Integer num2 = (Integer) levelObj;
        MediaFormat createVideoFormat = MediaFormat.createVideoFormat("video/avc", this.width, this.height);
        createVideoFormat.setInteger("color-format", 2130708361);
        createVideoFormat.setInteger("bitrate", this.bitrate);
        Integer num3 = this.bitrateMode;
        // The bitrate mode key is set only when a value was given; otherwise it is left out of the
        // format.
        if (num3 != null) {
            createVideoFormat.setInteger("bitrate-mode", num3.intValue());
        }
        // Frame rate is fixed at 30 and key frames are requested every 2 seconds, whatever the
        // source.
        createVideoFormat.setInteger("frame-rate", 30);
        createVideoFormat.setInteger("i-frame-interval", 2);
        // Profile and level are set only as a pair; if either is null, neither key is written.
        if (num != null && num2 != null) {
            createVideoFormat.setInteger("profile", num.intValue());
            createVideoFormat.setInteger("level", num2.intValue());
        }
        return createVideoFormat;
    }
}
