package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Path
import app.canary.SpaceRegistry
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.blake.BlakeApi
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.blake.SpendCoordinator
import app.utils.PyblockUtils.Companion.isSpendableNow
import app.zaldanix.GeboSessionStore
import org.pelrador.Address
import org.pelrador.Network
import app.ixderex.IxdeRexRegistry
import app.ixderex.IxdeRexStore
import app.ixderex.SessionStore
import app.util.AppUtils
import app.vault.AddressRecord
import app.vault.BackupState
import app.vault.ScriptType
import app.vault.SeedStore
import app.vault.WalletStore

/** Resolves the receive address for the joiner branch and generates the reserved address used for
 * self-spend next passes. */
class CollabAddressResolver {

    /** Renders nothing. */
    @Composable
    fun EmptyContent() {
    }

    /** Renders nothing regardless of [enabled]. */
    @Composable
    fun EmptyToggle(enabled: Boolean) {
    }

    /** Resolve the receive address for the joiner branch. */
    suspend fun resolveCollabAddress(
        context: Context,
        coins: ArrayList<BlakeApi.Utxo>
    ): Pair<String?, Boolean> {
        // Always have a reserved address - either from real seeds or Bald wallets.
        SeedStore.loadSeeds(context)
        // With seeds, the reserved address is used and the flag is true; otherwise the flag is
        // false.
        if (SeedStore.seedsFlow.flow.value.isNotEmpty()) {
            return Pair(first = this@CollabAddressResolver.reserveCollabAddress(context),
                second = true)
        }
        // Bald mode: only use local wallets, not BC
        // Need a valid segwit wallet for P2WPKH collab, outside the 1000' account
        val segwitWallets = WalletStore.walletsHolder.flow.value
            .filter { it.segwit
                    && !it.address.isBlank()
                    && it.path?.split("/")?.getOrNull(3) != "1000'" }
        // Filter local wallets by backup state
        val backedUp = BackupState.backedUpFlow.flow.value as Set<*>
        // While SpaceRegistry is not open every segwit wallet qualifies; otherwise only
        // seed-derived or backed-up ones.
        val local = segwitWallets
            .filter { w -> !SpaceRegistry.isOpen() || w.isFromSeed || w.id in backedUp }
        // Prefers a wallet that already holds one of the coins, in comparator order, before any
        // other local wallet.
        val baldUtxo = coins.sortedWith(SortComparator(26))
            .firstOrNull { utxo -> local.any { it.address == utxo.address } }

        // The error tells apart having no segwit wallet from having none that qualifies.
        val addr = baldUtxo?.address
            ?: local.firstOrNull()?.address
            ?: throw ActionException(
                AppUtils.getLocalizedString(
                    if (segwitWallets.isNotEmpty()) R.string.collab_no_address
                    else R.string.error_no_segwit_wallet)
            )
        return Pair(addr, false)
    }

    /** Generate a fresh vanity address for self-spend next passes. */
    suspend fun reserveCollabAddress(context: Context): String {
        SeedStore.loadSeeds(context)
        val seed = SeedStore.seedsFlow.flow.value.firstOrNull()
            ?: throw ActionException(AppUtils.getLocalizedString(R.string.error_no_seeds))
        val prefs = IxdeRexStore.INSTANCE.getPrefs(context)
        // Reuse reserved address if already used as co-UTXO or has funds
        val stored = prefs.getString(Companion.COLLAB_RESERVED_ADDRESS)
        if (stored != null) {
            // Reuse is only allowed when the stored address belongs to a wallet of the first seed.
            val isWallet = WalletStore.walletsHolder.flow.value.any { it.address == stored && it.seedId == seed.id }
            if (isWallet) {
                // Skip if already consumed as a IxdeRex input
                val consumedAsJoinerInput = IxdeRexRegistry.INSTANCE.getInstance(context).records().values.any { it.receiveAddress == stored }
                // Also skip if the reserved address holds funds or unspent outputs (someone sent to it)
                if (!consumedAsJoinerInput
                    && BlakeWalletSync.balanceOf(stored) <= 0L
                    && BlakeWalletSync.allUtxos().none { it.address == stored }) return stored
            }
        }
        // Need a new vanity address
        val wallet = try {
            SeedStore.createVanityWallet(context, seed.id, ScriptType.P2WPKH)
        } catch (e: Exception) {
            // Any derivation exception becomes the same error as a missing or empty address.
            null
        } ?: throw ActionException(AppUtils.getLocalizedString(R.string.error_derive_vanity_failed))
        val addr = wallet.address
        if (addr.isNullOrEmpty()) throw ActionException(AppUtils.getLocalizedString(R.string.error_derive_vanity_failed))
        // Persisted so later calls reuse it until it is consumed, funded or spent to.
        prefs.putString(Companion.COLLAB_RESERVED_ADDRESS, addr)
        return addr
    }

