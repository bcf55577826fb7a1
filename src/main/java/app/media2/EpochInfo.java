package app.media2;

/** The common base R8 gave the media screens' state values (ContentState holding a KeyStream, ViewMode LIST/GRID). */
public abstract class EpochInfo {
}
