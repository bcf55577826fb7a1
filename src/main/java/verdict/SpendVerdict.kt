package verdict

/**
 * What the chain's spends say about one of our sends (BlakeWalletSync.classifySpend): no verdict,
 * confirmed at a height, or one of its inputs spent by another transaction.
 */
interface SpendVerdict
