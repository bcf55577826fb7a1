/*
 * Gathers fields that alias the same g1.j_2 values under several spellings, so files written
 * against different names share one object per value; Companion links to the singleton of
 * ComposeUiNodeCompanion.
 */
package node;

import g1.h_2;
import g1.i_2;
import g1.j_2;

/** Stands for androidx.compose.ui.node.ComposeUiNode.Companion's members, under the names the files use. */
public final class ComposeUiNode {
    /**
     * The shared singleton of ComposeUiNodeCompanion, not a new object.
     */
    public static final ComposeUiNodeCompanion Companion = ComposeUiNodeCompanion.INSTANCE;

    /**
     * constructor, Constructor and b are one value, spelled the ways other files name it.
     */
    public static final i_2 constructor = j_2.b;
    public static final i_2 Constructor = j_2.b;
    public static final i_2 b = j_2.b;
    public static final h_2 setMeasurePolicy = j_2.f;
    public static final h_2 SetMeasurePolicy = j_2.f;
    public static final h_2 f = j_2.f;
    public static final h_2 setModifier = j_2.d;
    public static final h_2 SetModifier = j_2.d;
    public static final h_2 d = j_2.d;
    public static final h_2 setCompositionLocalMap = j_2.e;
    /**
     * setCompositionLocalMap, SetResolvedCompositionLocals, setLocals and e all hold the same
     * j_2.e.
     */
    public static final h_2 SetResolvedCompositionLocals = j_2.e;
    public static final h_2 setLocals = j_2.e;
    public static final h_2 e = j_2.e;
    public static final h_2 setCompositeKeyHash = j_2.g;
    public static final h_2 SetCompositeKeyHash = j_2.g;
    public static final h_2 setKeyHash = j_2.g;
    public static final h_2 g = j_2.g;

    /**
     * No instances: every member is static.
     */
    private ComposeUiNode() {
    }

    /**
     * Returns the same object as the constructor field.
     */
    public static i_2 getConstructor() {
        return j_2.b;
    }

    public static h_2 getSetModifier() {
        return j_2.d;
    }
}
