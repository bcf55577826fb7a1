/*
 * Bound to one DomainResolver, carrying three texts and a Record beside label and result.
 */
package app.ixderex;

// Suspended state of DomainResolver.signStep.
public final class SignStepContinuation extends O3.c_2 {
    public SignStepContinuation(DomainResolver resolver, O3.c_2 completion) { super(completion); this.resolver = resolver; }
    public int label;
    public String firstText;
    public Object result;

    public final DomainResolver resolver;
    public String secondText;
    public String thirdText;
    public Record record;

    /**
     * signStep is re-entered with four null arguments and this object, after result is stored and
     * label's top bit set.
     */
    @Override
    public final Object invokeSuspend(Object obj) { this.result = obj; this.label |= Integer.MIN_VALUE; return resolver.signStep(null, null, null, null, this); }
}
