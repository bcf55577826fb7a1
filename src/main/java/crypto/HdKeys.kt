package crypto

import android.content.Context
import app.vault.SeedStore
import fr.acinq.bitcoin.DeterministicWallet
import fr.acinq.bitcoin.MnemonicCode

/**
 * The HD keys the wallet screen's key export names: the master key of the first stored seed, its
 * BIP-84 account xpub, and the master's fingerprint (8 hex digits).
 */
object HdKeys {
    /** The first stored seed's master key; null when there is no seed or its secret can't be read. */
    fun loadMaster(context: Context): DeterministicWallet.ExtendedPrivateKey? {
        SeedStore.loadSeeds(context)
        val info = SeedStore.seedsState.value.firstOrNull() ?: return null
        val secret = SeedStore.loadSecret(context, info.id) ?: return null
        return DeterministicWallet.generate(MnemonicCode.toSeed(SeedStore.normalizeMnemonic(secret.words), secret.passphrase))
    }

    fun accountXpub(context: Context): String? {
        val master = loadMaster(context) ?: return null
        val account = SeedStore.seedsState.value.first().account
        return master.derivePrivateKey("m/84'/0'/$account'").extendedPublicKey.encode(DeterministicWallet.xpub)
    }

    fun fingerprint(master: DeterministicWallet.ExtendedPrivateKey): String = "%08x".format(master.fingerprint())
}
