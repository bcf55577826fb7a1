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

    /** The camera state names (s.x.q0: R8's unboxed Camera2CameraImpl.InternalState, ordinal + 1). */
    private static final String[] CAMERA_STATES = {"RELEASED", "RELEASING", "INITIALIZED", "PENDING_OPEN", "CLOSING",
            "REOPENING_QUIRK", "REOPENING", "OPENING", "OPENED", "CONFIGURED"};

    /** The unboxed camera state's ordinal(). */
    public static int k(int state) {
        if (state == 0) {
            throw null;
        }
        return state - 1;
    }

    /** The unboxed camera state's name (toString), "null" for none. */
    public static String l(int state) {
        return state == 0 ? "null" : CAMERA_STATES[state - 1];
    }
}
