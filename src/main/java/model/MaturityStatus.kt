package model

/**
 * How far a coinbase output is from maturity, as PyblockUtils.getMaturityStatus finds it:
 * locked until a time (LockedUntilTime), some blocks to go (BlocksRemaining), or ready
 * (MaturityReady). PyblockUtils.formatMaturity turns it into the status text.
 */
abstract class MaturityStatus
