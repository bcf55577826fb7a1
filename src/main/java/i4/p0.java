package i4;

/** Stands for kotlinx.coroutines.StandaloneCoroutine (R8 name): the Job that launch returns. */
public interface p0 extends i0_2, coroutines.Job, coroutines.BackgroundJob {
}
