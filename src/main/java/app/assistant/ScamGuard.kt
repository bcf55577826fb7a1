/*
 * Gates the assistant's model-backed features on one shared eligibility state, runs a scam check
 * on messages, drafts a privacy note, and filters model output before returning it. initialize
 * sets scamFlagFlow, and isFeatureEnabled reads it together with the per-feature and global
 * switches, so features stay off until initialize stores a usable state. checkScam hashes the
 * request into a cache key, checks a result cache and a failure counter, runs ScamCheckFlow
 * through one DedupFilter, then drops verdicts with unknown values. sanitizeNote runs
 * PrivacyNoteFlow through a second DedupFilter and returns the note only if it passes length,
 * line-break, link, host and number checks.
 */
package app.assistant

import android.content.Context
import app.dm.DedupFilter
import app.tasks.ExplanationTask
import java.security.MessageDigest
import java.text.Normalizer
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

object ScamGuard {

    /**
     * When non-null, replaces knownTlds as the suffix set sanitizeNote hands to host detection.
     */
    @Volatile @JvmField
    var customTlds: Set<String>? = null

    /**
     * measureLatency times ensureLoaded on this manager.
     */
    @Volatile
    var cacheStore: AssistantModelManager = AssistantModelManager()

    /** The model manager as ModelWarmup names it: it starts the model's load (prepare). */
    val idProvider: AssistantModelManager get() = cacheStore

    // Per-feature switch
    @Volatile
    var alternate: (PhraseKind) -> Boolean = { true }

    // When true, every feature is treated as disabled
    @Volatile
    var remote: () -> Boolean = { false }

    // Language code passed to the model and used in cache keys
    @Volatile
    var eligibility: () -> String = { languageCode(Locale.getDefault()) }

    @Volatile
    var shortTimeoutMs = 8000L

    @Volatile
    var mediumTimeoutMs = 10000L

    /**
     * Bounds how long measureLatency waits for the model to load.
     */
    @Volatile
    var longTimeoutMs = 20000L

    /**
     * Starts as Unavailable and is replaced by initialize; isFeatureEnabled compares its value
     * with ScanMode.ALTERNATE.
     */
    val scamFlagFlow = MutableStateFlow<ScanResult2>(Unavailable(EligibilityReason.OTHER))
    val scamFlagState: StateFlow<ScanResult2> = scamFlagFlow.asStateFlow()

    /**
     * A single worker thread runs the ExplanationTasks from recordFeatures one at a time, in the
     * order they were submitted.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable -> Thread(runnable) }

    private val ioDispatcher = DedupFilter(20)

    private val defaultDispatcher = DedupFilter(1)

    /**
     * Both maps are capped near 1000 entries by clearing them outright once full, so a full map
     * loses every entry at once.
     */
    @JvmField val resultCache = ConcurrentHashMap<String, VerdictHolder>()
    @JvmField val failureCounts = ConcurrentHashMap<String, Int>()

    /**
     * sanitizeNote rejects lowercased output that contains any of these.
     */
    private val suspiciousPatterns = listOf("://", "www.", "npub1", "nsec1")
    val riskLevels = listOf("none", "low", "high")
    val categories: List<String> = ContentKind.entries.map { entry -> entry.key }

    private val riskLevelSet = riskLevels.toSet()

    private val categorySet = categories.toSet()

    private val knownTlds = setOf(
        "com", "net", "org", "io", "xyz", "app", "site", "online", "top", "info",
        "me", "co", "link", "click", "live", "vip", "pro", "finance", "exchange",
        "gift", "claim", "cc", "ru", "cn", "biz", "store", "shop", "tk", "ly", "gg", "to",
    )

    /**
     * Maps the block to three outcomes: ValueOutcome for a non-null result, DoneOutcome for a
     * timeout or a null result, and PendingOutcome for any other exception. Cancellation is
     * rethrown so the caller's cancellation still propagates.
     */
    @JvmStatic
    suspend fun withTimeoutOrNull(timeoutMs: Long, block: suspend () -> Any?): Outcome {
        return try {
            val result = kotlinx.coroutines.withTimeoutOrNull(timeoutMs) { block() }
            if (result != null) ValueOutcome(result) else DoneOutcome.instance
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            PendingOutcome.instance
        }
    }

