package u4;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Stands for kotlinx.serialization.descriptors.SerialDescriptorImpl: a descriptor with its element
 * names (e) and element descriptors (f) at hand.
 */
public final class h_2 {
    public final String[] e;
    public final g_2[] f;

    public h_2(SerialDescriptor real) {
        int n = real.getElementsCount();
        e = new String[n];
        f = new g_2[n];
        for (int i = 0; i < n; i++) {
            e[i] = real.getElementName(i);
            f[i] = g_2.of(real.getElementDescriptor(i));
        }
    }
}
