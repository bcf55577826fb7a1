package media;

/** A media item a picker hands to its selection callback (MultiActionLambda2 kind 5). */
public final class MediaEntry {
}
