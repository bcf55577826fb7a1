package com.dalvitor.pyblock.ui.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing maturity key decodes to null rather than failing.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.ui.blake.PoolFeed.DetailX")
private data class DetailX(val maturity: BlockMaturity? = null)
