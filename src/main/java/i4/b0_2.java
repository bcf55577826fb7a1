package i4;

/** Stands for kotlinx.coroutines.Job (R8 name). */
public interface b0_2 extends kotlinx.coroutines.Job {
}
