package app.json;

/**
 * Stands for kotlinx.serialization.json.JsonImpl, the Json a builder makes (x4.b_2, which
 * extends it, is every such Json).
 */
public class Json2 extends x4.r_2 implements Json {
    public Json2(kotlinx.serialization.json.Json real) {
        super(real);
    }
}
