package coroutines;

/** Stands for kotlinx.coroutines.CoroutineScope (n4.c_2 joins all its names). */
public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
