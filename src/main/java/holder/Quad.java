package holder;

/** Four values held together (MeshRouter's probe parts: ephemeral key, masked key, tag, expected proof). */
public final class Quad {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
}
