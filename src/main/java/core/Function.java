package core;

/** Stands for kotlin.Function (see I3.e). */
public interface Function<R> extends I3.e<R> {
}
