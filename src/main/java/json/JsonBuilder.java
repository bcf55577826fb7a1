package json;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * Stands for kotlinx.serialization.json.JsonBuilder. The files set its flags under the real names
 * (explicitNulls, ignoreUnknownKeys) and under R8's (a encodeDefaults, c ignoreUnknownKeys).
 */
public final class JsonBuilder {
    public boolean a;
    public boolean c;
    public boolean explicitNulls = true;
    public boolean ignoreUnknownKeys;

    /** Json { block } : the block sets the flags, the real Json takes them. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Json json(Function1 block) {
        JsonBuilder flags = new JsonBuilder();
        block.invoke(flags);
        return JsonKt.Json(Json.Default, builder -> {
            builder.setEncodeDefaults(flags.a);
            builder.setIgnoreUnknownKeys(flags.c || flags.ignoreUnknownKeys);
            builder.setExplicitNulls(flags.explicitNulls);
            return Unit.INSTANCE;
        });
    }
}
