/*
 * Bound to one DomainResolver; besides label, text and result it carries a raw Map and a raw Set,
 * neither assigned here.
 */
package app.ixderex;

import java.util.Map;
import java.util.Set;

// Suspended state of DomainResolver.mapStep.
public final class MapStepContinuation extends O3.c_2 {
    public MapStepContinuation(DomainResolver resolver, O3.c_2 completion) { super(completion); this.resolver = resolver; }
    public int label;
    public String text;
    public Object result;

    public final DomainResolver resolver;
    public Map map;
    public Set set;

    /**
     * Re-enters mapStep with null as its text argument, so this object is the step's only input.
     */
    @Override
    public final Object invokeSuspend(Object obj) { this.result = obj; this.label |= Integer.MIN_VALUE; return resolver.mapStep(null, this); }
}
