/*
 * Keeps the locals of DomainResolver.scanChange between suspensions. It holds counters, an
 * optional limit, the maps and lists being built, a record and two iterators part way through
 * their collections, plus a seen set and the proposal id.
 */
package app.ixderex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Continuation state of DomainResolver.scanChange; the cursors keep the loop position across suspensions. */
public final class ChangeScanContinuation extends O3.c_2 {
    public final app.ixderex.DomainResolver resolver;

    public int total;

    public Integer limit;

    public int index;

    public int position;

    public List pending;

    public HashMap scanMap;

    public ArrayList changeList;

    public Iterator iterator;

    public app.ixderex.Record record;

    public Set keys;

    public Iterator keyIterator;

    public int step;

    public Map byTxid;

    public Map byKey;

    public HashSet seen;

    public int count;

    public java.lang.String proposalId;

    public int stateFlags;

    public Object result;

    public ChangeScanContinuation(final app.ixderex.DomainResolver resolver, final O3.c_2 continuation) {
        super(continuation);
        this.resolver = resolver;
    }

    /**
     * Saves the value handed in on resume, then calls scanChange with this object as its only
     * argument. The iterators, indexes and maps above are therefore the only carried-over state
     * that call receives.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // the sign bit marks the call as resumed
        this.stateFlags |= Integer.MIN_VALUE;
        return this.resolver.scanChange(this);
    }
}
