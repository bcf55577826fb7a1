package app.dm;

import android.media.MediaRecorder;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * The device's microphone for Robolectric's MediaRecorder (ShadowMediaRecorder, which records its
 * settings but writes nothing): once started, the recording's output file holds the given audio,
 * as the encoder would have written it. The last recorder started is kept for its settings.
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
    public static volatile byte[] audio = new byte[0];
    public static volatile Microphone last;

    @Implementation
    @Override
    protected void start() {
        super.start();
        last = this;
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write(audio);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
