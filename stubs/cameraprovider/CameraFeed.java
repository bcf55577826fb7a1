package cameraprovider;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

/**
 * Stand-in for the camera device behind BlindedItem (this host has none): it "sees" the image file
 * the run gives and hands its luminance to the bound analysis use case ten times a second, one frame
 * at a time (a frame is analysed before the next is sent, as CameraX's keep-only-latest strategy
 * drops frames), while the lifecycle owner is started, until unbound.
 */
final class CameraFeed {
    private static final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "camera-standin");
        t.setDaemon(true);
        return t;
    });

    private final int width;
    private final int height;
    private final byte[] luminance;
    private final AtomicBoolean inFlight = new AtomicBoolean();
    private ScheduledFuture<?> ticks;

    /** The image's luminance (BT.601 weights), row by row. */
    CameraFeed(File image) throws IOException {
        BufferedImage picture = ImageIO.read(image);
        if (picture == null) throw new IOException("not an image: " + image);
        width = picture.getWidth();
        height = picture.getHeight();
        luminance = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = picture.getRGB(x, y);
                int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
                luminance[y * width + x] = (byte) ((299 * r + 587 * g + 114 * b) / 1000);
            }
        }
    }

    void start(LifecycleOwner owner, usecases.AnalysisUseCase analysis) {
        ticks = clock.scheduleWithFixedDelay(() -> {
            if (!owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
            Object analyzer;
            Executor executor;
            synchronized (analysis.analyzerRunner.lock) {
                analyzer = analysis.analyzerRunner.analyzer;
                executor = analysis.analyzerRunner.executor;
            }
            if (!(analyzer instanceof dispatch.Step) || executor == null || !inFlight.compareAndSet(false, true)) return;
            Frame frame = new Frame();
            try {
                executor.execute(() -> ((dispatch.Step) analyzer).analyze(frame));
            } catch (RuntimeException rejected) {
                inFlight.set(false);
            }
        }, 0, 100, TimeUnit.MILLISECONDS);
    }

    void stop() {
        if (ticks != null) ticks.cancel(false);
    }

    /** One frame: the luminance plane, handed back by close. */
    private final class Frame implements androidx.compose.material3.O_2, androidx.compose.material3.O_2.Plane {
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public androidx.compose.material3.O_2.Plane[] getPlanes() { return new androidx.compose.material3.O_2.Plane[] {this}; }
        @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(luminance).asReadOnlyBuffer(); }
        @Override public int getRowStride() { return width; }
        @Override public int getPixelStride() { return 1; }
        @Override public void close() { inFlight.set(false); }
    }
}
