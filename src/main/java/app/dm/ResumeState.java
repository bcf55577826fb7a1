/*
 * Continuation for ChatViewModel.refreshMempool. On resume it stores the result, sets the top bit
 * of flags and calls refreshMempool again with itself.
 */
package app.dm;

public final class ResumeState extends O3.c_2 {
    public int flags;
    public Object result;
    public final ChatViewModel owner;

    public ResumeState(ChatViewModel owner, O3.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= 0x80000000;
        return ChatViewModel.refreshMempool(this.owner, this);
    }
}
