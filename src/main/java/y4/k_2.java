package y4;

/** Stands for kotlinx.serialization.json.internal.JsonElementMarker; b is isUnmarkedNull. */
public final class k_2 {
    public boolean b;
}
