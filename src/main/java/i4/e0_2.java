package i4;

/** Stands for kotlinx.coroutines.JobNode (R8 name), a completion handler: k is invoke(cause). */
public interface e0_2 {
    void k(Throwable cause);
}
