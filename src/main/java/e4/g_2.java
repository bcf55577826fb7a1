package e4;

/** Stands for kotlin.sequences.Sequence (R8 name). */
public interface g_2 extends kotlin.sequences.Sequence {
}
