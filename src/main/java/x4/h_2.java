package x4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * Stands for kotlinx.serialization.json.JsonBuilder: a encodeDefaults, b explicitNulls,
 * c ignoreUnknownKeys, d isLenient, g coerceInputValues, with the library's defaults.
 */
public final class h_2 {
    public boolean a;
    public boolean b = true;
    public boolean c;
    public boolean d;
    public boolean g;

    /** Json { block } : the block sets the flags of a builder, the real Json takes them. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static b_2 json(Function1 block) {
        h_2 flags = new h_2();
        block.invoke(flags);
        return new b_2(JsonKt.Json(Json.Default, builder -> {
            builder.setEncodeDefaults(flags.a);
            builder.setExplicitNulls(flags.b);
            builder.setIgnoreUnknownKeys(flags.c);
            builder.setLenient(flags.d);
            builder.setCoerceInputValues(flags.g);
            return Unit.INSTANCE;
        }));
    }
}
