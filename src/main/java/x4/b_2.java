package x4;

import kotlinx.serialization.json.Json;

/** Stands for kotlinx.serialization.json.JsonImpl, the Json every builder makes. */
public final class b_2 extends app.json.Json2 {
    public b_2(Json real) {
        super(real);
    }
}
