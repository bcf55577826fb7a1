/*
 * Handles Gebo round notifications, the stored pool of free account-1000 addresses, and one-shot
 * Nostr relay traffic. Round states come in from outside: updateRoundNotifications keeps one
 * ongoing progress notification per active pool, and showRoundNotification posts each (round,
 * notice kind) alert only once. deriveWallets takes addresses from the comma-separated free pool
 * in SharedPreferences before deriving new ones, and releaseFreeAddresses puts addresses back into
 * that pool. publishEvent and fetchEvents each open a short-lived relay socket, and parseEvent and
 * buildReqMessage convert between JSON and NostrEvent.
 */
package app.zaldanix

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.dm.NostrEvent
import app.dm.RelaySubscriber
import app.mesh.task.CameraException
import app.notify.NotificationSender
import app.res.Strings
import app.util4.SharedHelpers as RoundEvent
import app.tor.TorManager
import app.tor.BlindedItem as TorUsage
import app.vault.SeedStore
import app.vault.WalletStore
import com.dalvitor.pyblock.MainActivity
import com.dalvitor.pyblock.data.gebo.GeboSession
import com.dalvitor.pyblock.data.wallet.VanityWallet
import com.dalvitor.pyblock.ui.blake.BlakeTheme
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import okhttp3.Request

/**
 * Gebo relay traffic, the pool of free account-1000 addresses and the
 * round notifications.
 */
object GeboManager {

    /**
     * Keeps one ongoing notification per active round and cancels the
     * ones whose round is no longer active.
     */
    fun updateRoundNotifications(
        context: Context,
        rounds: Collection<GeboSession.State>,
    ) {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        val active = rounds.filter { it.phase in GeboRounds.ACTIVE_PHASES }
        // Each notification is posted under the tag "gebo-round" with the pool id's hashCode as
        // its id, so this set names the notifications that should stay up.
        val keep = active.map { it.poolId.hashCode() }.toSet()
        // Cancels notifications whose pool is no longer active; any exception from reading the
        // active list is swallowed, and posting then goes ahead.
        runCatching {
            manager.activeNotifications
                .filter { it.tag == "gebo-round" && it.id !in keep }
                .forEach { manager.cancel("gebo-round", it.id) }
        }
        // Stale notifications are cleared before this return, so an empty input removes every
        // round notification.
        if (active.isEmpty()) return
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return
        // The channel is created only the first time and is set up without sound, vibration or
        // badge; later calls reuse it unchanged.
        if (manager.getNotificationChannel("pyblock.gebo.rounds") == null) {
            val channel = NotificationChannel(
                "pyblock.gebo.rounds",
                Strings.get(2131756645),
                NotificationManager.IMPORTANCE_LOW,
            )
            channel.setShowBadge(false)
            channel.setSound(null, null)
            channel.enableVibration(false)
            manager.createNotificationChannel(channel)
        }
        for (state in active) {
            val stage = GeboRounds.audienceOf(state.phase)
            // The stage ordinal picks the status string, so ordinals 0 to 4 are the only ones
            // handled, and any other value throws.
            val statusRes = when (stage.ordinal) {
                0 -> 2131756655
                1 -> 2131756653
                2 -> 2131756657
                3 -> 2131756656
                4 -> 2131756654
                else -> throw NoWhenBranchMatchedException()
            }
            var status = Strings.get(statusRes)
            val amount = BlakeTheme.formatAmount(state.seat.inputValue) + " \u16d2"
            val builder = NotificationCompat.Builder(context, "pyblock.gebo.rounds")
            builder.setSmallIcon(2131558400)
            builder.setContentTitle(Strings.get(2131756633, amount))
            // The step shown to the user counts from one, so ordinal 2 is shown as step 3.
            val step = GeboRounds.audienceOf(state.phase).ordinal + 1
            // Only in the signing stage, and only when this seat has not signed yet and signing is
            // still pending, the status text is replaced by a separate string.
            if (stage == CharacteristicWrite.SIGNING && !state.signed && GeboRounds.isSigningPending(state)) {
                status = Strings.get(2131756652)
            }
            builder.setContentText(Strings.get(2131756646, step, status))
            // The maximum is 4 and the stage ordinal is the current value, so ordinal 0 shows an
            // empty bar and ordinal 4 shows a full bar.
            builder.setProgress(4, stage.ordinal, false)
            builder.setOngoing(true)
            builder.setOnlyAlertOnce(true)
            builder.setSilent(true)
            builder.setPriority(NotificationCompat.PRIORITY_LOW)
            builder.setCategory(NotificationCompat.CATEGORY_PROGRESS)
            builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            // The request code is the same pool hash used as the notification id, so each round
            // gets its own PendingIntent.
            builder.setContentIntent(createOpenPendingIntent(context, state.poolId.hashCode()))
            // deadline in seconds; only phases that have one count down
            val deadline: Long? = if (state.phase == SessionPhase.OPEN || state.phase == SessionPhase.VOTING) {
                state.terms.timeout
            } else if (state.phase == SessionPhase.SIGNING && !state.signed && !GeboRounds.isSigningPending(state)) {
                state.phaseDeadline
            } else {
                null
            }
            // Deadlines are stored in seconds and converted to milliseconds. The countdown
            // chronometer is shown only while the deadline is still in the future; a past or
            // missing deadline hides the time entirely.
            if (deadline != null && deadline * 1000 > System.currentTimeMillis()) {
                builder.setWhen(deadline * 1000)
                builder.setShowWhen(true)
                builder.setUsesChronometer(true)
                builder.extras.putBoolean("android.chronometerCountDown", true)
            } else {
                builder.setShowWhen(false)
            }
            runCatching {
                // Failures while posting are swallowed so that one round cannot stop the loop from
                // posting the rest.
                manager.notify("gebo-round", state.poolId.hashCode(), builder.build())
            }
        }
    }

