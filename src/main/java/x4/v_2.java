package x4;

import kotlinx.serialization.json.JsonNull;

/** Stands for kotlinx.serialization.json.JsonNull; a is the one instance. */
public final class v_2 extends D_2 {
    public static final v_2 a = new v_2();

    private v_2() {
        super(JsonNull.INSTANCE);
    }
}
