package app.vault;

/** A restore scan: still searching, done, or the server couldn't be reached. */
public enum SearchState {
    SEARCHING,
    DONE,
    UNREACHABLE
}
