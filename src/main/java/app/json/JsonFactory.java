package app.json;

import kotlin.jvm.functions.Function1;

/** Stands for kotlinx.serialization.json.JsonKt.Json(from, builderAction): create is Json { }. */
public final class JsonFactory {
    private JsonFactory() {}

    public static kotlinx.serialization.json.Json create(Function1 block) {
        return x4.h_2.json(block).real;
    }
}
