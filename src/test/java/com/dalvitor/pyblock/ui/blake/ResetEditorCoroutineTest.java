package com.dalvitor.pyblock.ui.blake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;

/**
 * A decompiled suspend lambda (ResetEditorCoroutine) on the real kotlinx.coroutines: launched the
 * way MainActivity launches its coroutines (app.coroutines.Coroutines.launch on a scope that
 * i4.A_2.b makes), and invoked by the runtime itself, which hands it its own scope and continuation.
 */
public class ResetEditorCoroutineTest {
    @Test
    public void launchedCoroutineRunsItsActionOnTheDispatcherAndCompletes() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        AtomicReference<Thread> thread = new AtomicReference<>();
        W3.a_2 action = () -> {
            thread.set(Thread.currentThread());
            ran.countDown();
            return I3.B_2.a;
        };
        n4.c_2 scope = i4.A_2.b(Dispatchers.getDefault());

        i4.p0 job = app.coroutines.Coroutines.launch(scope, null, null, new ResetEditorCoroutine(action, null), 3);

        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertNotEquals(Thread.currentThread(), thread.get());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, continuation) -> job.join(continuation));
        assertTrue(job.isCompleted());
        assertTrue(!job.isCancelled());
    }

    @Test
    public void failureOfTheBodyCancelsItsJobWithTheException() throws Exception {
        IllegalStateException failure = new IllegalStateException("reset failed");
        W3.a_2 action = () -> {
            throw failure;
        };
        Handler handler = new Handler();
        n4.c_2 scope = i4.A_2.b(Dispatchers.getDefault().plus(i4.A_2.c()).plus(handler));

        i4.p0 job = app.coroutines.Coroutines.launch(scope, null, null, new ResetEditorCoroutine(action, null), 3);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, continuation) -> job.join(continuation));

        assertTrue(job.isCancelled());
        assertSame(failure, job.getCancellationException().getCause());
        assertSame(failure, handler.handled.get());
    }

    /** Receives the failure of a coroutine under a supervisor job, as the app's scopes have none. */
    static final class Handler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        final AtomicReference<Throwable> handled = new AtomicReference<>();

        Handler() {
            super(CoroutineExceptionHandler.Key);
        }

        @Override
        public void handleException(CoroutineContext context, Throwable exception) {
            handled.set(exception);
        }
    }

    @Test
    public void runtimeInvokesTheLambdaWithItsOwnScopeAndContinuation() throws Exception {
        int[] runs = new int[1];
        W3.a_2 action = () -> {
            runs[0]++;
            return I3.B_2.a;
        };

        // coroutineScope starts the block undispatched: the runtime calls invoke(scope, continuation)
        // with its own objects, which the decompiled f casts to i4.y_2 and M3.c_2.
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, continuation) -> CoroutineScopeKt.coroutineScope(new ResetEditorCoroutine(action, null), continuation));

        assertEquals(1, runs[0]);
        assertSame(kotlin.Unit.INSTANCE, result);
    }
}
