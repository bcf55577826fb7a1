package T3;

/** Stands for kotlin.sequences.Sequence (see e4.g_2). */
public interface Sequence extends e4.g_2 {
}
