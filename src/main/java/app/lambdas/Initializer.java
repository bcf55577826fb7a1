package app.lambdas;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * A merged lambda of lazy initializers, picked by kind; kind 11 makes the IxdeRex engine's scope
 * (IxdeRexRegistry.lazyInstance, where MainActivity starts the engine's start-up run): a
 * supervisor job on the IO dispatcher, so one failed run leaves the scope usable.
 */
public final class Initializer implements Function0<Object> {
    public final int kind;

    public Initializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new n4.c_2.Adapter(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    }
}
