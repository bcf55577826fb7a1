package app.geom;

import java.util.ArrayList;

/**
 * Collects a sticker path as op codes and coordinates, the form the scene renderer replays
 * (ShapeRenderer.buildPath): 0 move (x, y), 1 line (x, y), 2 quad (cx, cy, x, y),
 * 3 cubic (c1x, c1y, c2x, c2y, x, y), 4 close. StickerUtils writes moves and closes into the lists
 * itself.
 */
public final class PathBuilder {
    public final ArrayList<Byte> commands;
    public final ArrayList<Double> coords;

    /** capacity: the room the lists start with. */
    public PathBuilder(int capacity) {
        this.commands = new ArrayList<>(capacity);
        this.coords = new ArrayList<>(capacity * 2);
    }

    public final void lineTo(double x, double y) {
        commands.add((byte) 1);
        coords.add(x);
        coords.add(y);
    }

    public final void quadTo(double cx, double cy, double x, double y) {
        commands.add((byte) 2);
        coords.add(cx);
        coords.add(cy);
        coords.add(x);
        coords.add(y);
    }

    public final void cubicTo(double c1x, double c1y, double c2x, double c2y, double x, double y) {
        commands.add((byte) 3);
        coords.add(c1x);
        coords.add(c1y);
        coords.add(c2x);
        coords.add(c2y);
        coords.add(x);
        coords.add(y);
    }
}
