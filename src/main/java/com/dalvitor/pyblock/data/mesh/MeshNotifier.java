package com.dalvitor.pyblock.data.mesh;

/**
 * The type of MeshRuntime.notifier. Nothing in the files sets or reads that field (the runtime
 * posts its notices through MeshCodec3.showNotice), so it has no members.
 */
public final class MeshNotifier {
}
