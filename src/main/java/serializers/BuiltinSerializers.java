package serializers;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;

/** Stands for kotlinx.serialization.json.JsonKt.Json(from, builderAction) (register is Json { }). */
public final class BuiltinSerializers {
    private BuiltinSerializers() {}

    public static Json register(Function1 block) {
        return x4.h_2.json(block).real;
    }
}
