package w4;

import kotlinx.serialization.internal.EnumSerializer;

/** Stands for kotlinx.serialization.internal.EnumSerializer; a holds the enum's values. */
public final class u_2 extends s4.a_2.Of {
    public final Enum[] a;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public u_2(String serialName, Enum[] values) {
        super(new EnumSerializer(serialName, values));
        this.a = values;
    }
}
