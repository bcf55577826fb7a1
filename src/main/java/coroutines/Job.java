package coroutines;

/** Stands for kotlinx.coroutines.Job. */
public interface Job extends Cancellable {
}
