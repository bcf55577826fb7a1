package core;

/** Stands for kotlinx.coroutines.CoroutineScope (n4.c_2 joins all its names). */
public interface AppScope extends kotlinx.coroutines.CoroutineScope {
}
