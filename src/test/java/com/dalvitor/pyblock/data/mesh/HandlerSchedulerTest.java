package com.dalvitor.pyblock.data.mesh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The mesh's delayed actions (MeshTask schedules the maintenance pass this way): an action runs
 * once its delay has passed, and the handle schedule returns keeps it from running when invoked first.
 */
@RunWith(RobolectricTestRunner.class)
public class HandlerSchedulerTest {
    @Test
    public void scheduledActionRunsAfterItsDelayUnlessCancelled() {
        HandlerScheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
        AtomicInteger kept = new AtomicInteger();
        AtomicInteger cancelled = new AtomicInteger();
        scheduler.schedule(600L, () -> { kept.incrementAndGet(); return null; });
        L2.I_2 handle = scheduler.schedule(600L, () -> { cancelled.incrementAndGet(); return null; });

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(599));
        assertEquals(0, kept.get());
        handle.a();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, kept.get());
        assertEquals(0, cancelled.get());
    }
}
