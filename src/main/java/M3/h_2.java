package M3;

import kotlin.coroutines.CoroutineContext;

/**
 * Stands for kotlin.coroutines.CoroutineContext (R8 name): q is get, y minusKey, z plus, each
 * handing on to the real member. The files use these names only in the library's own lambdas
 * that R8 merged into app classes (fold steps of plus, toString and the flow context check).
 */
public interface h_2 extends CoroutineContext {
    default f_2 q(CoroutineContext.Key key) {
        return (f_2) get(key);
    }

    default h_2 y(CoroutineContext.Key key) {
        return (h_2) minusKey(key);
    }

    default h_2 z(CoroutineContext context) {
        return (h_2) plus(context);
    }
}
