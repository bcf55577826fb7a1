/*
 * Two shared EpochInfo instances, LIST and GRID, told apart by identity.
 */
package app.media2;

public final class ViewMode extends EpochInfo {
    public static final ViewMode LIST = new ViewMode();
    public static final ViewMode GRID = new ViewMode();
}
