package scopes;

/** Stands for kotlinx.coroutines.CoroutineScope (n4.c_2 joins all its names). */
public interface ContextScope extends kotlinx.coroutines.CoroutineScope {
}
