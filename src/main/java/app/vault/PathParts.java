package app.vault;

/** Purpose, change and index of a derivation path m/purpose'/coin'/account'/change/index. */
public final class PathParts {
    public final int purpose;
    public final int change;
    public final int index;

    public PathParts(int purpose, int change, int index) {
        this.purpose = purpose;
        this.change = change;
        this.index = index;
    }
}
