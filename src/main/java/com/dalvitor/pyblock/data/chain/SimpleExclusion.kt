package com.dalvitor.pyblock.data.chain

/** Why a UTXO is excluded from spending (a value of ChainStateStore's reasons map). */
enum class SimpleExclusion {
    FORK_DEFEATED,
    DOUBLE_SPEND,
    SPENT_IN_MEMPOOL,
    REORGED_OUT,
    SPENDS_EXCLUDED,
    LOW_CONFIRMATIONS,
    BELOW_MINIMUM,
}
