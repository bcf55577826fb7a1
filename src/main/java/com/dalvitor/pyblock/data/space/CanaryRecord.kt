package com.dalvitor.pyblock.data.space

import kotlinx.serialization.Serializable

/**
 * Record of canary (tripwire) addresses and the alarm state kept for them.
 */
class CanaryRecord {
    /**
     * Every field has a default, so stored records missing a field still decode; bounded() keeps
     * the first five addresses but the newest seen and duress entries.
     */
    @Serializable
    data class Content(
        val v: Int = 1,
        val created: Long = 0,
        /** First canary index issued. */
        val from: Int = 0,
        val addresses: List<String> = emptyList(),
        /** Tripwire events already raised. */
        val seen: List<String> = emptyList(),
        val funded: Boolean = false,
        val checkedAt: Long = 0,
        /** Last time the alarm fired. */
        val alarmAt: Long = 0,
        /** Recent duress fires. */
        val duressAt: List<Long> = emptyList(),
    ) {
        /**
         * Armed only while at least one canary address is stored; funded and alarm fields do not
         * count.
         */
        val armed get() = addresses.isNotEmpty()

        /** Keep the persisted lists bounded. */
        fun bounded(): Content = copy(
            addresses = addresses.take(5),
            seen = seen.takeLast(24),
            duressAt = duressAt.takeLast(8),
        )
    }
}
