package json;

/**
 * Stands for kotlinx.serialization.json.JsonBuilder. The files set its flags under the real names
 * (explicitNulls, ignoreUnknownKeys) and under R8's (a encodeDefaults, c ignoreUnknownKeys; the
 * others in app.json.JsonBuilder and x4.h_2, which extend it, so one builder has every name;
 * x4.h_2.json makes the Json).
 */
public class JsonBuilder {
    public boolean a;
    public boolean c;
    public boolean explicitNulls = true;
    public boolean ignoreUnknownKeys;
}
