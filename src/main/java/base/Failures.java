package base;

/** Stands for kotlin.Result, the boxed result (see I3.n_2). */
public final class Failures extends I3.n_2 {
    public Failures(Object value) {
        super(value);
    }
}
