/*
 * Tracks which seeds still need a restore scan, kept in the "pending" string set of the
 * pyblockb.seedscan preferences, and turns scan results into stored seed keys. restoreWallet and
 * openSeed add a seed to that set before submitting a WalletScanner2. scanUnspentForPending
 * removes it only after checkUnusedUtxos succeeds on a complete scan. resumePendingScans hands
 * what is left to awaitScanners, guarded by WalletScanner2.loaded. getAddressUsage classifies an
 * address from BlakeWalletSync state and IxdeRex data, and selectReceiveWallet uses it to pick or
 * derive the receive address it saves as shownAddress.
 */
package app.vault

import android.content.Context
import app.ixderex.IxdeRexRegistry
import app.ixderex.IxdeRexStore
import app.dm.TaggedLambda
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.wallet.VanityWallet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WalletScanner {

    /**
     * Settles the pending flag for request.label from one scan result; with a null label the keys
     * are still stored but no pending state changes.
     */
    suspend fun scanUnspentForPending(request: WalletRequest, scan: ScanResult2) {
        // Only account index 1000 gets a label of its own, so checkUnusedUtxos can still store
        // keys when no seed record matches.
        val fallbackLabel: String? = if (request.index == 1000) "Gebo ᚷ" else null
        // Any exception from filtering or storing counts as a failure, which leaves the seed
        // pending.
        val success: Boolean = runCatching {
            val usable = ArrayList<FoundAddress>()
            for (item in scan.found) {
                if (item.addr.script == ScriptType.P2PKH || item.addr.script == ScriptType.P2WPKH) {
                    usable.add(item)
                }
            }
            checkUnusedUtxos(request.context, usable, request.words, request.passphrase, request.index, fallbackLabel)
        }.getOrDefault(false)
        val seedId = request.label
        if (seedId != null) {
            val appContext = request.context
            // The seed leaves the pending set only when storing succeeded and the scan ran to the
            // end; an incomplete scan re-adds it so resumePendingScans can retry.
            if (success && !scan.incomplete) {
                if (isPendingId(appContext, seedId)) {
                    runCatching {
                        // commit writes synchronously, so the removal is on disk before this
                        // suspend function returns.
                        appContext.applicationContext
                            .getSharedPreferences("pyblockb.seedscan", 0)
                            .edit()
                            .putStringSet("pending", getPendingIds(appContext) - seedId)
                            .commit()
                    }
                }
            } else {
                addPendingId(appContext, seedId)
            }
        }
    }

    fun restoreWallet(
        context: android.content.Context,
        scanner: WalletScanner2,
        words: String,
        passphrase: String,
        account: Int,
        seedId: String,
    ): Boolean {
        val applicationContext: Context = context.applicationContext
        // Marking the seed pending before the scan starts means an interrupted scan is still
        // listed for resumePendingScans.
        addPendingId(applicationContext, seedId)
        val restored = scanner.submit(
            context = applicationContext,
            words = words,
            passphrase = passphrase,
            account = account,
            seedId = seedId
        )
        // Account 0 also starts a second, unlabelled scan for account 1000 with the same words.
        if (account == 0) {
            deriveDefaultWallet(applicationContext, words, passphrase)
        }
        // Only the account scan's result is returned; the extra account 1000 scan is not
        // reflected.
        return restored
    }

    // The seeds whose restore scan is still to finish ("pending" in pyblockb.seedscan), as
    // core.PyblockUtils keeps them (that file copies library internals and stays out).
    @JvmStatic fun isPendingId(context: Context, id: String): Boolean = getPendingIds(context).contains(id)

    /**
     * Any failure to read preferences yields an empty set, so callers treat the seed as not
     * pending.
     */
    @JvmStatic fun getPendingIds(context: Context): Set<String> = try {
        // toSet copies the preference set, so the later plus and minus build new sets instead of
        // changing the stored instance.
        context.applicationContext.getSharedPreferences("pyblockb.seedscan", 0).getStringSet("pending", emptySet())!!.toSet()
    } catch (e: Throwable) {
        emptySet()
    }

    @JvmStatic fun addPendingId(context: Context, id: String) {
        // Skips the write when the id is already present, so adding twice leaves one entry.
        if (isPendingId(context, id)) return
        try {
            context.applicationContext.getSharedPreferences("pyblockb.seedscan", 0).edit().putStringSet("pending", getPendingIds(context) + id).commit()
        } catch (e: Throwable) {
            // Failures to persist are ignored.
        }
    }

    /**
     * Reads only the in-memory seed flow; it does not load seeds from storage first.
     */
    @JvmStatic fun hasSeeds(): Boolean = SeedStore.seedsFlow.value.isNotEmpty()

    /**
     * Decodes hex with either letter case; returns null on odd length, more than 8,000,000
     * characters or any non-hex character, e.g. "0aFf" gives [0x0a, 0xff] and "0g" gives null.
     */
    @JvmStatic fun hexToBytes(s: String): ByteArray? {
        val noResult: ByteArray? = null
        if (s.length % 2 != 0 || s.length > 8000000) {
            return noResult
        }
        val byteCount = s.length / 2
        val bytes = ByteArray(byteCount)
        for (i in 0 until byteCount) {
            val index: Int = i * 2
            val high: Int = Character.digit(s[index], 16)
            val low: Int = Character.digit(s[index + 1], 16)
            if (high < 0 || low < 0) {
                return noResult
            }
            // The high digit fills the top four bits: for "aF", 10 shl 4 or 15 is 175, stored as
            // the signed byte -81.
            bytes[i] = ((high shl 4) or low).toByte()
        }
        return bytes
    }

    /**
     * Reads the bytes little-endian, the first byte lowest: [0x01, 0x02] gives 0x0201, which is
     * 513.
     */
    @JvmStatic fun bytesToLong(bytes: ByteArray): Long {
        var value: Long = 0
        for (i in bytes.indices) {
            val shift: Long = (i * 8).toLong()
            // Masking with 255 stops a negative byte from sign-extending across the higher bits.
            value = value or ((bytes[i].toLong() and 255) shl shift.toInt())
        }
        return value
    }

    fun findDefaultWallet(): VanityWallet? {
        val wallets = WalletStore.walletsHolder.value
        // The default is the first wallet whose label lacks the "from " prefix, or null if every
        // label has it.
        return wallets.firstOrNull { !it.label.startsWith("from ") }
    }

    @JvmStatic fun resumePendingScans(context: android.content.Context) {
        val applicationContext: Context = context.applicationContext
        // The flag is set before the launch below, so later calls return here and the pending
        // seeds are handed over once.
        if (WalletScanner2.loaded) {
            return
        }
        // While a password exists and the vault is locked, nothing is resumed and the flag stays
        // unset, so a later call can try again.
        if (VaultKeys.hasPassword.value && !VaultKeys.isUnlocked()) {
            return
        }
        val pending: Set<String> = runCatching {
            applicationContext.applicationContext
                .getSharedPreferences("pyblockb.seedscan", 0)
                .getStringSet("pending", emptySet())!!
                .toSet()
        }.getOrDefault(emptySet())
        if (pending.isEmpty()) {
            return
        }
        WalletScanner2.loaded = true
        WalletScanner2.dispatcherScope.launch {
            awaitScanners(pending, applicationContext)
        }
    }

    /**
     * Returns null when the seed is not in the loaded list or its secret cannot be loaded;
     * otherwise it marks the seed pending and starts its scan.
     */
    @JvmStatic fun openSeed(context: android.content.Context, seedId: String): WalletScanner2? {
        val applicationContext: Context = context.applicationContext
        SeedStore.loadSeeds(applicationContext)
        val info = SeedStore.seedsFlow.value.firstOrNull { it.id == seedId } ?: return null
        val secret = SeedStore.loadSecret(applicationContext, seedId) ?: return null
        addPendingId(applicationContext, seedId)
        val scanner = WalletScanner2(secret.words, secret.passphrase, info.account)
        scanner.submit(
            context = applicationContext,
            words = secret.words,
            passphrase = secret.passphrase,
            account = info.account,
            seedId = seedId
        )
        if (info.account == 0) {
            deriveDefaultWallet(applicationContext, secret.words, secret.passphrase)
        }
        // The scanner is returned whatever submit reports.
        return scanner
    }

    /**
     * Submits with no seed id, so this scan's result carries no label to settle a pending flag.
     */
    fun deriveDefaultWallet(context: android.content.Context, words: String, passphrase: String) {
        WalletScanner2(words, passphrase, 1000).submit(
            context = context,
            words = words,
            passphrase = passphrase,
            account = 1000,
            seedId = null
        )
    }

    fun getSeedLabel(wallet: VanityWallet): String? {
        val seedId = wallet.seedId ?: return null
        val info = SeedStore.seedsFlow.value.firstOrNull { it.id == seedId }
        return info?.label
    }

    /**
     * USED wins over everything; UNUSED needs the address loaded, not warming, and a sync running;
     * any other case is UNKNOWN.
     */
    @JvmStatic fun getAddressUsage(context: android.content.Context, address: String): AddressStatus {
        val balance = BlakeWalletSync.balanceOf(address)
        // Activity is checked in order: balance, confirmed coins with height above 0, any UTXO,
        // then pending transactions.
        val used = if (balance > 0L) {
            true
        } else {
            val confirmed = BlakeWalletSync.balances.value[address].orEmpty().filter { it.height > 0 }.sumOf { it.value }
            if (confirmed > 0L) {
                true
            } else if (BlakeWalletSync.allUtxos().any { it.address == address }) {
                true
            } else BlakeWalletSync.pendingTxs.value.any { it.address == address }
        }
        val usedFinal = if (used) {
            true
        } else {
            val reserved: String? = runCatching {
                IxdeRexStore.INSTANCE.getPrefs(context).getString("pyblockb.collab.reservedAddress")
            }.getOrNull()
            // An address reserved for a IxdeRex counts as used even with no activity.
            if (reserved == address) {
                true
            } else {
                // A failed lookup counts the address as used
                runCatching {
                    IxdeRexRegistry.INSTANCE.getInstance(context).records().values.any { it.receiveAddress == address }
                }.getOrDefault(true)
            }
        }
        // An address still warming up cannot be reported as unused, even though it is loaded.
        val candidate = BlakeWalletSync.getLoadedIds().contains(address) &&
                !BlakeWalletSync.warmingIdsState.value.contains(address)
        val syncRunning = BlakeWalletSync.isSyncing.value
        return if (usedFinal) AddressStatus.USED
        else if (candidate && syncRunning) AddressStatus.UNUSED
        else AddressStatus.UNKNOWN
    }

    /**
     * Returns true when there is nothing new to store or storing succeeded, and false when no
     * label can be found or derivation or storage throws.
     */
    suspend fun checkUnusedUtxos(
        context: android.content.Context,
        found: ArrayList<FoundAddress>,
        words: String,
        passphrase: String,
        account: Int,
        fallbackLabel: String?,
    ): Boolean {
        WalletStore.loadWallets(context)
        SeedStore.loadSeeds(context)
        val wallets = WalletStore.walletsHolder.value
        val knownAddresses = wallets.map { it.address }.toHashSet()
        // Addresses already held as wallets are dropped, so running the same scan again stores
        // nothing twice.
        val candidates = found.filter { (it.addr.script == ScriptType.P2PKH || it.addr.script == ScriptType.P2WPKH) && !knownAddresses.contains(it.addr.address) }
        if (candidates.isEmpty()) {
            return true
        }
        val seedId = SeedStore.findSeedId(context, words, passphrase, account)
        if (seedId == null && fallbackLabel == null) {
            return false
        }
        // A seed found without a label falls back to fallbackLabel, and with neither the method
        // returns false.
        val label: String = seedId?.let { id ->
            SeedStore.seedsFlow.value.firstOrNull { it.id == id }?.label
        } ?: fallbackLabel ?: return false
        val isDefault = account == 1000
        val result = runCatching {
            // Key derivation runs on the IO dispatcher, off the caller's thread.
            val derived = withContext(Dispatchers.IO) {
                executeWrite(candidates, words, passphrase, account)
            }
            SeedStore.createSeed(
                context,
                words,
                passphrase,
                account,
                false,
                derived,
                label,
                if (isDefault) TaggedLambda(label, 11) else null
            )
        }
        // A full sync runs only after the new keys are stored.
        val failed = result.isFailure
        if (!failed) {
            BlakeWalletSync.syncAll(context)
        }
        return !failed
    }

    /** The keys of the found addresses, to store with their seed. */
    private fun executeWrite(found: List<FoundAddress>, words: String, passphrase: String, account: Int): List<SeedKeyEntry> =
        found.map { SeedKeyEntry(it.addr.script, SeedStore.deriveKey(words, passphrase, it.addr.script, account, it.addr.change, it.addr.index), it.addr.change, it.addr.index) }

    /**
     * Returns null when no seed exists or a new wallet cannot be created; it only considers the
     * first seed in the loaded list.
     */
    suspend fun selectReceiveWallet(context: android.content.Context): VanityWallet? {
        // Load caches to ensure wallets and seeds are available.
        SeedStore.loadSeeds(context)
        WalletStore.loadWallets(context)
        AddressModeStore.loadMode(context)
        // Use the first seed; without one there is nothing to receive to.
        val info = SeedStore.seedsFlow.value.firstOrNull() ?: return null

        val receivePrefs = context.getSharedPreferences("pyblockb.receive", Context.MODE_PRIVATE)
        val mode = AddressModeStore.modeState.value
        val scriptType = if (mode == AddressMode.LEGACY) ScriptType.P2PKH else ScriptType.P2WPKH
        val isSegwit = scriptType == ScriptType.P2WPKH

        // 1. Reuse the previously shown address while it is still not used.
        val lastShownAddress = receivePrefs.getString("shownAddress", null)
        if (lastShownAddress != null) {
            val lastShownWallet = WalletStore.walletsHolder.value.firstOrNull {
                it.address == lastShownAddress && it.seedId == info.id
            }
            // The saved address is kept only if it belongs to the first seed, matches the current
            // address mode and is not USED, so UNKNOWN still counts as reusable.
            if (lastShownWallet != null &&
                lastShownWallet.segwit == isSegwit &&
                getAddressUsage(context, lastShownAddress) != AddressStatus.USED) {
                return lastShownWallet
            }
        }

        // 2. Otherwise find the first unused receive address for the current mode.
        val wallet = WalletStore.walletsHolder.value.firstOrNull {
            it.seedId == info.id &&
            it.segwit == isSegwit &&
            it.path?.split("/")?.getOrNull(4) == "0" && // Is Receive
            getAddressUsage(context, it.address) != AddressStatus.USED
        }

        // 3. If we found a good wallet, save it as the shown address and return.
        if (wallet != null) {
            // apply saves in the background, so the next call normally gets this address back from
            // step 1.
            receivePrefs.edit().putString("shownAddress", wallet.address).apply()
            return wallet
        }

        // 4. No suitable address found, so derive a new one for the selected mode and save it.
        val newScriptType = if (AddressModeStore.modeState.value == AddressMode.LEGACY) ScriptType.P2PKH else ScriptType.P2WPKH
        // The mode is read again here instead of reusing scriptType, so a mode change since the
        // start of the call is picked up.
        val newWallet = SeedStore.createVanityWallet(context, info.id, newScriptType) ?: return null
        receivePrefs.edit().putString("shownAddress", newWallet.address).apply()
        // Watching is restarted so the new address is included in sync.
        BlakeWalletSync.startWatching(context)
        return newWallet
    }
}
