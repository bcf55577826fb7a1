/*
 * Singleton holding the same g1.j_2 values under constant-style names; INSTANCE is built once at
 * class load.
 */
package node;

import g1.h_2;
import g1.i_2;
import g1.j_2;

/** Stands for androidx.compose.ui.node.ComposeUiNode.Companion (the instance and its members). */
public final class ComposeUiNodeCompanion {
    public static final ComposeUiNodeCompanion INSTANCE = new ComposeUiNodeCompanion();
    /**
     * Companion, companion and instance are further names for INSTANCE.
     */
    public static final ComposeUiNodeCompanion Companion = INSTANCE;
    public static final ComposeUiNodeCompanion companion = INSTANCE;
    public static final ComposeUiNodeCompanion instance = INSTANCE;

    public static final i_2 CONSTRUCTOR = j_2.b;
    public static final h_2 SET_MEASURE_POLICY = j_2.f;
    /**
     * Holds j_2.e, the value ComposeUiNode exposes as setCompositionLocalMap.
     */
    public static final h_2 SET_COMPOSITION_CONTEXT = j_2.e;
    public static final h_2 SET_COMPOSITE_KEY_HASH = j_2.g;
    public static final h_2 SET_MODIFIER = j_2.d;

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private ComposeUiNodeCompanion() {
    }
}
