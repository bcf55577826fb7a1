package x4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * Stands for kotlinx.serialization.json.JsonBuilder: a encodeDefaults, b explicitNulls,
 * c ignoreUnknownKeys, d isLenient, g coerceInputValues, with the library's defaults (the flags
 * are in app.json.JsonBuilder and json.JsonBuilder, the builder's other names).
 */
public final class h_2 extends app.json.JsonBuilder {

    /** Json { block } : the block sets the flags of a builder, the real Json takes them. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static b_2 json(Function1 block) {
        h_2 flags = new h_2();
        block.invoke(flags);
        return new b_2(JsonKt.Json(Json.Default, builder -> {
            builder.setEncodeDefaults(flags.a);
            builder.setExplicitNulls(flags.b && flags.explicitNulls);
            builder.setIgnoreUnknownKeys(flags.c || flags.ignoreUnknownKeys);
            builder.setLenient(flags.d);
            builder.setCoerceInputValues(flags.g);
            return Unit.INSTANCE;
        }));
    }
}
