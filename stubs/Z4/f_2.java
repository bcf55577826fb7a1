package Z4;

/**
 * Stand-in for the UnifiedPush connector's PushMessage (the connector is not on Maven Central):
 * the bytes a push carries ({@code b}).
 */
public final class f_2 {
    public final byte[] b;

    public f_2(byte[] content) {
        this.b = content;
    }
}
