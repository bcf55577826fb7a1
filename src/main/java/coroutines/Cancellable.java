package coroutines;

/** Stands for kotlinx.coroutines.Job, as the files cancel it (coroutines.Job extends it). */
public interface Cancellable extends kotlinx.coroutines.Job {
}
