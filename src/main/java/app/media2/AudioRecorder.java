/*
 * Finishes or discards an audio recording held in a MediaRecorder. The public recorder,
 * outputFile, startTime and amplitudes fields are shared state. stopAndBuild takes the recorder
 * and the file, reads the file and deletes it, then returns a RecordingResult with the bytes, a
 * peak waveform and a rounded, plan-capped duration. It returns null when no recorder is set or
 * the result fails its checks. reset stops and releases the recorder, deletes the file and clears
 * the samples.
 */
package app.media2;

import android.content.Context;
import android.media.MediaRecorder;
import app.account.SubscriptionManager;
import app.billing.PlanTiers;
import app.checks.NullChecks;
import app.collections.IterableUtil;
import app.core.Failure;
import app.io.FileUtils;
import app.ranges.RangeUtil;
import app.utils.ResultUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AudioRecorder {
    /**
     * Largest accepted audio payload in bytes; a bigger file makes stopAndBuild return null.
     */
    private static final int MAX_FILE_BYTES = 3145728;
    /**
     * Recordings shorter than this many milliseconds give null.
     */
    private static final long MIN_DURATION_MS = 700;
    /**
     * Upper bound on waveform bins; fewer samples give one bin per sample.
     */
    private static final int WAVEFORM_BINS = 48;
    /**
     * Amplitude samples, read as Integer values when the waveform is built; reset clears them,
     * stopAndBuild leaves them in place.
     */
    public final ArrayList amplitudes = new ArrayList();
    public final Context context;
    public File outputFile;
    public MediaRecorder recorder;
    /**
     * Start time in milliseconds, subtracted from System.currentTimeMillis to get the recording
     * length.
     */
    public long startTime;

    public AudioRecorder(Context context) {
        this.context = context;
    }

    public final void reset() {
        MediaRecorder mediaRecorder = this.recorder;
        if (mediaRecorder != null) {
            try {
                // MediaRecorder.stop can throw, for example when nothing was captured; the error
                // becomes a failure value that is dropped, so release still runs.
                mediaRecorder.stop();
            } catch (Throwable th) {
                ResultUtils.toFailure(th);
            }
            try {
                mediaRecorder.release();
            } catch (Throwable th2) {
                ResultUtils.toFailure(th2);
            }
        }
        this.recorder = null;
        File file = this.outputFile;
        if (file != null) {
            file.delete();
        }
        this.outputFile = null;
        this.amplitudes.clear();
    }

    public final RecordingResult stopAndBuild() {
        Object failure;
        MediaRecorder mediaRecorder = this.recorder;
        byte[] audio = null;
        if (mediaRecorder == null) {
            return null;
        }
        long elapsed = mediaRecorder == null ? 0L : System.currentTimeMillis() - this.startTime;
        // Cleared before stopping, so a second call finds no recorder and returns null.
        this.recorder = null;
        try {
            mediaRecorder.stop();
        } catch (Throwable th) {
            ResultUtils.toFailure(th);
        }
        try {
            mediaRecorder.release();
        } catch (Throwable th2) {
            ResultUtils.toFailure(th2);
        }
        File file = this.outputFile;
        this.outputFile = null;
        if (file != null) {
            try {
                // This variable holds either the file bytes or the Failure made from a read error;
                // only a byte array becomes audio.
                failure = FileUtils.readBytes(file);
            } catch (Throwable th3) {
                failure = ResultUtils.toFailure(th3);
            }
        } else {
            failure = null;
        }
        if (!(failure instanceof Failure)) {
            audio = (byte[]) failure;
        }
        // The file is deleted whether or not reading succeeded.
        if (file != null) {
            file.delete();
        }
        // For example, 650 ms elapsed, an empty file or a file over MAX_FILE_BYTES each yield
        // null.
        if (elapsed < MIN_DURATION_MS || audio == null || audio.length == 0 || audio.length > MAX_FILE_BYTES) {
            return null;
        }
        // Rounds to the nearest second: 1499 ms gives 1 and 1500 ms gives 2. The next step clamps
        // this to at least 1 and at most 300 or 120.
        int seconds = (int) ((elapsed + 500) / 1000);
        List plans = PlanTiers.ALL;
        SubscriptionManager subscriptions = SubscriptionManager.INSTANCE;
        // Paid tiers may record longer messages
        int durationSeconds = RangeUtil.coerceIn(seconds, 1, PlanTiers.rank(SubscriptionManager.getPaidTier()) >= 1 ? 300 : 120);
        ArrayList samples = this.amplitudes;
        NullChecks.checkParameterNotNull("samples", samples);
        byte[] waveform;
        if (samples.isEmpty()) {
            waveform = new byte[0];
        } else {
            int size = samples.size();
            // The bin count is the smaller of the sample count and 48.
            if (WAVEFORM_BINS <= size) {
                size = WAVEFORM_BINS;
            }
            // Peak amplitude of each bin
            int[] peaks = new int[size];
            int next;
            for (int bin = 0; bin < size; bin = next) {
                // Bins split the samples evenly: with 100 samples, bin 0 covers indices 0..1 and
                // bin 47 covers 97..99.
                int from = samples.size() * bin / size;
                next = bin + 1;
                // The end index is at least from + 1, so no slice is empty; a null maximum still
                // falls back to 0.
                Integer peak = (Integer) IterableUtil.maxOrNull(samples.subList(from, Math.max(from + 1, samples.size() * next / size)));
                peaks[bin] = peak != null ? peak.intValue() : 0;
            }
            Integer loudest = null;
            if (size != 0) {
                int highest = peaks[0];
                int last = size - 1;
                if (1 <= last) {
                    int k = 1;
                    while (true) {
                        int value = peaks[k];
                        if (highest < value) {
                            highest = value;
                        }
                        if (k == last) {
                            break;
                        }
                        k++;
                    }
                }
                loudest = highest;
            }
            // At least 1, so all-zero peaks divide safely and stay 0.
            int max = Math.max(1, loudest != null ? loudest.intValue() : 1);
            // Scale peaks to 0..255 relative to the loudest bin
            waveform = new byte[size];
            for (int k = 0; k < size; k++) {
                // Multiplies in long to avoid int overflow. Peaks 40 and 80 with a maximum of 80
                // give 127 and 255, and negative peaks clamp to 0.
                waveform[k] = (byte) RangeUtil.coerceIn((int) ((long) peaks[k] * 255 / max), 0, 255);
            }
        }
        return new RecordingResult(audio, waveform, durationSeconds);
    }
}
