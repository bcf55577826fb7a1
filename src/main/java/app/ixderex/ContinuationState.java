/*
 * Resumes DomainResolver.resolve after a suspension. invokeSuspend stores the resumed value in
 * result and calls resolve again, passing this object as the continuation; the public fields are
 * there for resolve to read and write.
 */
package app.ixderex;

import app.coroutines.internal.ContinuationImpl;
import app.kotlin.Pair;

import com.dalvitor.pyblock.data.blake.Coin;

public final class ContinuationState extends ContinuationImpl {
    public Coin coin;
    public Object result;
    public Pair pair;
    public long amount;
    public final DomainResolver resolver;
    public Record view;
    public String wif;
    public String sessionId;
    public int label;
    public String fallbackHex;
    public String psbtB64;

    public ContinuationState(DomainResolver resolver, ContinuationImpl completion) {
        super(completion);
        this.resolver = resolver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR-ing in Integer.MIN_VALUE sets the top bit of label and keeps its low bits, so resolve
        // receives both in the one int.
        this.label |= Integer.MIN_VALUE;
        return this.resolver.resolve(null, null, this);
    }
}