    /**
     * Tells the operator a round wants them, once per (round, notice
     * kind), remembering the last 200 keys that were notified.
     */
    @Synchronized
    fun showRoundNotification(
        context: Context,
        state: GeboSession.State,
        event: RoundEvent,
    ) {
        // Events that map to no notice kind are ignored before anything is recorded.
        val kind = GeboRounds.toStatus(event) ?: return
        val key = state.poolId + ":" + kind.name
        val prefs = context.getSharedPreferences("pyblockb.gebo.notified", Context.MODE_PRIVATE)
        // Seen keys are kept as one newline-joined string. A stored empty string splits to a
        // single empty entry, which the filter then drops.
        val seen = prefs.getString("keys", "")!!.split('\n').filter { it.isNotEmpty() }
        if (key in seen) return
        // The key is saved before the permission checks, so a notice skipped for lack of
        // permission is not tried again later. takeLast(200) drops the oldest keys once the list
        // grows past 200.
        prefs.edit()
            .putString("keys", (seen + key).takeLast(200).joinToString("\n"))
            .apply()
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return
        // A Closing event carries its own participant count; for any other event the count is
        // computed from the state.
        val participants = if (event is Closing) event.count else GeboRounds.participantCount(state)
        val notice = GeboRounds.noticeFor(kind, participants, state.reason)
        val detail = notice.reason
        // Known error details are mapped to a localized string; any other detail is shown in
        // quotes, cut to its first 120 characters.
        val reason = if (detail != null) {
            val reasonRes = GeboRounds.errorResId(detail)
            if (reasonRes != null) {
                Strings.get(reasonRes.toInt())
            } else {
                "\u201c" + detail.take(120) + "\u201d"
            }
        } else {
            null
        }
        val count = notice.people
        // The body gets one format argument: the people count if there is one, otherwise the
        // reason, otherwise none.
        val text = if (count != null) {
            Strings.get(notice.bodyRes, count.toString())
        } else if (reason != null) {
            Strings.get(notice.bodyRes, reason)
        } else {
            Strings.get(notice.bodyRes)
        }
        runCatching {
            NotificationSender.show(
                context,
                Strings.get(notice.titleRes),
                text,
                createOpenPendingIntent(context, key.hashCode()),
            )
        }
    }

