package com.dalvitor.pyblock.data.mesh;

/** What a recorded mesh packet was (MeshAction records sent messages as MESSAGE). */
public enum PacketKind {
    MESSAGE
}
