package serial;

import kotlin.jvm.functions.Function1;

/** Stands for kotlinx.serialization.json.JsonKt.Json(from, builderAction): lazyOf is Json { }. */
public final class BuiltinSerializers {
    private BuiltinSerializers() {}

    public static json.Json2 lazyOf(Function1 block) {
        return x4.h_2.json(block);
    }
}
