package i4;

/**
 * Stands for kotlinx.coroutines.CoroutineDispatcher (R8 name), which ValueTransform's key lambda
 * narrows a context element to; the real one is an abstract class, so this name is its interface.
 */
public interface u_2 extends kotlin.coroutines.ContinuationInterceptor {
}
