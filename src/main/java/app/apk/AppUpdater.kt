/*
 * Fetches a version manifest over HTTPS, picks the APK row for this device's ABI, downloads it
 * with resume and retries, then checks hash, package, version and signer before moving it into
 * place. Progress is published through one state flow that moves through Available, Downloading,
 * Verifying, Ready or Failed, and currentVersion reads the offered version back out of that state.
 * Work runs on an IO supervisor scope. The job field holds the one running check or download, so
 * checkForUpdate and startDownload can decide whether to start, skip or replace it. A verified
 * result or a failure posts a notification only when the app is not in the foreground.
 */
package app.apk

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.util.AppUtils
import com.dalvitor.pyblock.MainActivity
import com.dalvitor.pyblock.data.model.AbiApk
import com.dalvitor.pyblock.data.model.AndroidVersion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import okhttp3.OkHttpClient
import okhttp3.Request

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

object AppUpdater {
    /**
     * Holds the last launched check or download. checkForUpdate and startDownload look at isActive
     * on it to avoid running two at once, and startDownload cancels it before launching a
     * download.
     */
    @JvmField var job: Job? = null
    /**
     * Starts at Cancelled, for which currentVersion returns null, so nothing can be downloaded
     * until a manifest check has set Available.
     */
    private val stateFlow = MutableStateFlow<DownloadState>(Cancelled.INSTANCE)
    @Suppress("UNCHECKED_CAST")
    @JvmField val state: l4.W_2 = l4.W_2.Of(stateFlow as MutableStateFlow<Any?>)
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later checks can still
     * be launched on it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @OptIn(ExperimentalSerializationApi::class)
    private val json = Json {
        // Unknown keys are skipped so the manifest can gain fields; with coerceInputValues off, a
        // null or unknown enum value for a non-null field fails the whole decode, which
        // fetchLatestVersion turns into null.
        ignoreUnknownKeys = true
        coerceInputValues = false
    }

    /**
     * OkHttp's own connection retries come on top of the attempt loop in downloadFile.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()

    /** Set when the user asked for an update check (settings button or the update notification). */
    @JvmField val checkState: l4.W_2 = l4.n_2.b(false)

    private val busyFlow = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = busyFlow.asStateFlow()

    /** Starts a manifest check unless one is running; a finished download is kept unless [force] is set. */
    @JvmStatic
    fun checkForUpdate(ctx: Context, force: Boolean) {
        // The application context is captured so the long-running job holds no Activity.
        val app = ctx.applicationContext
        val running = job
        // Skips when a job is already active, or when an APK is Ready and force is false, so a
        // background check never replaces a verified download.
        if (running != null && running.isActive) return
        if (stateFlow.value is Ready && !force) return
        job = scope.launch {
            val latest = fetchLatestVersion() ?: return@launch
            // Versions at or below 214 are not offered, and the state is left as it was.
            if (latest.latestVersionCode <= 214) return@launch
            stateFlow.value = Available(latest)
            // With force, the download runs in this same job, so startDownload sees an active job
            // in Downloading and leaves it alone.
            if (force) download(app, latest)
        }
    }

    /** Downloads the currently offered version, replacing any job that isn't already downloading. */
    @JvmStatic fun startDownload(ctx: Context) {
        val v = currentVersion() ?: return
        val app = ctx.applicationContext
        val running = job
        // An active job already in Downloading keeps running; an active check or anything else is
        // cancelled and replaced by a download of the version currentVersion returned.
        if (running != null && running.isActive && stateFlow.value is Downloading) return
        job?.cancel(null)
        job = scope.launch { download(app, v) }
    }

