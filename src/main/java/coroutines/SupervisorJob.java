package coroutines;

/** Stands for kotlinx.coroutines.CompletableJob, as SupervisorJob() makes it. */
public interface SupervisorJob extends kotlinx.coroutines.CompletableJob {
}
