package app.actions;

import kotlin.jvm.functions.Function1;

/**
 * The callback of a group send (GroupSyncManager hands it null when the task went through, else the
 * refusal's message): the message callback gets the refusal, or doneText on success.
 */
public final class ErrorCallback implements W3.c_2 {
    public final int kind;
    public final String doneText;
    public final Function1 callback;

    public ErrorCallback(int kind, String doneText, Function1 callback) {
        this.kind = kind;
        this.doneText = doneText;
        this.callback = callback;
    }

    @Override
    public final Object g(Object outcome) {
        callback.invoke(outcome != null ? outcome : doneText);
        return kotlin.Unit.INSTANCE;
    }
}
