package app.media2;

/** A value track of a sticker layer (PathStyle.tracks): keyframes (ModelRequest) or a pulse (PulseTrack). */
public abstract class Coin {
}
