package app.media2;

/** What ChatVideoLoader calls MediaDetector.probeVideo's result: a clip's size and length (MeasuredSize). */
public interface VideoInfo {
}
