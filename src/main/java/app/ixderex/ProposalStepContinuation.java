/*
 * Tied to one DomainResolver; carries a Record and an IxdeRexMessage alongside label and result.
 */
package app.ixderex;

// Suspended state of DomainResolver.proposalStep.
public final class ProposalStepContinuation extends O3.c_2 {
    public ProposalStepContinuation(DomainResolver resolver, O3.c_2 completion) { super(completion); this.resolver = resolver; }
    public int label;
    public Object result;

    public final DomainResolver resolver;
    public Record record;
    public IxdeRexMessage message;

    /**
     * Resumes proposalStep with the fixed arguments null, false, null and 0L, so only this
     * object's fields carry state.
     */
    @Override
    public final Object invokeSuspend(Object obj) { this.result = obj; this.label |= Integer.MIN_VALUE; return resolver.proposalStep(null, false, null, 0L, this); }
}