    /**
     * Returns milliseconds only if ensureLoaded returned true within longTimeoutMs. For example,
     * 1,500,000,000 ns gives 1500. A false result, a timeout or an exception gives null.
     */
    @JvmStatic
    suspend fun measureLatency(): Long? {
        val start = System.nanoTime()
        val detected: Boolean? = try {
            kotlinx.coroutines.withTimeoutOrNull(longTimeoutMs) {
                cacheStore.ensureLoaded()
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            null
        }
        return if (detected == true) (System.nanoTime() - start) / 1_000_000 else null
    }

    /**
     * Any code not listed, "en" included, falls to English.
     */
    @JvmStatic
    fun languageName(lang: String): String = when (lang) {
        "es" -> "Spanish"
        "it" -> "Italian"
        "zh" -> "Simplified Chinese"
        else -> "English"
    }

    /**
     * Collapses a locale to one of four codes; a French locale ("fr") becomes "en".
     */
    @JvmStatic
    fun languageCode(locale: Locale): String = when (locale.language) {
        "es" -> "es"
        "it" -> "it"
        "zh" -> "zh"
        else -> "en"
    }

    /**
     * NFKC runs first so full-width digits count as ASCII: "１２ab3" yields {"12", "3"}.
     */
    @JvmStatic
    fun extractNumbers(s: String): Set<String> =
        Regex("[0-9]+").findAll(Normalizer.normalize(s, Normalizer.Form.NFKC)).map { matchResult ->
            matchResult.value
        }.toSet()

    // Turns triple angle brackets (ASCII and full-width) into single guillemets and « » into plain quotes
    @JvmStatic
    fun normalizeQuotes(s: String): String =
        s.replace("<<<", "\u2039\u2039\u2039")
            .replace(">>>", "\u203a\u203a\u203a")
            .replace("\uff1c\uff1c\uff1c", "\u2039\u2039\u2039")
            .replace("\uff1e\uff1e\uff1e", "\u203a\u203a\u203a")
            .replace('\u00ab', '"')
            .replace('\u00bb', '"')

    /**
     * A feature is enabled only when its switch is on, remote() is false and the shared state
     * equals ALTERNATE. In every other case the comparison is made against ScanMode.DEFAULT
     * instead.
     */
    @JvmStatic
    fun isFeatureEnabled(f: PhraseKind): Boolean =
        (if (alternate(f) && !remote()) scamFlagFlow.value else ScanMode.DEFAULT) == ScanMode.ALTERNATE

    suspend fun checkScam(request: ScamRequest, scope: String?): AnswerCheck {
        if (!this.isFeatureEnabled(PhraseKind.SCAM_CHECK)) {
            return AnswerCheck(false, null)
        }
        val coroutineScope = eligibility()

        // Cache key: scope, language and a SHA-256 hash of the message fields
        val cacheKey: String? = scope?.let { se ->
            val dataObj = "${request.text}\u0000${request.authorName}\u0000${request.context.value}"
            val md = MessageDigest.getInstance("SHA-256")
            val bytes = dataObj.toByteArray(Charsets.UTF_8)
            val digest = md.digest(bytes)
            val contentHash = digest.joinToString("") { "%02x".format(it) }
            "$se:$coroutineScope:$contentHash"
        }

        if (cacheKey != null) {
            // A hit returns the stored verdict, which may itself be null.
            resultCache[cacheKey]?.let { item ->
                return AnswerCheck(true, item.verdict)
            }
        }

        // Give up on a message after two failed attempts
        if (cacheKey != null) {
            // The count rises before each run and is removed only on success. A key that fails
            // twice reaches 2, and its third call returns at once.
            val n = failureCounts[cacheKey] ?: 0
            if (n >= 2) return AnswerCheck(false, null)
        }

        if (cacheKey != null) {
            if (failureCounts.size >= 1000) {
                failureCounts.clear()
            }
            failureCounts.merge(cacheKey, 1) { old, added -> (old ?: 0) + (added ?: 0) }
        }

        var s = System.nanoTime()

        // ScamCheckFlow fills these refs; only flag.element is read afterwards, and it decides
        // success and caching.
        val flag = Ref.BooleanRef()
        val timing = Ref.ObjectRef<Long>()
        val scamCheck = Ref.IntRef()

        var rawVerdict: ScamVerdict? = ioDispatcher.runDeduped(ScamCheckFlow(
                timing, scamCheck, cacheKey, request, coroutineScope, flag
            )) as ScamVerdict?
        var verdict: ScamVerdict? = rawVerdict

        // A verdict whose risk is not none, low or high, or whose kind is not a ContentKind key,
        // becomes null.
        verdict = verdict?.takeIf { it.risk in riskLevelSet && it.kind in categorySet }
        // Keep the verdict but drop a reason that fails the text check
        verdict = verdict?.let { sv ->
            if (ScamDetector.isScamText(sv.reason, coroutineScope)) sv else ScamVerdict(sv.risk, sv.kind, "")
        }

        val safe = flag.element
        val didModelRun = timing.element
        val didRiskyModelRun = scamCheck.element

        // A successful run caches even a null verdict and resets that key's failure count.
        if (cacheKey != null && safe) {
            if (resultCache.size >= 1000) resultCache.clear()
            resultCache[cacheKey] = VerdictHolder(verdict)
            failureCounts.remove(cacheKey)
        }

        return AnswerCheck(flag.element, verdict)
    }

    suspend fun sanitizeNote(request: SendNoteRequest): SendNote? {
        if (!isFeatureEnabled(PhraseKind.SEND_NOTE)) return null
        val scopeId = eligibility()
        var startNs = System.nanoTime()
        val didModelRun = Ref.ObjectRef<Long>()
        val riskyModelRun = Ref.IntRef()

        val raw = defaultDispatcher.runDeduped(
            PrivacyNoteFlow(didModelRun, riskyModelRun, request, scopeId)
        ) as SendNote?

        // Accept only a short headline with 1-4 short points, no line breaks, links,
        // domains or numbers absent from the data block
        val safe = raw != null && request.dataBlock.let { db ->
            val headline: String? = raw.headline
            val points: List<String?> = raw.points
            // Numbers in the output must all appear in dataBlock: a headline "3 apps" passes with
            // data "app count 3", but "5 apps" fails.
            val tlds = customTlds ?: knownTlds
            if (headline == null) return@let false
            val clean = Normalizer.normalize(headline, Normalizer.Form.NFKC).trim()
            val pieces = points.map {
                if (it != null) Normalizer.normalize(it, Normalizer.Form.NFKC).trim() else ""
            }
            clean.isNotEmpty() &&
                    clean.codePointCount(0, clean.length) <= 80 &&
                    pieces.size in 1..4 &&
                    pieces.all { it.isNotEmpty() && it.codePointCount(0, it.length) <= 140 } &&
                    listOf(clean).plus(pieces).none { it.contains('\n') || it.contains('\r') } &&
                    listOf(clean).plus(pieces).joinToString("\n").lowercase().let { lower ->
                        suspiciousPatterns.none { sp -> lower.contains(sp) }
                    } &&
                    ScamDetector2.hostsFromText(listOf(clean).plus(pieces).joinToString("\n"), tlds).isEmpty() &&
                    extractNumbers(listOf(clean).plus(pieces).joinToString("\n")).all { it in extractNumbers(db) } &&
                    ScamDetector.isScamText(listOf(raw.headline).plus(raw.points).joinToString(" "), scopeId)
        }

        // The result holds NFKC-normalized, trimmed copies, matching the text that was validated
        // above.
        return if (safe) SendNote(
            Normalizer.normalize(raw!!.headline, Normalizer.Form.NFKC).trim(),
            ArrayList(raw.points.map { Normalizer.normalize(it, Normalizer.Form.NFKC).trim() })
        ) else null
    }

    /**
     * Queues one ExplanationTask for the enabled subset. runCatching swallows any exception thrown
     * by execute, so a rejected task is dropped without notice.
     */
    fun recordFeatures(vararg features: PhraseKind) {
        val enabled = features.filter { isFeatureEnabled(it) }.toSet()
        if (enabled.isEmpty()) return
        val rid = eligibility()
        runCatching {
            executor.execute(ExplanationTask(this, enabled, rid))
        }
    }

    suspend fun initialize(context: Context?) {
        // Sets the shared appContext only if it is still null, and stores the application context
        // rather than the caller's.
        context?.let { app.assistant.AssistantModelManager.appContext.let { if (it == null) app.assistant.AssistantModelManager.appContext = context.applicationContext } }
        val scopeId = eligibility()
        var result: ScanResult2?
        try {
            // Any failure other than cancellation is treated like a null result.
            result = withContext(Dispatchers.IO, AssistantEligibility(scopeId)) as ScanResult2?
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            result = null
        }
        // A null result or ScanMode.DEFAULT is stored as Unavailable(OTHER), which leaves the
        // feature gate closed.
        scamFlagFlow.value = if (result == null || result == ScanMode.DEFAULT) Unavailable(EligibilityReason.OTHER) else result
    }
}
