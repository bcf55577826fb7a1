package s;

/** R8 outline under this name: the start of a toString, a builder holding a, b, c, d and e (as s.t_2.h). */
public final class Strings {
    private Strings() {
    }

    public static StringBuilder builderOf(String a, String b, String c, String d, String e) {
        return t_2.h(a, b, c, d, e);
    }
}
