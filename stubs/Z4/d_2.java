package Z4;

/**
 * Stand-in for the UnifiedPush connector's PushEndpoint (the connector is not on Maven Central):
 * the URL the app's server posts pushes to ({@code b}).
 */
public final class d_2 {
    public final String b;

    public d_2(String url) {
        this.b = url;
    }
}
