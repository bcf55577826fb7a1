/*
 * Resumes AssistantModelManager.explainPayment. invokeSuspend stores the incoming value in result,
 * sets the top bit of label and calls explainPayment again with two nulls and this object.
 */
package app.assistant;

public final class StopContinuation extends O3.c_2 {
    public int label;
    public Object result;
    public final AssistantModelManager owner;

    public StopContinuation(AssistantModelManager assistantModelManager, O3.c_2 continuation) {
        super(continuation);
        this.owner = assistantModelManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.explainPayment(null, null, this);
    }
}
