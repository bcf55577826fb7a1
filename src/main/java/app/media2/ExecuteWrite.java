package app.media2;

/** The outcome of measuring media: its size and the time it took, or a placeholder. */
public abstract class ExecuteWrite {
}
