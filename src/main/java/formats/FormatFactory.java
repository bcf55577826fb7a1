package formats;

import kotlin.jvm.functions.Function1;

/** Stands for kotlinx.serialization.json.JsonKt.Json(from, builderAction): create is Json { }. */
public final class FormatFactory {
    private FormatFactory() {}

    public static serial.ConfiguredFormat create(Function1 block) {
        return x4.h_2.json(block);
    }
}
