package com.dalvitor.pyblock.data.mesh;

/**
 * Why a mesh group operation failed (ErrorResult.failure): the group store, not the creator,
 * already a member, the signature, the group full (16 members), the name, too many groups, the
 * identity, an unknown or unreachable peer, an unverified peer. The join screen picks its text by
 * ordinal (4 and 9), so FULL and UNREACHABLE stand there.
 */
public enum PeerVerdict {
    STORE,
    NOT_CREATOR,
    ALREADY,
    SIGN,
    FULL,
    NAME,
    TOO_MANY_GROUPS,
    IDENTITY,
    UNKNOWN_PEER,
    UNREACHABLE,
    UNVERIFIED
}
