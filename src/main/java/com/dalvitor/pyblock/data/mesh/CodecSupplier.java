/*
 * Maps a fixed integer kind to an object built on demand: kotlinx.serialization builtin
 * serializers, the Secp256k1 instance, or a monotonic millisecond reading. The serializers cover
 * string lists, sets and maps, and lists and maps of MeshHistoryCodec.Msg,
 * MeshHistoryCodec.GroupMsg and MeshOutbox.Entry. The kind is set once in the constructor and
 * every create() call switches on it. create() keeps no cache of its own, so each call builds its
 * result again.
 */
package com.dalvitor.pyblock.data.mesh;

import functions.Action;
import fr.acinq.secp256k1.Secp256k1;

public final class CodecSupplier implements Action {
    /**
     * Selector for create(). It is final, so one instance always yields the same kind of value.
     */
    public final int kind;

    public CodecSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create() {
        // Kinds 0 to 6 and 9 return serializers (the history's and the carried queue's list and map
        // fields, on kotlinx's builtins). Kind 7 returns the Secp256k1 instance. Any kind above 9
        // falls through to the knows serializer.
        switch (kind) {
            case 0:
                // Kind 0 gives a serializer for a List<String>.
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
            case 1:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(MeshHistoryCodec.Msg.Companion.serializer());
            case 2:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.MapSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(MeshHistoryCodec.Msg.Companion.serializer()));
            case 3:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.MapSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
            case 4:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.MapSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(MeshHistoryCodec.GroupMsg.Companion.serializer()));
            case 5:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(MeshOutbox.Entry.Companion.serializer());
            case 6:
                // Kind 6 builds a Map<String, Long> serializer, the same shape that kind 9 builds.
                return kotlinx.serialization.builtins.BuiltinSerializersKt.MapSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.LongCompanionObject.INSTANCE));
            case 7:
                return Secp256k1.Companion.get();
            case 8:
                // Kind 8 is not a serializer. nanoTime is divided by 1,000,000 to give
                // milliseconds from an arbitrary origin, boxed as a Long, so only the difference
                // between two readings means anything; for example 3,500,000,000 ns gives 3500.
                return System.nanoTime() / 1000000;
            case 9:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.MapSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.LongCompanionObject.INSTANCE));
            default:
                // Negative kinds land here as well as kinds above 9, and both get a Set<String>
                // serializer.
                return kotlinx.serialization.builtins.BuiltinSerializersKt.SetSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
        }
    }
}
