/*
 * Stores the locals of a suspended collectUtxos call between suspension and resumption.
 * invokeSuspend records the delivered result and re-enters collectUtxos with this object, passing
 * null for every other argument.
 */
package app.canary;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Continuation state for [SpacesKeyManager.collectUtxos]; resuming re-enters that method
 * with this object.
 */
public final class SuspendedCall extends O3.c_2 {

    public final SpacesKeyManager owner;
    public W3.e sourceEngine;
    public W3.c_2 sourceChain;
    public int label;
    public Object result;
    public HashSet<Integer> answeredSet;
    public HashMap<Integer, ? extends String> currentMap;
    public Iterator iterator;
    public String pin;

    public SuspendedCall(SpacesKeyManager owner, O3.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label while keeping its lower bits.
        label |= Integer.MIN_VALUE;
        return owner.collectUtxos(null, null, null, null, this);
    }
}
