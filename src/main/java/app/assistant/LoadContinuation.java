/*
 * Resumes AssistantModelManager.ensureLoaded. invokeSuspend records the incoming value in result,
 * sets the top bit of label and calls ensureLoaded again with this object as its only argument.
 */
package app.assistant;

public final class LoadContinuation extends O3.c_2 {
    public int label;
    public Object result;
    public final AssistantModelManager owner;

    public LoadContinuation(AssistantModelManager assistantModelManager, O3.c_2 continuation) {
        super(continuation);
        this.owner = assistantModelManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.ensureLoaded(this);
    }
}
