/*
 * Resumes AssistantModelManager.checkScam. invokeSuspend keeps the incoming value in result, sets
 * the top bit of label and calls checkScam again with two nulls and this object.
 */
package app.assistant;

public final class ReleaseContinuation extends O3.c_2 {
    public int label;
    public Object result;
    public final AssistantModelManager owner;

    public ReleaseContinuation(AssistantModelManager assistantModelManager, O3.c_2 continuation) {
        super(continuation);
        this.owner = assistantModelManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkScam(null, null, this);
    }
}
