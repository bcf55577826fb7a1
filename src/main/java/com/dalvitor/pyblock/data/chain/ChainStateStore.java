package com.dalvitor.pyblock.data.chain;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Publishes the latest exclusion state and the number of excluded UTXOs as state flows. */
public final class ChainStateStore {

    public static final ChainStateStore instance = new ChainStateStore();

    public static final l4.W_2 stateFlow = l4.n_2.b(new Exclusion(J3.EmptyMap.b, J3.EmptySet.b));

    /** The exclusion state as Kotlin callers read it (ChainStateStore.state.value). */
    public static final kotlinx.coroutines.flow.StateFlow<Exclusion> state = (kotlinx.coroutines.flow.StateFlow) stateFlow;

    public static final l4.W_2 countFlow = l4.n_2.b(0);

    /** Read-only view of the excluded count. */
    public static final l4.H_2 countFlowView = new l4.H_2(ChainStateStore.countFlow);

    /** Publishes copies of the given reasons and excluded ids, then the excluded count. */
    public final synchronized void update(Map reasons, Set excluded) {
        l4.W_2 state = stateFlow;
        // Copies, so later changes to the caller's collections do not alter the published state.
        Exclusion exclusion = new Exclusion(new HashMap<>(reasons), new HashSet<>((Collection) excluded));
        state.k(null, exclusion);
        l4.W_2 count = countFlow;
        Integer size = excluded.size();
        // The count is published after the state, so a reader can briefly see the new state with
        // the old count.
        count.k(null, size);
    }
}
