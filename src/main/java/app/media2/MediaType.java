package app.media2;

/** The kind of a media item in the canary screens, in the order of their labels: photo, video, audio. */
public enum MediaType {
    PHOTO,
    VIDEO,
    AUDIO
}
