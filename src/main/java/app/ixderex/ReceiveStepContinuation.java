/*
 * Holds only label, text, result and its DomainResolver; nothing else is carried into receiveStep.
 */
package app.ixderex;

// Suspended state of DomainResolver.receiveStep.
public final class ReceiveStepContinuation extends O3.c_2 {
    public ReceiveStepContinuation(DomainResolver resolver, O3.c_2 completion) { super(completion); this.resolver = resolver; }
    public int label;
    public String text;
    public Object result;

    public final DomainResolver resolver;

    /**
     * Saves the resumed value, sets label's sign bit, then calls receiveStep with a null first
     * argument.
     */
    @Override
    public final Object invokeSuspend(Object obj) { this.result = obj; this.label |= Integer.MIN_VALUE; return resolver.receiveStep(null, this); }
}