    /**
     * Fetch the live manifest and resolve the asset this device can run.
     */
    fun fetchLatestVersion(): AndroidVersion? {
        // Any network, HTTP or parse failure yields null. The return null inside use leaves the
        // whole function, not only the lambda.
        val live = try {
            val resp = client.newCall(
                Request.Builder()
                    .url("https://updates.example:8443/api/app/android_version_blake2b.php")
                    .header("Cache-Control", "no-cache")
                    .build()
            ).execute()
            resp.use {
                if (!it.isSuccessful) return null
                val body = it.body ?: return null
                json.decodeFromString(AndroidVersion.serializer(), body.string())
            }
        } catch (_: Throwable) { null } ?: return null

        val abis = Build.SUPPORTED_ABIS.asList()
        // Maps each ABI name to its row. An entry that fails to decode is dropped instead of
        // failing the manifest, and an apks value that is not an object gives an empty map.
        val bundled = live.apks.let { obj ->
            if (obj is JsonObject) obj.entries.mapNotNull { (k, v) ->
                runCatching { ApkUtils.lazyInstance.real().decodeFromJsonElement(AbiApk.serializer(), v) }
                    .getOrNull()?.let { k to it }
            }.toMap() else emptyMap()
        }
        // SUPPORTED_ABIS lists the device's ABIs in preference order, so the first one with a row
        // wins: with rows for arm64-v8a and armeabi-v7a on an arm64 device, arm64-v8a is chosen.
        // With no match, the top-level URL and hash stay and the variant becomes universal.
        val selected = abis.firstOrNull { it in bundled }?.let { abi ->
            val a = bundled.getValue(abi)
            // Fall through to universal if the per-ABI row is malformed.
            if (a.url.startsWith("https://") && ApkUtils.isSha256Hex(a.sha256))
                live.copy(apkUrl = a.url, apkUrlFallback = a.fallback,
                          sha256 = a.sha256, size = a.size, variant = abi)
            else live.copy(variant = "universal")
        } ?: live.copy(variant = "universal")

        // A version that isn't available, or a row with no verifiable SHA-256, can't be installed safely.
        return if (selected.ok && selected.available && selected.apkUrl.startsWith("https://") &&
            ApkUtils.isSha256Hex(selected.sha256)) selected else null
    }

    /**
     * True when the offered version's minSupportedVersionCode is above 214; false when no version
     * is held.
     */
    fun isUpdateMandatory(): Boolean {
        val v = currentVersion()
        return v != null && 214 < v.minSupportedVersionCode
    }

    @JvmStatic fun currentVersion(): AndroidVersion? = when (val s = stateFlow.value) {
        is Available -> s.version
        is Downloading -> s.version
        is Verifying -> s.version
        is Ready -> s.version
        is Failed -> s.version
        else -> null
    }

    // ================================================================
    // Download + verify
    // ================================================================

    @JvmStatic suspend fun download(ctx: Context, v: AndroidVersion) {
        // Primary URL, then the optional https fallback host.
        val sources = listOfNotNull(v.apkUrl, v.apkUrlFallback.trim()
            .takeIf { it.startsWith("https://") && it != v.apkUrl })
        val part = partFile(ctx, v)

        for ((idx, url) in sources.withIndex()) {
            // Fewer tries per host while a fallback host remains.
            val retryBudget = if (idx + 1 < sources.size) 3 else 6
            // A null from downloadFile means the file is complete and hands off to finishDownload.
            // A null from finishDownload means Ready, so the loop ends.
            val fail = downloadFile(part, url, v, retryBudget) ?: finishDownload(ctx, part, v) ?: return
            // A FileFail with no status means the manifest moved on and the state is already
            // Available with the newer version, so nothing is reported.
            val status = fail.status ?: return
            // A storage or manifest problem would fail on every host, and the last host has no
            // successor, so these end in Failed. A checksum, signer, server or connection failure
            // on an earlier host moves on to the next one.
            if (status == FailStatus.STORAGE || status == FailStatus.NO_MANIFEST ||
                idx + 1 >= sources.size) {
                Log.w("AppUpdater", "update failed: $status ${fail.detail}")
                stateFlow.value = Failed(v, status, fail.detail)
                notifyResult(ctx, false)
                return
            }
            Log.i("AppUpdater", "source ${idx + 1} failed ($status); " +
                    "trying the fallback host")
            // The partial file and its ETag belong to the previous host, so both are removed and
            // the next host starts at byte zero.
            part.delete(); File("${part.path}.etag").delete()
        }
    }

