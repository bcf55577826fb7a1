package com.dalvitor.pyblock.data.mesh;

/** A mesh node as its verify dialog shows it (its name); only never-constructed kind 23 of app.dm.ScreenContentLambda reads it. */
public final class MeshNodeInfo {
    public final String name;

    public MeshNodeInfo(String name) {
        this.name = name;
    }
}
