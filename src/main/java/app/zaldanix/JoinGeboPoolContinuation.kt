package app.zaldanix

import android.content.Context
import app.util2.decodeWif
import app.ixderex.SessionStore
import app.canary.SpaceRegistry
import app.vault.SeedStore
import app.vault.WalletScanner
import app.vault.WalletStore
import com.dalvitor.pyblock.data.blake.Coin
import com.dalvitor.pyblock.data.chain.NeutrinoManager
import com.dalvitor.pyblock.data.gebo.GeboWire
import java.util.Locale

/**
 * Joins a Gebo round with one coin: checks the preconditions, derives fresh
 * output and change addresses, builds and persists the seat and starts the
 * round's session.
 */
class JoinGeboPoolContinuation(
    private val context: Context,
    private val terms: GeboWire.Terms,
    private val e3: Coin,
    private val secret: String?
) {

    /** Joins the round and returns its id. */
    suspend operator fun invoke(): String {
        // A missing "enabled" preference counts as off, and Tor alone also blocks joining.
        if (SpaceRegistry.isActive() || context.applicationContext.getSharedPreferences("pyblockb.gebo", Context.MODE_PRIVATE)
                .getBoolean("enabled", false) == false) throw GeboOffException.INSTANCE
        if (NeutrinoManager.isChainOnly()) throw ChainOnlyException.INSTANCE
        if (!terms.joinable) throw TaprootNotSupportedException.INSTANCE
        // Only P2WPKH coins (script 0014 + 20-byte hash) can take a seat.
        val script = e3.scriptHex
        // 44 hex chars are 22 bytes: 0x00, 0x14, then the 20-byte hash.
        if (script.length != 44 || !script.lowercase(Locale.ROOT).startsWith("0014")) throw Bc1qOnlyException.INSTANCE
        // A private round's join secret must be supplied.
        if (terms.`private` && (secret == null || secret.isEmpty())) throw PasswordRequiredException.INSTANCE
        // A null change means the coin's amount can't cover this round's terms.
        if (terms.changeFor(e3.amount) == null) throw CoinTooSmallException.INSTANCE
        val poolId = terms.id

        // The coin must not already be reserved in either store.
        val addrs = GeboSessionStore.INSTANCE.reservationStore(context)
        // The coin key must be free in both the Gebo and ixderex reservation stores.
        if (addrs.getSessions()[e3.key] != null) throw CoinAlreadyReservedException.INSTANCE
        if (SessionStore.factory.getReservations(context).getSessions()[e3.key] != null) throw CoinAlreadyReservedException.INSTANCE

        // Seed of the first seed-backed wallet outside account 1000', else
        // the first seed that isn't account 1000.
        val seedId = WalletStore.wallets.value
            .firstOrNull { it.seedId != null && it.path?.split("/")?.getOrNull(3) != "1000'" }
            ?.seedId
            ?: SeedStore.seedsFlow.value
                .firstOrNull { it.account != 1000 }?.id
            ?: throw RecoveryPhraseRequiredException.INSTANCE

        // One address per output, then the change address last.
        val wallets = GeboManager.deriveWallets(context, seedId, terms.outputs + 1)
        val outputWallets = wallets.dropLast(1)
        val changeWallet = wallets.last()
        val decoded = decodeWif(e3.wif)
        // This runs before the try, so the derived addresses have to be released here by hand.
        if (decoded == null) {
            GeboManager.releaseFreeAddresses(context, wallets.map { it.address })
            throw Bc1qOnlyException.INSTANCE
        }
        val key = decoded.first
        // Only keys whose second decodeWif flag is true are accepted.
        if (!decoded.second) {
            GeboManager.releaseFreeAddresses(context, wallets.map { it.address })
            throw Bc1qOnlyException.INSTANCE
        }
        var joined = false
        try {
            val txid = e3.outPoint.txid.toString()
            val vout = e3.outPoint.vout
            val outputScripts = outputWallets.map {
                WalletScanner.hexToBytes(GeboRepository.scriptHashOf(it.address))!!
            }
            val changeScript = WalletScanner.hexToBytes(GeboRepository.scriptHashOf(changeWallet.address))!!
            val s = RoundBuilder.createSeat(
                terms, txid, vout.toInt(), e3.amount, key, ArrayList(outputScripts), changeScript, secret,
                System.currentTimeMillis() / 1000
            ) ?: throw CoinTooSmallException.INSTANCE
            // Seats created here sign without prompting in handleEvent.
            s.autoSign = true
            val reservation = listOf(e3.key)
            // Save the reservation before the session, and undo it if the session can't be saved.
            if (!addrs.assign(poolId, reservation))
                throw SaveRoundException.INSTANCE
            if (!GeboSessionStore.INSTANCE.saveSession(context, s)) {
                addrs.remove(poolId)
                throw SaveRoundException.INSTANCE
            }
            GeboRepository.startSession(context, s)
            // This is set only after the session has started, so any earlier throw releases the
            // addresses.
            joined = true
            return poolId
        } finally {
            // Wipe the coin's key; on failure free the derived addresses.
            key.fill(0)
            if (!joined) {
                GeboManager.releaseFreeAddresses(context, wallets.map { it.address })
            }
        }
    }
}
