package coroutines;

/** Stands for kotlinx.coroutines.Job. */
public interface BackgroundJob extends kotlinx.coroutines.Job {
}