    /** Send the unsigned BLAKE to the reserved address (self-spend for next pass). */
    suspend fun sendToReservedAddress(
        context: Context,
        record: AddressRecord,
        collabIds: Set<String>,
        feeSats: Long,
        onStep: suspend (String) -> Unit
    ): String {
        // Resolve reserved address: real seeds = reserved vanity address, Bald = use co-UTXO address
        SeedStore.loadSeeds(context)
        val reserved = if (SeedStore.seedsFlow.flow.value.isNotEmpty()) {
            reserveCollabAddress(context)
        } else {
            // Sorting makes the chosen input the same for the same set regardless of iteration
            // order.
            val coId = collabIds.sorted().firstOrNull()
                ?: throw ActionException(AppUtils.getLocalizedString(R.string.error_collab_input_unknown))
            // Try direct UTXO address first
            val coAddr = BlakeWalletSync.allUtxos().firstOrNull { it.id == coId }?.address
            if (coAddr != null) { coAddr } else {
                // Fallback: match via IxdeRex record script
                val reg = IxdeRexRegistry.INSTANCE.getInstance(context)
                val script = reg.scriptFor(coId)
                val matchAddr = if (script != null) {
                    WalletStore.walletsHolder.flow.value.firstOrNull { w ->
                        runCatching {
                            // Compares the wallet's mainnet scriptPubkey as lowercase hex with the
                            // stored script; addresses that fail to parse give null and never
                            // match.
                            Address(w.address, Network.BITCOIN).scriptPubkey().toBytes()
                                .joinToString("") { "%02x".format(it) }
                        }.getOrNull() == script
                    }?.address
                } else null
                matchAddr ?: throw ActionException(AppUtils.getLocalizedString(R.string.error_collab_input_unknown))
            }
        }
        // Sends everything, with coin control limited to collabIds so only those inputs are spent.
        val txid = SpendCoordinator.sendPayment(
            context = context,
            record = record,
            mainAddr = reserved,
            amountOverride = 0L, // sendAll
            sendAll = true,
            feeSats = feeSats,
            coinControl = collabIds,
            collabSpendIds = collabIds,
            onStep = onStep,
            isCollabSpend = true
        )
        // Clear stale reserved address so next flow generates fresh
        val prefs = IxdeRexStore.INSTANCE.getPrefs(context)
        // Clears only when the stored value is still the address just spent to, so a different
        // value stored meanwhile is kept.
        if (prefs.getString(Companion.COLLAB_RESERVED_ADDRESS) == reserved) {
            prefs.preferences.edit().remove(Companion.COLLAB_RESERVED_ADDRESS).commit()
        }
        // A refresh failure is ignored so the txid from the completed send is still returned.
        runCatching { BlakeWalletSync.syncAll(context) }
        return txid
    }
    companion object {
        @JvmStatic
        fun parseRune(s: String) = when (s) {
            "ansuz" -> ReactionIcon.EHWAZ
            else -> runCatching { ReactionIcon.valueOf(s.uppercase()) }.getOrNull()
        }

        // Colour chosen by the rune's position in ReactionIcon
        @JvmStatic
        fun runeValue(rune: ReactionIcon): Long = when (rune.ordinal) {
            // Matches by ordinal, so reordering ReactionIcon changes which runes get these
            // colours.
            18 -> BlakeTheme.colorPurple
            22 -> BlakeTheme.colorYellow
            else -> BlakeTheme.colorAmber
        }

        /** Select spendable UTXOs, sorted for spending. */
        fun selectSpendableUtxos(context: Context, bcUtxos: ArrayList<BlakeApi.Utxo>, tipHeight: Int): List<BlakeApi.Utxo> {
            val spentIds = BlakeWalletSync.spentUtxoIdsState.value
            val reservedIds = SessionStore.factory.getReservations(context).sessionIds + GeboSessionStore.INSTANCE.reservationStore(context).sessionIds
            val btwWallets = WalletStore.walletsHolder.flow.value
                .filter { it.path?.split("/")?.getOrNull(3) == "1000'" }.map { it.address }.toSet()
            // Drops coins that are not spendable yet, already spent, held by a session or
            // reservation, or on a 1000' account address.
            return bcUtxos
                .filter { utxo -> isSpendableNow(utxo, tipHeight)
                    && utxo.id !in spentIds && utxo.id !in reservedIds
                    && utxo.address !in btwWallets }
                .sortedWith(SortComparator(27))
        }

        /** Convert unicode emoji to rune. */
        @JvmStatic
        fun emojiToRune(r: String): ReactionIcon? =
            ReactionIcon.entries.firstOrNull { it.symbol == r.trim() } ?: when (r.trim()) {
                "", "+", "\u2B06\uFE0F", "\uD83D\uDC4D" -> ReactionIcon.TIWAZ
                "\u26A1", "\u26A1\uFE0F" -> ReactionIcon.SOWILO
                // Algiz: check mark, shield
                "\u2705", "\uD83D\uDEE1\uFE0F" -> ReactionIcon.ALGIZ
                // Gebo: hearts, folded hands, wrapped gift
                "\u2665\uFE0F", "\u2764\uFE0F", "\uD83D\uDE4F", "\uD83C\uDF81" -> ReactionIcon.GEBO
                "\uD83D\uDC0B", "\uD83D\uDCB0", "\uD83E\uDD11" -> ReactionIcon.FEHU
                "\uD83D\uDD25" -> ReactionIcon.KENAZ
                "\uD83E\uDD23", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE04", "\uD83D\uDE42" -> ReactionIcon.WUNJO
                else -> null
            }

        /**
         * Renaming this key drops any address already reserved.
         */
        const val COLLAB_RESERVED_ADDRESS = "pyblockb.collab.reservedAddress"

        /** Reverse lookup: key string to MiningSegment enum. */
        @JvmStatic
        fun findChainOptionByName(name: String?): MiningSegment? =
            MiningSegment.entries.find { it.key == name?.lowercase() }

        /** Build the rune glyph as a Path. */
        fun buildRunePath(
            x: Float, y: Float, width: Float, height: Float,
            stroke: Float, isInverted: Boolean
        ): Path {
            // Subtracting the stroke and offsetting top by stroke/2 keeps the stroke inside the
            // given height.
            val span = height - stroke
            val drawW = 0.5f * span
            val left = width / 2f + x - drawW / 2f
            val right = left + drawW
            val top = stroke / 2f + y
            val start = 0.0f * span + top
            val bot = 1.0f * span + top
            // Because drawW is half the span, mid is the vertical centre. Example: height 20,
            // stroke 4 gives span 16, drawW 8, top y+2, so start y+2, upper y+6, mid y+10, lower
            // y+14, bot y+18.
            val mid = drawW + top
            val upper = 0.25f * span + top
            val lower = 0.75f * span + top
            val path = Path()
            path.moveTo(left, start)
            path.lineTo(left, bot)
            // Jumping back to the top starts the diagonals without drawing a line up from the
            // bottom.
            path.moveTo(left, start)
            path.lineTo(right, upper)
            path.lineTo(left, mid)
            // The inverted form keeps only the upper loop and ends at mid.
            if (!isInverted) {
                path.lineTo(right, lower)
                path.lineTo(left, bot)
            }
            return path
        }
    }
}
