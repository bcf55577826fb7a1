package core;

/** Stands for kotlin.Result, the boxed result (see I3.n_2). */
public final class Result extends I3.n_2 {
    public Result(Object value) {
        super(value);
    }
}
