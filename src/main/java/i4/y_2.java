package i4;

/**
 * Stands for kotlinx.coroutines.CoroutineScope (R8 name); n4.c_2 joins all its names.
 */
public interface y_2 extends kotlinx.coroutines.CoroutineScope, scope.TaskScope {
}
