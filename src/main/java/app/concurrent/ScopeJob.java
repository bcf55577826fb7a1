package app.concurrent;

/** Stands for kotlinx.coroutines.CompletableJob, as SupervisorJob() makes it. */
public interface ScopeJob extends kotlinx.coroutines.CompletableJob {
}
