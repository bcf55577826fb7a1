package com.dalvitor.pyblock.data.mesh;

/**
 * Holds one shared default flow; defaultFlowAlias refers to that same object.
 */
public abstract class MeshStateFlows {

    public static final l4.W_2 defaultFlow = l4.n_2.b(J3.v_2.b);
    public static final l4.W_2 defaultFlowAlias = defaultFlow;
}