    /** Opens the Gebo screen of the main activity. */
    fun createOpenPendingIntent(context: Context, requestCode: Int): PendingIntent {
        val intent = Intent(context, MainActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity instance to the front
            // instead of stacking a new one, and the extra tells it to open Gebo.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("pyblock_open_gebo", true)
        }
        // FLAG_IMMUTABLE supplies the mutability flag that Android 12 and later require, and
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier intent with the same request code.
        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    /** Address index from the last path segment; unknown sorts last. */
    @JvmStatic fun walletIndex(w: VanityWallet): Int {
        val path = w.path ?: return Int.MAX_VALUE
        // For example, "m/84'/0'/1000'/0/7" yields 7, while a hardened last segment such as "5'"
        // fails toIntOrNull and sorts last.
        return path.split("/").lastOrNull()?.toIntOrNull() ?: Int.MAX_VALUE
    }

    /** Whether the wallet was derived under account 1000'. */
    fun isAccount1000(w: VanityWallet): Boolean =
        w.path?.split("/")?.getOrNull(3) == "1000'"

    /**
     * Reads the free pool as a comma-separated string; a missing key gives an empty list and blank
     * pieces are dropped.
     */
    fun loadFreeAddresses(context: Context): List<String> {
        val prefs = context.applicationContext
            .getSharedPreferences("pyblockb.gebo", Context.MODE_PRIVATE)
        return prefs.getString("free_addresses", null)
            ?.split(",")
            ?.filter { it.isNotBlank() }
            ?: emptyList()
    }

    /**
     * The address set of every wallet that isAccount1000 accepts, used to check which addresses
     * are ours.
     */
    fun collectAddresses(wallets: List<VanityWallet>): Set<String> {
        return wallets
            .filter { isAccount1000(it) }
            .map { it.address }
            .toSet()
    }

    /** Puts released addresses back into the free pool, if they are still ours. */
    fun releaseFreeAddresses(context: Context, addresses: List<String>) {
        // Addresses that don't belong to an account-1000 wallet are dropped. distinct keeps the
        // first occurrence, so the existing order of the pool comes first.
        if (addresses.isEmpty()) return
        val ours = collectAddresses(WalletStore.wallets.value)
        val free = loadFreeAddresses(context)
        val released = addresses.filter { it in ours }
        val updated = (free + released).distinct()
        // commit writes synchronously, so a deriveWallets call that follows reads the updated
        // pool.
        context.applicationContext
            .getSharedPreferences("pyblockb.gebo", Context.MODE_PRIVATE)
            .edit()
            .putString("free_addresses", updated.joinToString(","))
            .commit()
    }

    /**
     * Finds or derives [count] account-1000 wallets for the seed.
     * Free addresses of the seed's account-1000 twin are used first;
     * only the remainder is derived fresh.
     */
    @Throws(CameraException::class)
    suspend fun deriveWallets(context: Context, seedId: String, count: Int): List<VanityWallet> {
        // A count outside 1 to 6 throws IllegalArgumentException before any storage is touched.
        require(count in 1..6)
        SeedStore.loadSeeds(context)
        val secret = SeedStore.loadSecret(context, seedId)
            ?: throw CameraException("store", 0)
        val seed = SeedStore.seedsFlow.value.firstOrNull { it.id == seedId }
            ?: throw CameraException("unknown seed", 0)
        // the account-1000 seed with the same words and passphrase
        val careerSeed = SeedStore.seedsFlow.value.firstOrNull { other ->
            if (other.account != 1000) return@firstOrNull false
            val otherSecret = SeedStore.loadSecret(context, other.id)
            otherSecret != null &&
                otherSecret.words == secret.words &&
                otherSecret.passphrase == secret.passphrase
        }
        // Only free addresses that the twin seed actually holds are reused, lowest index first.
        // For example, with count 3 and two such addresses in the pool, both are taken and removed
        // from the pool here.
        val recycled: List<VanityWallet>? = if (careerSeed != null) {
            val held = WalletStore.wallets.value
                .filter { isAccount1000(it) && it.seedId == careerSeed.id }
                .associateBy { it.address }
            val free = loadFreeAddresses(context)
            val ranked = free.mapNotNull { held[it] }
                .sortedWith(compareBy { walletIndex(it) })
                .take(count)
            if (ranked.isNotEmpty()) {
                // take the used addresses out of the free pool
                val updated = free.filter { f -> ranked.none { it.address == f } }
                context.applicationContext
                    .getSharedPreferences("pyblockb.gebo", Context.MODE_PRIVATE)
                    .edit().putString("free_addresses", updated.joinToString(",")).commit()
                ranked
            } else {
                emptyList()
            }
        } else {
            null
        }
        val have = recycled.orEmpty()
        // If the pool filled the whole request, nothing is derived and no seed is created.
        if (have.size == count) return have
        // derivation continues from the twin seed's next index
        val start = careerSeed?.nextIndex?.get("84")
            ?: 0
        @Suppress("UNCHECKED_CAST")
        val derived = withContext(Dispatchers.Default, AddressBatchDerivation(start, count, have, secret, null) as suspend kotlinx.coroutines.CoroutineScope.() -> List<app.vault.SeedKeyEntry>)
        // The derived keys are saved as an account-1000 seed with the same words and passphrase,
        // keeping the source seed's createdHere value.
        SeedStore.createSeed(
            context,
            secret.words,
            secret.passphrase,
            1000,
            seed.createdHere,
            derived,
            "Gebo \u16b7",
            {},
        )
        val wallets = WalletStore.wallets.value
        val byAddress: Map<String, VanityWallet> = wallets.associateBy { it.address }
        // Each derived address must appear in the wallet store after createSeed; any missing one
        // raises CameraException.
        val fresh = derived.map { byAddress[it.key.address] ?: throw CameraException("store", 0) }
        // Reused and fresh wallets are merged and ordered by address index.
        return (have + fresh).sortedWith(
            compareBy { walletIndex(it) },
        )
    }

    /**
     * Publishes a Nostr event over a fresh relay connection and reports
     * whether the relay accepted it.
     */
    suspend fun publishEvent(url: String, event: NostrEvent, useTor: Boolean): Boolean {
        val client = RelayConnection(url, useTor) {}
        client.connect()

        // The handshake wait depends on the global Tor state rather than the useTor argument: 60
        // seconds with Tor, 10 seconds without.
        val connected = withTimeoutOrNull(if (TorManager.enabled) 60_000L else 10_000L) {
            client.awaitHandshake()
        }
        // A timeout (null) and a failed handshake (false) are treated alike: the connection is
        // cleaned up and false is returned.
        if (connected != true) {
            client.cleanup()
            return false
        }
        val published = client.publishEvent(event)
        client.cleanup()
        return published
    }

    // -----------------------------------------------------------------
    // subscriptions
    // -----------------------------------------------------------------

    /**
     * One REQ: reads the stored events up to EOSE or the deadline and
     * returns what arrived.
     */
    suspend fun fetchEvents(
        url: String,
        filter: JsonObject,
        timeoutMs: Long,
    ): List<NostrEvent> {
        val useTor = TorManager.enabled
        if (useTor) {
            // Waits up to 30 seconds for Tor, then checks the flag again in case Tor was switched
            // off while waiting.
            if (!TorManager.awaitReady(30_000L)) return emptyList()
            if (!TorManager.enabled) return emptyList()
        }
        val client = if (useTor) {
            TorManager.clientFor(RelayConnection.httpClient, TorUsage.GEBO)
        } else {
            RelayConnection.httpClient
        }
        val found = ArrayList<NostrEvent>()
        val eose = CompletableDeferred<Unit>()
        val request = Request.Builder()
            .url(url)
            .header("User-Agent", "Mozilla/5.0")
            .build()
        // RelaySubscriber receives the filter, the EOSE signal and the result list, which it fills
        // as the socket delivers events.
        val ws = client.newWebSocket(
            request,
            RelaySubscriber(filter, eose, found, 2),
        )

        // over Tor the deadline is tripled
        val deadline = if (useTor) timeoutMs * 3 else timeoutMs
        // On timeout the events gathered so far are returned anyway; for example, a 5000 ms
        // request gets 15000 ms over Tor.
        withTimeoutOrNull(deadline) { eose.await() }

        // Code 1000 is a normal WebSocket closure.
        ws.close(1000, null)
        // The copy is taken while holding the list's monitor, so the caller gets a snapshot
        // separate from the list the listener writes to.
        return synchronized(found) { found.toList() }
    }

    /**
     * Builds a relay REQ frame; each JsonElement's toString is its JSON text, so the result is a
     * JSON array such as ["REQ","sub",{...}].
     */
    @JvmStatic fun buildReqMessage(subId: String, filter: JsonObject): String {
        val parts = listOf<JsonElement>(JsonPrimitive("REQ"), JsonPrimitive(subId), filter)
        return parts.joinToString(",", prefix = "[", postfix = "]")
    }

    /**
     * Any missing or mistyped field, including tags that are not an array of arrays, throws inside
     * runCatching and gives null instead of a partial event.
     */
    @JvmStatic fun parseEvent(obj: JsonObject): NostrEvent? = runCatching {
        NostrEvent(
            obj["id"]!!.jsonPrimitive.content,
            obj["pubkey"]!!.jsonPrimitive.content,
            obj["created_at"]!!.jsonPrimitive.long,
            obj["kind"]!!.jsonPrimitive.int,
            (obj["tags"] as JsonArray).map {
                val row = it.jsonArray
                row.map { c -> c.jsonPrimitive.content }
            },
            obj["content"]!!.jsonPrimitive.content,
            obj["sig"]!!.jsonPrimitive.content,
        )
    }.getOrNull()
}
