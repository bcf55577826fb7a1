package w4;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Stands for kotlinx.serialization.internal.PluginGeneratedSerialDescriptor: m(name, optional) is
 * addElement; e holds the element names as they are added.
 */
public class V_2 extends PluginGeneratedSerialDescriptor implements u4.g_2 {
    public final String[] e;
    private int added;

    public V_2(String serialName, int elementsCount) {
        super(serialName, null, elementsCount);
        this.e = new String[elementsCount];
    }

    public final void m(String name, boolean isOptional) {
        addElement(name, isOptional);
        e[added++] = name;
    }
}
