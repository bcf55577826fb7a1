package app.dm

import android.content.Context
import java.security.SecureRandom

internal suspend fun ChatViewModel.deviceRegistrar(now: Long) {
        val nsec = try {
            ChatOps.loadKey(requireApp())
        } catch (t: Throwable) {
            null
        } ?: return
        val secret = ChatOps.keyId(nsec)

        // Roster entry: the identity key itself, or this device key with its signature over the identity key
        val devRows = ArrayList<Pair<String, String>>(2)
        // The loaded key is the identity key itself, so its row carries "-" instead of a
        // signature.
        if (secret == ownPubkey) {
            devRows.add(ownPubkey to "-")
        } else {
            // Fresh random auxiliary bytes for each Schnorr signature over the identity key.
            val auxRand = ByteArray(32)
            SecureRandom().nextBytes(auxRand)
            val sig = HexCodec.bytesToHex(
                (IdentityVerifier.secp256k1Lazy.value as fr.acinq.secp256k1.Secp256k1).signSchnorr(IdentityVerifier.identityHash(ownPubkey), nsec, auxRand)
            )
            devRows.add(secret to sig)
        }

        // Rows sorted by key keep the tag order stable.
        val tags = listOf(listOf("d", "pyblock-devices"), listOf("v", "1")) +
                devRows.sortedBy { it.first }.map { listOf("dev", it.first, it.second) } +
                listOf(listOf("expiration", (now + 1209600L).toString())) // 14 days
        val myEv = (try {
            ChatOps.signEvent(
                requireApp(),
                30078,
                "",
                tags,
                now,
                interactive = false
            )
        } catch (t: Throwable) {
            null
        }) ?: return
        // The event is stored and enqueued only if verification accepts it.
        val regResult = try { IdentityVerifier.parseEvent(myEv, now) }
        catch (e: PendingRemovals) { null } ?: return
        // The own list joins the verified device lists the group rosters are checked against.
        IdentityVerifier.ingest(IdentityVerifier.INSTANCE.getStore(requireApp()), myEv, now)

        val prefs = requireApp().getSharedPreferences("pyblock_devices", Context.MODE_PRIVATE)
        // random offset of up to ±6 h
        val jitter = SecureRandom().nextInt(43201).toLong() - 21600
        prefs.edit()
            .putString("own", ChatViewModel.toJson(myEv).toString())
            .putLong("ownJitter", jitter)
            .apply()

        enqueueEvent(myEv)
    }

/** The job RelayListener starts when this device's certificate is missing or old: [deviceRegistrar]. */
class DeviceRegisterJob(private val now: Long, private val owner: ChatViewModel, completion: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) = owner.deviceRegistrar(now)
}
