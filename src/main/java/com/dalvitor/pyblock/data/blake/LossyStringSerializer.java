/*
 * Kotlinx serializer for nullable strings that tolerates odd JSON values instead of failing. On
 * JSON input it reads a whole element and keeps only primitive content, mapping objects, arrays
 * and JSON null to null. Other decoders fall back to a plain string read. Serializing writes null
 * or the string unchanged.
 */
package com.dalvitor.pyblock.data.blake;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.SerialDescriptorForNullable;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Lenient nullable String serializer. With JSON input, any element that is not
 * a primitive, and JSON null, becomes null instead of throwing; other
 * primitives (strings, unquoted numbers, booleans) pass through via their raw
 * content.
 */
public final class LossyStringSerializer implements KSerializer {
    /**
     * Single shared instance; the serializer keeps no per-use state.
     */
    public static final LossyStringSerializer INSTANCE = new LossyStringSerializer();
    /**
     * Assigned in the static block below; marked nullable so null is an allowed value.
     */
    public static final SerialDescriptor descriptor;

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        if (decoder instanceof JsonDecoder) {
            JsonElement jsonElement = ((JsonDecoder) decoder).decodeJsonElement();
            if (jsonElement != null) {
                // Objects and arrays are not primitives, so they fall through to null here.
                JsonPrimitive jsonPrimitive = jsonElement instanceof JsonPrimitive ? (JsonPrimitive) jsonElement : null;
                // JsonNull is itself a JsonPrimitive whose content is the text null, so without
                // this check a JSON null would become the string "null".
                if (jsonPrimitive == null || (jsonPrimitive instanceof JsonNull)) {
                    return null;
                }
                // Raw content keeps literals as text: 42 becomes "42", true becomes "true", and
                // "abc" stays "abc".
                return jsonPrimitive.getContent();
            }
        }
        // Non-JSON decoders get strict string decoding with no lenient handling.
        return decoder.decodeString();
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        String str = (String) obj;
        if (str == null) {
            // A null is written as null instead of an empty string, matching the nullable
            // descriptor.
            encoder.encodeNull();
        } else {
            encoder.encodeString(str);
        }
    }

    static {
        SerialDescriptor primitiveDescriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("LossyString", PrimitiveKind.STRING.INSTANCE);
        descriptor = new SerialDescriptorForNullable(primitiveDescriptor);
    }
}
