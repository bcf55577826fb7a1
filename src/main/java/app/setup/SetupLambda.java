package app.setup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A Json builder block chosen by kind (CanaryCodec's format is kind 24). No file keeps its
 * settings, so, like D2.s_2 kind 27, it changes none and Json's defaults stand.
 */
public final class SetupLambda implements Function1 {
    public final int kind;

    public SetupLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object builder) {
        return Unit.INSTANCE;
    }
}
