package com.dalvitor.pyblock.data.mesh;

/** A mesh node by name, as SortComparator kind 24 (name order) and ComposeCaseLambda kind 7 read it; no file builds one. */
public final class MeshNode {
    public final String name;

    public MeshNode(String name) {
        this.name = name;
    }
}