    /** Verifies a completed download and moves it into place; null on success. */
    private fun finishDownload(ctx: Context, part: File, v: AndroidVersion): FileFail? {
        stateFlow.value = Verifying(v)
        // The manifest can advance while the download runs. Reject rather than install an older APK,
        // and prefer the current hash.
        val latest = fetchLatestVersion()
        // A changed versionCode or variant discards the file and offers the newer version again;
        // FileFail(null) tells download to stop without a Failed state. If the refetch fails,
        // latest is null and the downloaded version's own hash is used.
        if (latest != null && (latest.latestVersionCode != v.latestVersionCode ||
                    latest.variant != v.variant)) {
            part.delete(); File("${part.path}.etag").delete()
            stateFlow.value = Available(latest)
            return FileFail(null)
        }
        val expectedSha = latest?.sha256 ?: v.sha256
        // Compared case-insensitively, so upper- and lower-case hex hashes both match.
        if (!ApkUtils.sha256Hex(part).equals(expectedSha, ignoreCase = true)) {
            part.delete(); File("${part.path}.etag").delete()
            return FileFail(FailStatus.CHECKSUM)
        }
        // Check package, version and signer of the downloaded APK.
        verifyApk(ctx, part, v)?.let {
            part.delete()
            return FileFail(it)
        }

        val dir = File(ctx.filesDir, "updates")
        // Uses the same base name as partFile in the same updates directory, so the rename stays
        // within one directory. Any older file of that name is deleted first so the target is
        // free.
        val final = File(dir, ApkUtils.buildApkFileName(v.latestVersionCode, v.variant))
        final.delete()
        if (!part.renameTo(final)) {
            return FileFail(FailStatus.STORAGE)
        }
        File("${part.path}.etag").delete()
        stateFlow.value = Ready(v, final)
        notifyResult(ctx, true)
        return null
    }

    /**
     * A null status marks a download superseded by a newer manifest, not a failure. detail carries
     * the HTTP code or exception message into the log and into Failed.
     */
    data class FileFail(val status: FailStatus?, val detail: String? = null)

    // ================================================================
    // APK verification
    // ================================================================

    /**
     * Refuses an APK unless it is this package at the manifest's versionCode, and has exactly one
     * signer that matches both the installed app and the release key.
     */
    @Suppress("DEPRECATION")
    fun verifyApk(ctx: Context, apk: File, v: AndroidVersion): FailStatus? {
        /**
         * Reduces PackageInfo to version code, package name and the lowercase hex SHA-256 of each
         * signing certificate. From API 28 on it reads signingInfo, and before that the older
         * signatures field.
         */
        fun si(info: PackageInfo?): ApkFacts? {
            if (info == null) return null
            val contentsSigners = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.signingInfo?.apkContentsSigners
            } else {
                info.signatures
            } ?: emptyArray()
            val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                info.longVersionCode else info.versionCode.toLong()
            val signerDigests = contentsSigners.map { sig ->
                MessageDigest.getInstance("SHA-256").digest(sig.toByteArray()).joinToString("") { "%02x".format(it) }
            }.toSet()
            return ApkFacts(versionCode, info.packageName, signerDigests)
        }

        val pm = ctx.packageManager
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES
        // PackageManager can throw on a corrupt archive.
        val apkInfo = runCatching {
            si(pm.getPackageArchiveInfo(apk.path, flags))
        }.getOrNull()
        /**
         * The installed app is read with the same flags, so both signer sets are digested the same
         * way.
         */
        val installedInfo = runCatching {
            si(pm.getPackageInfo(ctx.packageName, flags))
        }.getOrNull()
        val installedSigners = installedInfo?.signers
        val releaseSig = "e86002aa3ac72325099f92065ec8ab3b7adc70db9e74514ebd53c78acdba3fb5".lowercase()

