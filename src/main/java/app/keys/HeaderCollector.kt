package app.keys

import app.canary.CreateState
import app.canary.CryptoHelper
import app.canary.EntryKeyHandle
import app.canary.KeyHandle
import app.canary.PinGuard
import app.canary.PinStep
import app.canary.RawKeyHandle
import app.canary.SpacesKeyManager
import app.canary.WalletCreated
import app.canary.WrappedKey
import app.dm.TaskRunner
import app.norravio.KeyStore2
import app.save.SaveResult
import app.util5.TaggedHolder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The spaces' composite lookup (SpacesKeyManager.createRepository): what a password opens — the
 * vault (its master key, through [taskRunner]) or a PIN slot of the guard ([pinGuard]) — and the
 * creation of a new space in the slot store ([keyStore]).
 */
class HeaderCollector(
    @JvmField val queueHandle: TaggedHolder,
    verifyAuth: TaskRunner,
    verifyStore: KeyStore2,
    verifyType: PinGuard,
    @JvmField val verifyPid: TaskRunner,
) {
    @JvmField val taskRunner: Any = verifyAuth
    @JvmField val keyStore: Any = verifyStore
    @JvmField val pinGuard: Any = verifyType

    /** The vault key [password] derives, else the PIN slot it opens (one carrying a key), else null. */
    fun lookup(password: String): KeyHandle? {
        val vmk = runCatching { (taskRunner as TaskRunner).run(password) as ByteArray? }.getOrNull()
        if (vmk != null) return RawKeyHandle(vmk)
        val slot = runCatching { (pinGuard as PinGuard).deriveSlot(password) }.getOrNull() ?: return null
        if (slot.salt == null) {
            slot.wipeKeys()
            return null
        }
        return EntryKeyHandle(slot)
    }

    /**
     * Creates a space under [password] ([pin] repeats it) in a free slot. The slots that the
     * [passwords] of the existing spaces open are in use; every other slot reads as random bytes
     * and is free. PinStep.first: password shorter than 8; second: the repeat differs; third: the
     * password already opens the vault, a space or a PIN slot; fifth: one of [passwords] opens no
     * space; fourth: no free slot, or the slot write failed. Otherwise WalletCreated(slot).
     */
    fun createEntry(password: String, pin: String, passwords: List<String>): CreateState {
        if (password.length < 8) return PinStep.first
        if (pin != password) return PinStep.second
        val store = keyStore as KeyStore2
        lookup(password)?.let { it.wipe(); return PinStep.third }
        store.getEntry(password)?.let { it.wipeKeys(); return PinStep.third }
        val used = HashSet<Int>()
        for (other in passwords) {
            val entry = store.getEntry(other) ?: return PinStep.fifth
            used.add(entry.version)
            entry.wipeKeys()
        }
        val free = (0 until 4).filter { it !in used }
        if (free.isEmpty()) return PinStep.fourth
        val slot = free[CryptoHelper.random.nextInt(free.size)]
        val salt = CryptoHelper.randomBytes(16)
        val s = CryptoHelper.derivePinKey(salt, password)
        val bound = if (SpacesKeyManager.primary.ensureKey()) SpacesKeyManager.primary.hmacSha256(s) else null
        val version = if (bound != null) 2 else 1
        val key = if (bound != null) CryptoHelper.instance.deriveKey(s, bound) else CryptoHelper.hkdfExpand(s, CryptoHelper.labelBytes(1))
        s.fill(0)
        bound?.fill(0)
        val content = x4.y_2(JsonObject(mapOf("v" to JsonPrimitive(1), "occupied" to JsonArray(listOf(JsonPrimitive(slot))))))
        val config = WrappedKey(slot, key, salt, content, version, null)
        val status = store.evaluate(config, content)
        config.wipeKeys()
        return if (status == SaveResult.READY) WalletCreated(slot) else PinStep.fourth
    }
}
