package com.dalvitor.pyblock.data.net;

/** Why a code redemption failed (RedeemCall's TierFailed; ActionStatusUpdater shows one message per kind, by ordinal). */
public enum TierErrorKind {
    NETWORK,
    USED,
    RATE_LIMITED,
    INVALID,
    SERVER
}
