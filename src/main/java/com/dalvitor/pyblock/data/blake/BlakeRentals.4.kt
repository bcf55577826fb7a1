package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class BlakeRentals {

    @Serializable
    data class Rig(
        val id: String,
        val label: String? = null,
        val th: Double? = null,
        val ph: Double? = null,
        val hours: Int? = null,
        @SerialName("total_sats") val totalSats: Long? = null,
        @SerialName("sat_th_h") val satThH: Double? = null,
        val available: Boolean? = true,
        @SerialName("unit_th") val unitTh: Double? = null,
        @SerialName("group_n") val groupN: Int? = null,
        val steps: List<Step>? = null,
    ) {
        @Serializable
        data class Step(
            val n: Int,
            val th: Double? = null,
            val sats: Long? = null,
        )

        /** Highest selectable quantity, taken from groupN and clamped to 1..10. */
        val maxQty: Int get() = (groupN ?: 1).coerceIn(1, 10)

        /** Quantity options: 1, 2 and 4 up to maxQty, plus maxQty itself; at most four entries. */
        val quantityChoices: List<Int>
            get() {
                val max = maxQty
                if (max <= 1) return listOf(1)
                val choices = listOf(1, 2, 4).filter { it <= max }.toMutableList()
                /**
                 * maxQty 3 gives 1, 2, 3.
                 */
                if (!choices.contains(max)) choices.add(max)
                return choices.take(4)
            }

        fun step(n: Int): Step? = steps?.firstOrNull { it.n == n }
        /**
         * Falls back from the matching step's th to unitTh scaled by n, then to th unscaled; for
         * example, unitTh 2.5 with n 4 gives 10.0.
         */
        fun thFor(n: Int): Double? = step(n)?.th ?: unitTh?.times(n) ?: th
        /**
         * Without a matching step, only quantity 1 falls back to totalSats; any other quantity
         * yields null.
         */
        fun satsFor(n: Int): Long? = step(n)?.sats ?: if (n == 1) totalSats else null
    }

}
