package u4;

import kotlinx.serialization.descriptors.SerialKind;

/** Stands for kotlinx.serialization.descriptors.SerialKind: e is CONTEXTUAL, f is ENUM. */
public final class i_2 {
    public static final SerialKind e = SerialKind.CONTEXTUAL.INSTANCE;
    public static final SerialKind f = SerialKind.ENUM.INSTANCE;

    private i_2() {}
}
