package x4;

import kotlinx.serialization.json.Json;

/** Stands for kotlinx.serialization.json.Json, as c_2 does (the files declare their Json fields so). */
public class r_2 extends c_2 {
    protected r_2(Json real) {
        super(real);
    }
}
