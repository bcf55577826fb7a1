package tuples;

/** Stands for kotlin.Triple (see I3.q_2), with the fields x, y and radius (BrandIcon's star dots). */
public class ReactionEntry extends I3.q_2 {
    public final Object x;
    public final Object y;
    public final Object radius;

    public ReactionEntry(Object x, Object y, Object radius) {
        super(x, y, radius);
        this.x = x;
        this.y = y;
        this.radius = radius;
    }
}
