/*
 * Bound to one DomainResolver when built; besides label and result it carries a Record, two texts
 * and two X3.v_2 references.
 */
package app.ixderex;

// Suspended state of DomainResolver.cosignStep.
public final class CosignStepContinuation extends O3.c_2 {
    public CosignStepContinuation(DomainResolver resolver, O3.c_2 completion) { super(completion); this.resolver = resolver; }
    public int label;
    public String firstText;
    public Object result;

    public final DomainResolver resolver;
    public Record record;
    public String secondText;
    public X3.v_2 firstRef;
    public X3.v_2 secondRef;

    /**
     * Stores the resumed value and sets label's top bit (1 becomes -2147483647), then re-enters
     * cosignStep with null texts.
     */
    @Override
    public final Object invokeSuspend(Object obj) { this.result = obj; this.label |= Integer.MIN_VALUE; return resolver.cosignStep(null, null, this); }
}
