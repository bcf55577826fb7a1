package x4;

import kotlinx.serialization.json.Json;

/** Stands for kotlinx.serialization.json.Json.Default; d is the default Json. */
public class c_2 extends r_2 {
    public static final b_2 d = new b_2(Json.Default);

    protected c_2(Json real) {
        super(real);
    }

    /** The JsonConfiguration flag the files read: m is decodeEnumsCaseInsensitive. */
    public static final class Conf {
        public final boolean m;

        Conf(boolean m) {
            this.m = m;
        }
    }
}
