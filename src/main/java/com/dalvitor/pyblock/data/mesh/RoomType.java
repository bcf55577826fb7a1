package com.dalvitor.pyblock.data.mesh;

/**
 * The kind of a Step (a flow's step with its done flag and count). Only Step names it, no file constructs a Step and
 * none names a kind: it has no constants.
 */
public enum RoomType {
}
