package u4;

import kotlinx.serialization.descriptors.StructureKind;

/** Stands for kotlinx.serialization.descriptors.StructureKind: h is OBJECT. */
public final class j_2 {
    public static final StructureKind h = StructureKind.OBJECT.INSTANCE;

    private j_2() {}
}
