package selectors;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.json.JsonArraySerializer;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

/**
 * Stands for the deferred descriptor lambdas of kotlinx.serialization.json.JsonElementSerializer
 * (one class for several, by id): 6 JsonPrimitive, 7 JsonNull, 8 JsonLiteral, 9 JsonObject,
 * 10 JsonArray, each the descriptor of the library's serializer (JsonLiteral's serializer is
 * private to the library: its descriptor is made as the library makes it).
 */
public final class DescriptorSelector implements Function0<SerialDescriptor> {
    private final int id;

    public DescriptorSelector(int id) {
        this.id = id;
    }

    @Override
    public SerialDescriptor invoke() {
        switch (id) {
            case 6:
                return JsonPrimitiveSerializer.INSTANCE.getDescriptor();
            case 7:
                return JsonNullSerializer.INSTANCE.getDescriptor();
            case 8:
                return SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral",
                        PrimitiveKind.STRING.INSTANCE);
            case 9:
                return JsonObjectSerializer.INSTANCE.getDescriptor();
            default:
                return JsonArraySerializer.INSTANCE.getDescriptor();
        }
    }
}
