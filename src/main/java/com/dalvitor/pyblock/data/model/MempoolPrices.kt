/*
 * Holds a single USD price, read from the USD key, zero when missing.
 */
package com.dalvitor.pyblock.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MempoolPrices(@SerialName("USD") val usd: Double = 0.0)
