package i4;

/** Stands for kotlinx.coroutines.SupervisorJobImpl (R8 name): the CompletableJob of SupervisorJob(). */
public interface q0_2 extends i0_2, kotlinx.coroutines.CompletableJob, coroutines.SupervisorJob, app.concurrent.ScopeJob {
}
