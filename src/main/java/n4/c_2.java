package n4;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Stands for kotlinx.coroutines.internal.ContextScope (R8 name), the scope that CoroutineScope(context)
 * makes, and joins the names of CoroutineScope, so that a scope made under one name can be cast to
 * any of them. A scope is only its context: {@link Adapter} holds it.
 */
public interface c_2 extends i4.y_2, h2.a_2, i4.CoroutineScope, scopes.CoroutineScope, app.scope.CoroutineScope,
        coroutines.CoroutineScope, app.async.CoroutineScope, app.coroutines.scope.CoroutineScope,
        concurrent.CoroutineScope, coroutinescope.CoroutineScope, scope.CoroutineScope,
        coroutine.CoroutineScope, scopes.ContextScope, app.coroutines.TaskScope, scope.TaskScope,
        core.AppScope {

    /** The scope itself when it has the project's names already, else a scope over its context. */
    static Object of(Object scope) {
        return scope instanceof CoroutineScope && !(scope instanceof c_2)
                ? new Adapter(((CoroutineScope) scope).getCoroutineContext()) : scope;
    }

    /** A scope over the given context, as kotlinx.coroutines.internal.ContextScope. */
    final class Adapter implements c_2 {
        private final CoroutineContext context;

        public Adapter(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public CoroutineContext getCoroutineContext() {
            return context;
        }

        @Override
        public String toString() {
            return "CoroutineScope(coroutineContext=" + context + ')';
        }
    }
}
