package a4;

/** Stands for kotlin.random.Random.Default (R8 name), the class of the default random. */
public final class c_2 extends a_2 {
    public c_2(kotlin.random.Random real) {
        super(real);
    }
}
