package w4;

import kotlinx.serialization.descriptors.SerialKind;

/** Stands for kotlinx.serialization.internal.EnumDescriptor: a descriptor of kind ENUM. */
public final class t_2 extends V_2 {
    public t_2(String serialName, int elementsCount) {
        super(serialName, elementsCount);
    }

    @Override
    public SerialKind getKind() {
        return SerialKind.ENUM.INSTANCE;
    }
}