        /**
         * Checks run in order and the first refusal wins: package name, versionCode against the
         * manifest, any signer the manifest names, then exactly one signer in the APK and one in
         * the installed app, equal to each other and to releaseSig.
         */
        val refusal = when {
            apkInfo == null || apkInfo.packageName != ctx.packageName -> FailStatus.NOT_OUR_APP to
                    "package ${apkInfo?.packageName ?: "unreadable"}"
            apkInfo.versionCode != v.latestVersionCode.toLong() -> FailStatus.NOT_OUR_APP to
                    "APK is ${apkInfo.versionCode}, manifest says ${v.latestVersionCode}"
            else -> {
                val claimed = v.signingCertSha256.trim().lowercase()
                when {
                    // An empty signingCertSha256 skips this check; a non-empty one must equal
                    // releaseSig after trimming and lowercasing.
                    claimed.isNotEmpty() && claimed != releaseSig -> FailStatus.NOT_OUR_APP to
                            "manifest names signer ${claimed.take(16)}"
                    else -> {
                        val got = apkInfo.signers.map { it.lowercase() }.toSet()
                        val installed = installedSigners.orEmpty().map { it.lowercase() }.toSet()
                        when {
                            got.size != 1 -> FailStatus.NOT_OUR_APP to "APK has ${got.size} signers"
                            installed.size != 1 -> FailStatus.NOT_OUR_APP to
                                    "installed app has ${installed.size} signers"
                            got != installed -> FailStatus.NOT_OUR_APP to
                                    "signer ${got.first().take(16)} isn't this app's"
                            installed != setOf(releaseSig) -> FailStatus.NOT_OUR_APP to
                                    "signer ${installed.first().take(16)} isn't the release key"
                            else -> null
                        }
                    }
                }
            }
        }
        if (refusal != null) {
            Log.w("AppUpdater", "APK refused: ${refusal.second}")
            return refusal.first
        }
        return null
    }

    fun notifyResult(ctx: Context, ready: Boolean) {
        // Only notify when the app isn't in the foreground.
        val ram = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(ram)
        // IMPORTANCE_FOREGROUND and lower values mean the process is in front of the user, who
        // sees the state in the UI instead.
        if (ram.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) return

        val nm = ctx.getSystemService(NotificationManager::class.java)
        val channel = "pyblock.update"
        // The channel is created once; later calls find it and skip creation.
        if (nm != null && nm.getNotificationChannel(channel) == null) {
            nm.createNotificationChannel(
                NotificationChannel(
                    channel, AppUtils.getLocalizedString(2131758570),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        val open = Intent(ctx, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("open_update", true)
        // The same fixed number serves as the request code here and the notification id below, so
        // each new result replaces the earlier notification. FLAG_UPDATE_CURRENT refreshes the
        // extras of the intent.
        val pi = PendingIntent.getActivity(
            ctx, 4711, open,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val v = currentVersion()
        // The title label is name plus code, such as 2.1 (215), or empty when no version is held.
        val label = v?.let { "${it.latestVersionName} (${it.latestVersionCode})" } ?: ""
        val notification = NotificationCompat.Builder(ctx, channel)
            .setSmallIcon(2131558400)
            .setContentTitle(AppUtils.getLocalizedString(if (ready) 2131758586 else 2131758584, label))
            .setContentText(AppUtils.getLocalizedString(if (ready) 2131758585 else 2131758583))
            .setContentIntent(pi)
            .setAutoCancel(true)
            .build()
        // Any exception from posting is swallowed, so the state already set stays as it is.
        runCatching { NotificationManagerCompat.from(ctx).notify(null,
            4711, notification) }
    }

    /** Partial download keyed by versionCode and variant. */
    fun partFile(ctx: Context, v: AndroidVersion): File =
        File(ctx.filesDir, "updates")
            .let { File(it, "${ApkUtils.buildApkFileName(v.latestVersionCode, v.variant)}.part") }

    /**
     * Returns null once the whole body is on disk. Otherwise it returns a FileFail after
     * maxAttempts tries, or at once for a 4xx. The state stays Downloading throughout, carrying
     * bytes so far, the total and the attempt count.
     */
    suspend fun downloadFile(
        part: File,
        url: String,
        v: AndroidVersion,
        maxAttempts: Int,
    ): FileFail? {
        val etag = File("${part.path}.etag")
        var attempt = 0
        part.parentFile?.mkdirs()
        var total = -1L          // last known whole-file total
        while (true) {
            // Cancellation throws CancellationException, which neither catch below handles, so a
            // cancelled job leaves at once and keeps the partial file for a later resume.
            currentCoroutineContext().ensureActive()
            val have = if (part.exists()) part.length() else 0L

            try {
                stateFlow.value = Downloading(v, have, total, attempt)
                val resp = client.newCall(
                    Request.Builder().url(url).apply {
                        // With bytes on disk, the request resumes from that offset. If-Range with
                        // the saved ETag makes the server answer 200 with the full file when the
                        // file has changed.
                        if (have > 0) {
                            header("Range", "bytes=$have-")
                            etag.takeIf { it.exists() }?.readText()?.takeIf { it.isNotBlank() }
                                ?.let { header("If-Range", it) }
                        }
                    }.build()
                ).execute()

                resp.use { response ->
                    val code = response.code
                    // Accept 200 (ranges unsupported / restart) and 206; 416 drops the partial file and retries.
                    val resuming = when {
                        code == 206 -> true
                        code == 200 -> false
                        // The 416 counts as an attempt, and the next try starts at zero because
                        // the partial file is gone.
                        code == 416 -> {
                            part.delete(); etag.delete(); throw IOException("range")
                        }
                        else -> throw HttpException(code)
                    }
                    val body = response.body ?: throw IOException("empty body")
                    // Saved for the next resume; a response without an ETag leaves the old one in
                    // place.
                    response.header("ETag")?.let { etag.writeText(it) }
                    val contentRange = response.header("Content-Range")
                    total = body.contentLength()
                    // For 206, the whole size comes from Content-Range: bytes 100-999/1000 gives
                    // 1000. With an asterisk or no header, it is have plus the body length, 100 +
                    // 900 = 1000, or -1 when the length is unknown.
                    if (code == 206) {
                        val announced = contentRange?.substringAfterLast('/')?.toLongOrNull()
                        total = announced ?: if (total >= 0) have + total else -1L
                    }

                    var loaded = if (resuming) have else 0L
                    // Appends only when resuming; a 200 rewrites the file from byte zero.
                    FileOutputStream(part, resuming).use { out ->
                        body.byteStream().use { input ->
                            val buf = ByteArray(64 * 1024)
                            var lastProgress = 0L
                            while (true) {
                                currentCoroutineContext().ensureActive()
                                val n = input.read(buf)
                                if (n < 0) break
                                out.write(buf, 0, n)
                                loaded += n
                                // Throttle progress emissions to reduce UI churn.
                                if (loaded - lastProgress > 256 * 1024) {
                                    stateFlow.value = Downloading(v, loaded, total, attempt)
                                    lastProgress = loaded
                                }
                            }
                        }
                    }
                    // A clean stream end short of the announced total is a cut connection,
                    // never a completed file to hash.
                    if (total > 0 && loaded < total) throw IOException("short read $loaded/$total")
                    // Returns from downloadFile itself; use closes the response first.
                    return null
                }
            } catch (e: HttpException) {
                // A 4xx client error is final, while a server error retries until maxAttempts.
                attempt++
                if (attempt >= maxAttempts || e.statusCode in 400..499) {
                    return FileFail(FailStatus.SERVER, "HTTP ${e.statusCode}")
                }
            } catch (e: IOException) {
                attempt++
                if (attempt >= maxAttempts) {
                    val msg = e.message ?: ""
                    // Only an out-of-space message becomes STORAGE, which download treats as final
                    // for every host; anything else becomes NO_CONNECTION.
                    val st = if (msg.contains("No space") || msg.contains("ENOSPC"))
                        FailStatus.STORAGE else FailStatus.NO_CONNECTION
                    return FileFail(st, e.message)
                }
            }
            // The wait after attempt n is 2 s shifted left by n-1: 2, 4, 8 and 16 s, then 30 s
            // from the fifth attempt on, since 32 s is capped.
            Log.i("AppUpdater", "download retry $attempt")
            // Exponential backoff, capped at 30 s.
            delay((2_000L shl (attempt - 1).coerceIn(0, 4)).coerceAtMost(30_000))
        }
    }

    } // object AppUpdater
