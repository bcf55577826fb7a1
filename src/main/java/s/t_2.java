package s;

/** R8 outlines under this name: string concatenation steps (see A.n_2). */
public final class t_2 {
    private t_2() {
    }

    public static String d(String a, Object b) {
        return a + b;
    }

    public static String e(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String f(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** The start of a toString: a builder holding a, b, c, d and e. */
    public static StringBuilder h(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }
}
