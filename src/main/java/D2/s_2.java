package D2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Json builder blocks chosen by kind (an R8 class of merged lambdas; only kind 27 is named in the
 * files). Kind 27 is WalletStateMigrator.textCodec's block: no file keeps its settings, so it
 * changes none and Json's defaults stand.
 */
public final class s_2 implements Function1 {
    public final int kind;

    public s_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object builder) {
        return Unit.INSTANCE;
    }
}
