package app.media2;

/**
 * State of a voice-clip transcription: done with its text, waiting for models to download, waiting
 * for the user to pick a source, or one of the fixed markers (empty, unknown).
 */
public abstract class MaxReducer {
}
