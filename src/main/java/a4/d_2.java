package a4;

/** Stands for the companion of kotlin.random.Random (R8 name): b is Random.Default, n the random it hands on to. */
public final class d_2 {
    public static final c_2 b = new c_2(kotlin.random.Random.Default);
    public static final a_2 n = b;

    private d_2() {
    }
}
