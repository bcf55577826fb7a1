/*
 * Forwards recognised text strings to onTextFound. In continuous mode every string is passed on;
 * otherwise hasTextFound acts as a one-shot latch.
 */
package app.camera;

import composeruntime.MutableState;

import functions.Function1;

import lang.Unit;

/* Passes recognised text on; unless continuous, only the first result is delivered. */
public final class GuardedTextCallback implements Function1 {

    public final Function1 onTextFound;
    public final MutableState hasTextFound;
    public final boolean continuous;

    public GuardedTextCallback(Function1 onTextFound, MutableState hasTextFound, boolean continuous) {
        this.onTextFound = onTextFound;
        this.hasTextFound = hasTextFound;
        this.continuous = continuous;
    }

    @Override
    public final Object invoke(Object value) {
        String text = (String) value;
        if (this.continuous) {
            this.onTextFound.invoke(text);
        } else {
            MutableState mutableState = this.hasTextFound;
            // The latch is set to true before the callback runs, so results arriving later are
            // dropped while the state stays true.
            if (!((Boolean) mutableState.getValue()).booleanValue()) {
                mutableState.setValue(Boolean.TRUE);
                this.onTextFound.invoke(text);
            }
        }
        return Unit.INSTANCE;
    }
}
