package com.dalvitor.pyblock.data.model

import kotlinx.serialization.Serializable

/**
 * The answer of GET api/wallet_mempool.php for one address. Nothing reads its fields: the JSON
 * decoder ignores them.
 */
@Serializable
class WalletMempoolResp
