package M3;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

/**
 * Stands for kotlin.coroutines.Continuation (R8 name) and joins its other names, so that a
 * continuation made under one name can be cast to any of them.
 */
public interface c_2<T> extends Continuation<T>, M3.Continuation<T>, app.context.Continuation<T>,
        context.Continuation<T>, continuations.Continuation<T>, continuation.Resumable<T>,
        continuations.ResumeHandle<T>, continuation.Completion<T> {

    /**
     * The continuation itself when it has the project's names already; a continuation of the real
     * runtime (which reaches the decompiled casts) is handed on through an adapter.
     */
    static Object of(Object continuation) {
        return continuation instanceof Continuation && !(continuation instanceof c_2)
                ? new Adapter((Continuation) continuation) : continuation;
    }

    /** Hands getContext and resumeWith on to a continuation of the real runtime. */
    final class Adapter implements c_2<Object>, CoroutineStackFrame {
        public final Continuation delegate;

        public Adapter(Continuation delegate) {
            this.delegate = delegate;
        }

        @Override
        public CoroutineContext getContext() {
            return delegate.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            // A failure made by the project's a.a_2.q reaches the runtime as a real failure.
            delegate.resumeWith(result instanceof I3.m_2 ? ResultKt.createFailure(((I3.m_2) result).a) : result);
        }

        @Override
        public CoroutineStackFrame getCallerFrame() {
            return delegate instanceof CoroutineStackFrame ? (CoroutineStackFrame) delegate : null;
        }

        @Override
        public StackTraceElement getStackTraceElement() {
            return null;
        }

        @Override
        public String toString() {
            return delegate.toString();
        }
    }
}
