package lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The done callback ActionTask2 hands AppUtils.clearSecretFromClipboard after a key import: nothing more to run. */
public final class ClipboardCallback implements Function0 {
    public final int kind;

    public ClipboardCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
