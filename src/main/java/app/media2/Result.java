package app.media2;

/** The result of a media step: ok with a marker, or one of the sentinel outcomes. */
public abstract class Result {
}
