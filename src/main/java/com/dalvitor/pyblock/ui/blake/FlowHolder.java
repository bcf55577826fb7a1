/*
 * Exposes one shared l4.W_2 built by l4.n_2.b from null. FlowKinds refers to the same instance as
 * defaultFlow.
 */
package com.dalvitor.pyblock.ui.blake;

public abstract class FlowHolder {
    public static final l4.W_2 defaultFlow = l4.n_2.b(null);
    public static final l4.W_2 FlowKinds = FlowHolder.defaultFlow;
}
