package app.media2;

/**
 * TranslationModelsKt's two lambdas, by kind: 6 configures the model registry's Json (unknown keys
 * ignored, so newer manifest fields don't break older apps), 8 writes one digest byte as two
 * lowercase hex digits (the SHA-256 check compares against a lowercased hash).
 */
public final class IoDispatchers implements W3.Function1 {
    public final int kind;

    public IoDispatchers(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        if (kind == 6) {
            ((json.JsonBuilder) arg).c = true;
            return kotlin.Unit.INSTANCE;
        }
        return String.format("%02x", ((Byte) arg) & 0xff);
    }
}
