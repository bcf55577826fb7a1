package I3;

/** Stands for kotlin.Function (R8 name), the supertype of the function types. */
public interface e<R> extends kotlin.Function<R> {
}
