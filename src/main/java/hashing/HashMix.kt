/*
 * Static helpers for data-class hashCode and toString steps and for Compose node updates. Each
 * hash helper returns (acc + hash of value) * mul, so a caller chains them field by field and
 * passes each result in as the next acc. The string helpers append a value and a closing tail to a
 * builder that already holds the prefix, then return the whole text. updateKeyHash writes a new
 * key hash only when the composer is inserting or the remembered hash differs.
 */
package hashing

import androidx.compose.runtime.Composer

/**
 * R8 outlines: the compiler's data-class hashCode and toString steps, and Compose's
 * Updater.set (store a key hash in a node when it changed).
 */
object HashMix {
    @JvmStatic
    fun mixLong(acc: Int, mul: Int, value: Long): Int = (acc + value.hashCode()) * mul

    @JvmStatic
    fun combineLong(acc: Int, mul: Int, value: Long): Int = (acc + value.hashCode()) * mul

    @JvmStatic
    fun mixBoolean(acc: Int, mul: Int, value: Boolean): Int = (acc + value.hashCode()) * mul

    @JvmStatic
    fun combineBoolean(acc: Int, mul: Int, value: Boolean): Int = (acc + value.hashCode()) * mul

    @JvmStatic
    fun mix(acc: Int, mul: Int, value: Boolean): Int = (acc + value.hashCode()) * mul

    /**
     * For example, value 5 with acc 1 and mul 31 gives 186; products past the Int range wrap
     * around without error.
     */
    @JvmStatic
    fun mixInt(value: Int, acc: Int, mul: Int): Int = (acc + value) * mul

    @JvmStatic
    fun combineInt(value: Int, acc: Int, mul: Int): Int = (acc + value) * mul

    /**
     * Double.hashCode works from the bit pattern, so 0.0 and -0.0 hash differently.
     */
    @JvmStatic
    fun mixDouble(value: Double, acc: Int, mul: Int): Int = (acc + value.hashCode()) * mul

    @JvmStatic
    fun mixHash(value: Any, acc: Int, mul: Int): Int = (acc + value.hashCode()) * mul

    @JvmStatic
    fun combineList(value: List<*>, acc: Int, mul: Int): Int = (acc + value.hashCode()) * mul

    @JvmStatic
    fun appendLong(value: Long, tail: String, sb: StringBuilder): String = sb.append(value).append(tail).toString()

    @JvmStatic
    fun finishWithLong(value: Long, tail: String, sb: StringBuilder): String = sb.append(value).append(tail).toString()

    @JvmStatic
    fun finishWithObject(sb: StringBuilder, value: Any?, tail: String): String = sb.append(value).append(tail).toString()

    /**
     * prefix + value renders the Long in decimal, so "id=" and 42 give "id=42".
     */
    @JvmStatic
    fun formatParam(value: Long, prefix: String): String = prefix + value

    @JvmStatic
    fun apply(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) =
        updateKeyHash(hash, composer, value, setter)

    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        // On recomposition with an equal remembered hash, both writes are skipped.
        if (composer.inserting || composer.rememberedValue() != hash) {
            composer.updateRememberedValue(hash)
            @Suppress("UNCHECKED_CAST")
            composer.apply(value, setter as Function2<Any?, Int, Unit>)
        }
    }
}
