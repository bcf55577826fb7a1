package app.camera;

import channels.ChannelCore;
import channels.ChannelSymbols;

import functions.ContentFunction3;

import selects.SelectState;

import stdlib.Unit;

import undelivered.UndeliveredElements;

/**
 * The library-copy kind of ComposeLambda (R8 merged it into the composable lambdas): kotlinx
 * coroutines' undelivered-element callback of a channel select (app/dm/MultiCallback kind 4 makes
 * it). Moved here unchanged; out of the build.
 */
public final class ComposeLambdaLibrary implements ContentFunction3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ComposeLambdaLibrary(Object first, Object second, Object third, int i) {
        this.kind = i;
        this.second = first;
        this.third = second;
        this.first = third;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            default:
                return onCancellation(
                        (Throwable) p1,
                        p2,
                        p3
                );
        }
    }

    /**
     * Nothing is reported when the stored element is the channel's empty marker. The check is by
     * identity.
     */
    public final Object onCancellation(Throwable exception, Object value, Object context) {
        Object noElement = ChannelSymbols.emptyMarker;
        Object element = this.second;
        if (element != noElement) {
            UndeliveredElements.callUndelivered(((ChannelCore) this.third).onUndelivered, element,
                    ((SelectState) this.first).context);
        }
        return Unit.a;
    }
}
