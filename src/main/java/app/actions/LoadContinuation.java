package app.actions;

/**
 * The callback of a group task whose outcome a screen shows in a message state (GroupSyncManager
 * hands it null when the task went through, else the refusal's message): the state takes the
 * refusal, or doneText on success.
 */
public final class LoadContinuation implements W3.c_2 {
    public final String doneText;
    public final androidx.compose.runtime.MutableState state;
    public final int kind;

    public LoadContinuation(String doneText, androidx.compose.runtime.MutableState state, int kind) {
        this.doneText = doneText;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object g(Object outcome) {
        state.setValue(outcome != null ? outcome : doneText);
        return I3.B_2.a;
    }
}
