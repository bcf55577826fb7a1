package u4;

import kotlinx.serialization.descriptors.PrimitiveKind;

/** Stands for kotlinx.serialization.descriptors.PrimitiveKind.BOOLEAN; e is its instance. */
public final class e {
    public static final PrimitiveKind e = PrimitiveKind.BOOLEAN.INSTANCE;

    private e() {}
}
