package app.serialization;

import kotlin.jvm.functions.Function1;

/** Stands for kotlinx.serialization.json.JsonKt.Json(from, builderAction): createJson and create are Json { }. */
public final class BuiltinSerializers {
    private BuiltinSerializers() {}

    public static app.json.Json2 createJson(Function1 block) {
        return x4.h_2.json(block);
    }

    public static app.json.Json2 create(Function1 block) {
        return x4.h_2.json(block);
    }
}
