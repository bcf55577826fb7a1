/*
 * Turns sticker definitions written as JSON into trees of animated layers, caches one catalog of
 * them per brand, and reads the short bracketed codes that name a sticker inside a message.
 * Loading runs catalogFor, then the brand's loader, then parseStickers, which calls parseSticker
 * for each file; parseSticker calls parseLayer for each layer, and parseLayer calls applyAnimation
 * and buildKeyframes for the layer's motion. Separate helpers encrypt and upload still stickers
 * and video clips and return a URL that carries the decryption parameters. Others run on-device
 * translation and language detection; the result of the translation check is cached.
 * releaseResources tears down the shared playback fields.
 */
package app.media2

import app.dm.MediaCrypto
import app.errors.StickerParseException
import app.geom.PathBuilder
import android.content.Context
import android.icu.util.ULocale
import android.media.MediaPlayer
import android.os.Build
import android.os.CancellationSignal
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextLanguage
import android.view.translation.TranslationCapability
import android.view.translation.TranslationContext
import android.view.translation.TranslationManager
import android.view.translation.TranslationRequest
import android.view.translation.TranslationRequestValue
import android.view.translation.TranslationResponse
import android.view.translation.TranslationSpec
import android.view.translation.Translator
import com.dalvitor.pyblock.data.chat.Bergamot
import com.dalvitor.pyblock.data.mesh.KindTaggedHolder
import com.dalvitor.pyblock.data.net.ApiClient
import com.dalvitor.pyblock.data.net.FetchPhase
import com.dalvitor.pyblock.data.net.FetchUrl
import com.dalvitor.pyblock.data.net.VideoUpload
import com.dalvitor.pyblock.ui.blake.UiStateAction
import java.io.File
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.math.floor
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

class StickerUtils {

    /**
     * Every member lives in the companion, so callers use them as static helpers; the state fields
     * below are process-wide and shared by all callers.
     */
    companion object {
        @Volatile
        var translationSupported: Boolean? = null

        /**
         * Playback state shared across calls; releaseResources stops the player, deletes the file
         * and clears all four fields.
         */
        @JvmField var mediaPlayer: MediaPlayer? = null
        @JvmField var tempFile: File? = null
        @JvmField var soundPath: String? = null
        @JvmField var sessionHandle: UiStateAction? = null

        /**
         * Encrypts the bytes, posts the ciphertext and returns the media URL wrapped in OkResult;
         * a size failure returns UNKNOWN, and an encryption or post failure returns FAILED.
         */
        @JvmStatic suspend fun uploadSticker(bytes: ByteArray, gif: Boolean): Result {
            // 3145728 is 3 MiB, so 3,145,712 bytes pass (the sum equals the limit exactly) and
            // 3,145,713 bytes are rejected.
            if (bytes.size + 16 > 3145728) return Sentinel.UNKNOWN
            val media = MediaCrypto.encryptMedia(bytes, null, 14) ?: return Sentinel.FAILED

            // The reference returned by the post is combined with the encryption result to form
            // the URL; a GIF then gets "&t=gif" appended.
            val released = ApiClient.postBytes(media.ciphertext) ?: return Sentinel.FAILED
            var url = MediaCrypto.buildMediaUrl(released, media)
            if (gif) url += "&t=gif"
            return OkResult(url)
        }

        /**
         * Translates text once with the platform's on-device translator and returns null when the
         * API is missing, the translator can't be created, the status isn't success or no value
         * comes back.
         */
        @JvmStatic suspend fun translateText(
            context: Context,
            source: ULocale,
            target: ULocale,
            text: String,
        ): String? {
            // TranslationManager and its classes exist only from API 31.
            if (Build.VERSION.SDK_INT < 31) return null
            val manager = context.getSystemService(TranslationManager::class.java) ?: return null

            // One single-thread executor runs both platform callbacks, and the outer finally shuts
            // it down on every exit, including the early null return below.
            val executor = Executors.newSingleThreadExecutor()
            return try {
                val srcSpec = TranslationSpec(source, TranslationSpec.DATA_FORMAT_TEXT)
                val dstSpec = TranslationSpec(target, TranslationSpec.DATA_FORMAT_TEXT)
                val translationContext = TranslationContext.Builder(srcSpec, dstSpec).build()

                // Suspends until createOnDeviceTranslator calls back; the callback may hand back
                // null, which ends the call with null.
                val translator: Translator = suspendCancellableCoroutine<Translator?> { cont ->
                    manager.createOnDeviceTranslator(translationContext, executor) { cont.resume(it) }
                } ?: return null

                try {
                    val request: TranslationRequest = TranslationRequest.Builder()
                        .setTranslationRequestValues(listOf(TranslationRequestValue.forText(text)))
                        .build()

                    // Cancelling the coroutine fires the CancellationSignal, so the platform can
                    // stop the pending translation.
                    val response: TranslationResponse = suspendCancellableCoroutine { cont ->
                        val cancel = CancellationSignal()
                        cont.invokeOnCancellation { cancel.cancel() }
                        translator.translate(request, cancel, executor) { cont.resume(it) }
                    }
                    if (response.translationStatus != TranslationResponse.TRANSLATION_STATUS_SUCCESS) {
                        null
                    } else {
                        val values = response.translationResponseValues
                        // Only the first response value is read, matching the single request value
                        // sent above.
                        if (values.size() > 0) values.valueAt(0).text?.toString() else null
                    }
                } finally {
                    // destroy runs even when translate throws; runCatching keeps a failure there
                    // from replacing the result or the original exception.
                    runCatching { translator.destroy() }
                }
            } finally {
                executor.shutdown()
            }
        }

        /** The form StickerPack's rune table calls, the helper instance first. */
        @JvmStatic
        fun chunkIntsIntoQuads(receiver: StickerUtils, vararg values: Int): ArrayList<DoubleArray> = chunkIntsIntoQuads(*values)

        /**
         * Takes the values four at a time and turns each group into a DoubleArray, so callers pass
         * a multiple of four; for example 1,2,3,4,5,6,7,8 gives [1,2,3,4] and [5,6,7,8].
         */
        fun chunkIntsIntoQuads(vararg values: Int): ArrayList<DoubleArray> {
            return values.toList().chunked(4).map {
                doubleArrayOf(it[0].toDouble(), it[1].toDouble(), it[2].toDouble(), it[3].toDouble())
            } as ArrayList<DoubleArray>
        }

        /**
         * Checks the clip and its JPEG poster, uploads the encrypted video first and then the
         * encrypted poster, and returns the poster URL extended with everything a viewer needs to
         * fetch and decrypt the video.
         */
        @JvmStatic suspend fun uploadVideo(v: EncodedMedia): Result {
            // A probe that indexes past the end of the header counts as "not a video" rather than
            // an error.
            val probe = try {
                MediaDetector.probeVideo(v.header)
            } catch (e: IndexOutOfBoundsException) {
                null
            }

            // 25 MiB ceiling on the raw clip.
            val video = v.header
            // The check is on the raw clip plus 16, before encryption; an unrecognised clip and an
            // oversize clip both return UNKNOWN.
            if (probe == null || video.size + 16 > 25 * 1024 * 1024) return Sentinel.UNKNOWN
            val poster = v.body
            if (poster.size + 16 > 3 * 1024 * 1024) return Sentinel.FAILED
            // The poster follows the 3 MiB rule used for stickers and must also be detected as
            // JPEG, or the upload stops with FAILED.
            if (MediaDetector.detectImageType(poster) != ImageFormat.JPEG) return Sentinel.FAILED

            // Rounds the duration up to whole seconds and keeps it within 1 to 60: 1500 ms gives
            // 2, 0 ms gives 1 and 90000 ms gives 60.
            val seconds = ((v.durationMs + 999) / 1000).toInt().coerceIn(1, 60)
            val encVideo = MediaCrypto.encryptMedia(video, MediaCrypto.AAD_VIDEO, 6) ?: return Sentinel.FAILED
            // The blocking upload runs on the IO dispatcher; only a FetchUrl reply goes on, while
            // the finished and loading phases map to NONE and PENDING and any other reply maps to
            // FAILED.
            val videoUrl = when (val reply = withContext(Dispatchers.IO) { VideoUpload(encVideo.ciphertext).run() }) {
                is FetchUrl -> reply.url
                FetchPhase.finished -> return Sentinel.NONE
                FetchPhase.loading -> return Sentinel.PENDING
                else -> return Sentinel.FAILED
            }

            // The poster is encrypted and posted the same way as a still sticker, so posterUrl has
            // the same form that uploadSticker returns.
            val encPoster = MediaCrypto.encryptMedia(poster, null, 14) ?: return Sentinel.FAILED
            val posterKey = ApiClient.postBytes(encPoster.ciphertext) ?: return Sentinel.FAILED
            val posterUrl = MediaCrypto.buildMediaUrl(posterKey, encPoster)
            val videoKey = MediaCrypto.base64UrlEncode(encVideo.key)
            val videoNonce = MediaCrypto.base64UrlEncode(encVideo.nonce)
            val videoBytes = encVideo.ciphertext
            // Hashes the encrypted bytes, not the raw clip, and writes each byte as two lowercase
            // hex digits, so the 32-byte digest becomes 64 characters.
            val videoHash = MediaCrypto.sha256(videoBytes).joinToString("") { "%02x".format(it) }
            // The parameters carry the URL-safe Base64 key and nonce, the hash, the rounded
            // seconds and the ciphertext length, so a receiver can check the download before
            // decrypting.
            return OkResult(
                "$posterUrl&t=vid&vu=$videoUrl&vk=$videoKey&vn=$videoNonce&vh=$videoHash" +
                    "&vd=$seconds&vs=${videoBytes.size}",
            )
        }

        /**
         * Applies one entry of a layer's "anim" object to the layer, choosing by key; where
         * prefixes every error message, and palette resolves colour names.
         */
        fun applyAnimation(
            layer: PathStyle,
            key: String,
            value: JsonElement,
            where: String,
            palette: Map<String, Long>,
        ) {
            when (key) {
                "repeat" -> {
                    val spec = value as? JsonObject ?: JsonObject(emptyMap())
                    // The count is truncated toward zero and then clamped to 1 through 40: n 100
                    // gives 40, and n 0.5 gives 0, which is raised to 1.
                    val count = (parseNumber(spec["n"]) ?: 1.0).toInt().coerceIn(1, 40)
                    val dx = parseNumber(spec["dx"]) ?: 0.0
                    val dy = parseNumber(spec["dy"]) ?: 0.0
                    val delay = parseNumber(spec["delay"]) ?: 0.0
                    layer.repeat = RepeatSpec(count, dx, dy, delay)
                }
                "wiggle" -> {
                    // Takes either one wiggle object or an array of them; each must name a prop
                    // found in AnimProp.byKey, or the whole layer fails.
                    val items = (value as? JsonArray)?.toList() ?: listOf(value)
                    for (item in items) {
                        val spec = item as? JsonObject
                        val propName = spec?.let { parseString(it["prop"]) }
                        val prop = propName?.let { AnimProp.byKey[it] }
                        if (spec == null || prop == null) throw StickerParseException("$where: bad wiggle")
                        val amp = parseNumber(spec["amp"]) ?: 0.0
                        val freq = parseNumber(spec["freq"]) ?: 1.0
                        val phase = parseNumber(spec["phase"]) ?: 0.0
                        layer.oscillators.add(Wiggle(prop, amp, freq, phase))
                    }
                }
                "pulse" -> {
                    // {"pulse": {"opacity": [a, b], ...}} is shorthand for one pulse per property.
                    val targets: Map<String, JsonElement> = value as? JsonObject ?: emptyMap()
                    for ((prop, pulse) in targets) {
                        // Each entry is re-dispatched under its own property key, so {"pulse":
                        // {"opacity": [0, 1]}} runs like {"opacity": {"pulse": [0, 1]}}. A value
                        // that isn't an object adds nothing.
                        applyAnimation(layer, prop, JsonObject(mapOf("pulse" to pulse)), where, palette)
                    }
                }
                "stroke", "fill" -> {
                    // A colour pulse needs exactly two strings that both parse as colours;
                    // anything else falls through to keyframes.
                    val pulse = (value as? JsonObject)?.get("pulse") as? JsonArray
                    val pulsed = if (pulse != null && pulse.size == 2) {
                        val from = parseString(pulse[0])?.let { SColor.parse(it, palette) }
                        val to = parseString(pulse[1])?.let { SColor.parse(it, palette) }
                        if (from != null && to != null) {
                            val freq = parseNumber((value as JsonObject)["freq"]) ?: 1.0
                            // freq is rounded half away from zero and then raised to at least 1:
                            // 2.5 gives 3, 0.4 gives 1 and -2.6 gives 1.
                            val cycles = max(1.0, if (freq >= 0.0) floor(freq + 0.5) else -floor(-freq + 0.5))
                            ColorTransition(from, to, cycles)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    // When no pulse applies, the value must be a keyframe array of colour strings;
                    // if it isn't, the layer fails.
                    val anim = pulsed
                        ?: buildKeyframes(value) { el -> parseString(el)?.let { SColor.parse(it, palette) } }
                            ?.let { MeshPayload(it) }
                    if (anim == null) throw StickerParseException("$where: bad $key animation")
                    if (key == "stroke") {
                        layer.strokeColorAnimation = anim
                    } else {
                        layer.fillColorAnimation = anim
                    }
                }
                else -> {
                    // "trim" is accepted as another name for the "trim1" property; any key
                    // AnimProp.byKey doesn't know is rejected.
                    val propKey = if (key == "trim") "trim1" else key
                    val prop = AnimProp.byKey[propKey] ?: throw StickerParseException("$where: can't animate $key")
                    // Non-numeric items are dropped before the size check, so ["a", 0, 1] still
                    // counts as a two-value pulse from 0 to 1.
                    val pulse = parseNumberList((value as? JsonObject)?.get("pulse"))
                    if (pulse != null && pulse.size == 2) {
                        // pulse is non-null only when value is a JsonObject, so this cast holds;
                        // the rounding works as in the colour case above.
                        val freq = parseNumber((value as JsonObject)["freq"]) ?: 1.0
                        val cycles = max(1.0, if (freq >= 0.0) floor(freq + 0.5) else -floor(-freq + 0.5))
                        layer.tracks.add(I3.k_2(prop, PulseTrack(pulse[0], pulse[1], cycles)))
                    } else {
                        // Without a pulse, the value must be a keyframe array of numbers, or the
                        // layer fails.
                        val keyframes = buildKeyframes(value) { parseNumber(it) }
                            ?: throw StickerParseException("$where: bad keyframes for $key")
                        layer.tracks.add(I3.k_2(prop, ModelRequest(keyframes)))
                    }
                }
            }
        }

        fun getDoubleProperty(obj: JsonObject, key: String, fallback: Double): Double {
            // Returns the fallback when the key is missing or doesn't hold a bare number.
            return parseNumber(obj[key])?.toDouble() ?: fallback
        }

        /**
         * Accepts only unquoted numeric literals: "5" in quotes, null and true all give null,
         * while 1e3 gives 1000.0.
         */
        fun parseNumber(element: JsonElement?): Double? {
            val primitive = element as? JsonPrimitive ?: return null
            if (primitive.isString || primitive is JsonNull || primitive.booleanOrNull != null) return null
            return primitive.content.toDoubleOrNull()
        }

        fun parseNumberList(element: JsonElement?): List<Double>? =
            (element as? JsonArray)?.mapNotNull { parseNumber(it) }

        /**
         * Only quoted JSON strings count, so the number 5 gives null rather than "5".
         */
        fun parseString(element: JsonElement?): String? {
            val primitive = element as? JsonPrimitive ?: return null
            return if (primitive.isString) primitive.content else null
        }

        /**
         * Lists on-device text-to-text language pairs in any state except not-available, so pairs
         * that still need a download are included; before API 31 the set is empty.
         */
        fun getUsableTranslationCapabilities(context: Context): Set<TranslationCapability> {
            if (Build.VERSION.SDK_INT < 31) return emptySet()
            val manager = context.getSystemService(TranslationManager::class.java) ?: return emptySet()
            val capabilities = manager.getOnDeviceTranslationCapabilities(
                TranslationSpec.DATA_FORMAT_TEXT,
                TranslationSpec.DATA_FORMAT_TEXT,
            )
            return capabilities
                .filter { cap -> cap.state != TranslationCapability.STATE_NOT_AVAILABLE }
                .toSet()
        }

        /**
         * Returns the lower-case base language of the most likely locale for the first 1000
         * characters, or null on older APIs, low confidence or any failure.
         */
        fun detectLanguage(context: Context, text: String): String? {
            return runCatching {
                if (Build.VERSION.SDK_INT >= 29) {
                    // runCatching is inline, so this return null leaves detectLanguage itself.
                    val manager = context.getSystemService(TextClassificationManager::class.java) ?: return null
                    val textClassifier = manager.textClassifier
                    val result = textClassifier.detectLanguage(
                        TextLanguage.Request.Builder(text.take(1000)).build(),
                    )
                    if (result.localeHypothesisCount != 0) {
                        val locale = result.getLocale(0)
                        // Only the top hypothesis is checked, and it must have a confidence of at
                        // least 0.5.
                        if (result.getConfidenceScore(locale) >= 0.5f) {
                            normalizeLanguageCode(locale.language)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            }.getOrNull()
        }

        /**
         * Depth-first search through nested list shapes that returns true at the first robot shape
         * it finds.
         */
        fun containsRobotLayer(list: ArrayList<PathStyle>): Boolean {
            for (w in list) {
                val found = when (val action = w.shape) {
                    is RobotAction -> true
                    is ListAction -> containsRobotLayer(action.items as ArrayList<PathStyle>)
                    else -> false
                }
                if (found) return true
            }
            return false
        }

        /** Reads `[[time, value], ...]` into keyframes sorted by time; null if any entry is malformed. */
        fun buildKeyframes(element: JsonElement, convert: (JsonElement) -> Any?): KindTaggedHolder? {
            val array = element as? JsonArray ?: return null
            // An empty array gives null, just as a malformed entry does, so callers treat both as
            // bad keyframes.
            if (array.isEmpty()) return null
            val times = ArrayList<Double>()
            val values = ArrayList<Any>()
            for (entry in array) {
                val pair = entry as? JsonArray ?: return null
                if (pair.size < 2) return null
                val time = parseNumber(pair[0]) ?: return null
                val value = convert(pair[1]) ?: return null
                times.add(time)
                values.add(value)
            }
            // Sorts the positions by time and reorders both lists the same way; [[1,"a"],[0,"b"]]
            // gives times [0,1] and values ["b","a"]. The sort is stable, so entries with equal
            // times keep their file order.
            val order = times.indices.sortedBy { times[it] }
            val sortedTimes = DoubleArray(order.size)
            for (i in order.indices) {
                sortedTimes[i] = times[order[i]]
            }
            val sortedValues = order.map { values[it] }
            return KindTaggedHolder(sortedTimes, 25, sortedValues)
        }

        /**
         * Keeps what comes before the first '-' or '_' and lower-cases it: "en-US" gives "en",
         * "pt_BR" gives "pt" and "ZH" gives "zh".
         */
        fun normalizeLanguageCode(code: String): String {
            return code.substringBefore('-').substringBefore('_').lowercase()
        }

        /** Parses one layer; `intsCounter[0]` is the number of layers the whole sticker may still add. */
        fun parseLayer(
            element: JsonElement,
            depth: Int,
            intsCounter: IntArray,
            stickerId: String,
            brand: MeshMessageHeader,
        ): PathStyle {
            val palette = brand.palette
            // The shared budget is spent before anything else is checked, so with 64 the 65th
            // layer anywhere in the sticker fails; depth 6 and deeper is rejected, which allows at
            // most six levels of nesting.
            if (--intsCounter[0] < 0 || depth >= 6) throw StickerParseException("$stickerId: too many layers")
            val obj = element as? JsonObject ?: throw StickerParseException("$stickerId: layer without type")
            val type = parseString(obj["type"]) ?: throw StickerParseException("$stickerId: layer without type")

            // Shape types may change these defaults before the common properties are read, for
            // example a text layer's size of 16 and a rect's radius of 0.
            var defaultStroke: SColor? = null
            var defaultFill: SColor? = null
            var defaultRadius = 10.0
            var defaultWidth = 4.0
            var defaultSize = 60.0
            val shape = when (type) {
                "particles" -> {
                    // The particle shape defaults to "dot"; any other name not listed fails the
                    // layer.
                    val shapeName = parseString(obj["shape"]) ?: "dot"
                    val particleShape = when (shapeName) {
                        "square" -> ParticleShape.SQUARE
                        "confetti" -> ParticleShape.CONFETTI
                        "dot" -> ParticleShape.DOT
                        "star" -> ParticleShape.STAR
                        "spark" -> ParticleShape.SPARK
                        else -> throw StickerParseException("$stickerId: unknown particle shape")
                    }
                    // Colour strings that don't parse are skipped; if none are left, the brand's
                    // primary colour is used alone.
                    val colorArray = obj["colors"] as? JsonArray ?: JsonArray(emptyList())
                    val colors = ArrayList<SColor>()
                    for (item in colorArray) {
                        val color = parseString(item)?.let { SColor.parse(it, palette) }
                        if (color != null) colors.add(color)
                    }
                    // The area must hold exactly four numbers, and the default is a 10 by 10 box
                    // centred on the origin.
                    val area = parseNumberList(obj["area"]) ?: listOf(-5.0, -5.0, 10.0, 10.0)
                    if (area.size != 4) throw StickerParseException("$stickerId: bad particle area")
                    val velocity = parseNumberList(obj["velocity"]) ?: listOf(0.0, -20.0)
                    val sizes = parseNumberList(obj["size"]) ?: listOf(2.0, 4.0)
                    // count is clamped to 0 through 40; spread is clamped to 0 through 1 below.
                    val count = (parseNumber(obj["count"]) ?: 10.0).toInt().coerceIn(0, 40)
                    // Converting through Long and then to Int keeps the low 32 bits of a large
                    // seed.
                    val seed = (parseNumber(obj["seed"]) ?: 1.0).toLong().toInt()
                    val particleColors = if (colors.isEmpty()) listOf(brand.primaryColor()) else colors
                    InnerAction(
                        ParticleSpec(
                            count,
                            seed,
                            particleShape,
                            particleColors,
                            area[0],
                            area[1],
                            area[2],
                            area[3],
                            velocity.firstOrNull() ?: 0.0,
                            if (velocity.size > 1) velocity[1] else 0.0,
                            (parseNumber(obj["spread"]) ?: 0.3).coerceIn(0.0, 1.0),
                            parseNumber(obj["gravity"]) ?: 0.0,
                            parseNumber(obj["life"]) ?: 1.0,
                            sizes.firstOrNull() ?: 2.0,
                            if (sizes.size > 1) sizes[1] else sizes.firstOrNull() ?: 4.0,
                        ),
                    )
                }
                "circle" -> CircleShape
                "path" -> {
                    // SVG-style path data: M L H V C S Q T Z, upper case absolute, lower case relative.
                    val data = parseString(obj["d"]) ?: throw StickerParseException("$stickerId: bad path")
                    // coords and commands are the builder's own lists: the move and close cases
                    // write to them directly, and the other cases go through the builder's
                    // methods.
                    val builder = PathBuilder(1)
                    val coords = builder.coords
                    val commands = builder.commands
                    // pos is the read cursor into data, and x, y is the current point that
                    // relative coordinates are added to.
                    var pos = 0
                    var x = 0.0
                    var y = 0.0

                    fun skipSeparators() {
                        while (pos < data.length && (data[pos] == ',' || data[pos].isWhitespace())) pos++
                    }

                    // Reads an optional sign, then digits and dots, then an optional exponent; a
                    // span that isn't a valid number, including an empty one, gives null, which
                    // ends the parse.
                    fun readNumber(): Double? {
                        skipSeparators()
                        val start = pos
                        if (pos < data.length && (data[pos] == '+' || data[pos] == '-')) pos++
                        while (pos < data.length && (data[pos].isDigit() || data[pos] == '.')) pos++
                        if (pos < data.length && (data[pos] == 'e' || data[pos] == 'E')) {
                            pos++
                            if (pos < data.length && (data[pos] == '+' || data[pos] == '-')) pos++
                            while (pos < data.length && data[pos].isDigit()) pos++
                        }
                        return data.substring(start, pos).toDoubleOrNull()
                    }

                    fun readPoint(relative: Boolean): Pair<Double, Double>? {
                        val px = readNumber() ?: return null
                        val py = readNumber() ?: return null
                        return if (relative) Pair(x + px, y + py) else Pair(px, py)
                    }

                    // startX/startY hold the start of the current subpath for Z, and ctrlX/ctrlY
                    // hold the last control point; the two flags record whether that point can be
                    // reflected by S or T.
                    var startX = 0.0
                    var startY = 0.0
                    var ctrlX = 0.0
                    var ctrlY = 0.0
                    var afterQuad = false
                    var afterCubic = false
                    var command = ' '
                    var pathData: KindTaggedHolder? = null
                    parse@ while (true) {
                        skipSeparators()
                        // The only successful exit: input used up with at least one command
                        // recorded. Every break@parse leaves pathData null, and the layer then
                        // fails.
                        if (pos >= data.length) {
                            if (commands.isNotEmpty()) {
                                pathData = KindTaggedHolder(commands.toByteArray(), 26, coords.toDoubleArray())
                            }
                            break
                        }
                        val ch = data[pos]
                        // A letter switches the command; a number with no letter before it repeats
                        // the previous command, so "L 1 2 3 4" draws two lines.
                        if (ch in 'A'..'Z' || ch in 'a'..'z') {
                            pos++
                            command = ch
                        } else if (command == ' ') {
                            // Input that starts with a number, before any command letter, stops
                            // the parse.
                            break
                        }
                        // Lower-case commands are relative: every point read is offset by the
                        // current x, y.
                        val relative = command in 'a'..'z'
                        when (command.uppercaseChar()) {
                            'C' -> {
                                // The second control point is kept so a following S can mirror it.
                                val c1 = readPoint(relative) ?: break@parse
                                val c2 = readPoint(relative) ?: break@parse
                                val end = readPoint(relative) ?: break@parse
                                builder.cubicTo(c1.first, c1.second, c2.first, c2.second, end.first, end.second)
                                x = end.first
                                y = end.second
                                ctrlX = c2.first
                                ctrlY = c2.second
                                afterQuad = false
                                afterCubic = true
                            }
                            'H' -> {
                                // Horizontal lines change x only, and the relative form adds to
                                // the current x.
                                var nx = readNumber() ?: break@parse
                                if (relative) nx += x
                                x = nx
                                builder.lineTo(nx, y)
                                afterQuad = false
                                afterCubic = false
                            }
                            'Q' -> {
                                val c1 = readPoint(relative) ?: break@parse
                                val end = readPoint(relative) ?: break@parse
                                builder.quadTo(c1.first, c1.second, end.first, end.second)
                                x = end.first
                                y = end.second
                                ctrlX = c1.first
                                ctrlY = c1.second
                                afterQuad = true
                                afterCubic = false
                            }
                            'V' -> {
                                var ny = readNumber() ?: break@parse
                                if (relative) ny += y
                                y = ny
                                builder.lineTo(x, ny)
                                afterQuad = false
                                afterCubic = false
                            }
                            'Z' -> {
                                // Closing records its command with no coordinates and moves the
                                // current point back to the subpath start.
                                commands.add(4)
                                x = startX
                                y = startY
                                afterQuad = false
                                afterCubic = false
                            }
                            'L' -> {
                                val end = readPoint(relative) ?: break@parse
                                builder.lineTo(end.first, end.second)
                                x = end.first
                                y = end.second
                                afterQuad = false
                                afterCubic = false
                            }
                            'M' -> {
                                // A move records its command and point directly and starts a new
                                // subpath.
                                val end = readPoint(relative) ?: break@parse
                                commands.add(0)
                                coords.add(end.first)
                                coords.add(end.second)
                                x = end.first
                                y = end.second
                                startY = y
                                startX = x
                                // Further coordinate pairs after a move are line segments.
                                command = if (relative) 'l' else 'L'
                                afterQuad = false
                                afterCubic = false
                            }
                            'S' -> {
                                // Mirrors the previous cubic's second control point through the
                                // current point; from (10,10) with control (6,8) the first control
                                // becomes (14,12). After any other command it is the current
                                // point.
                                val c1x = if (afterCubic) 2 * x - ctrlX else x
                                val c1y = if (afterCubic) 2 * y - ctrlY else y
                                val c2 = readPoint(relative) ?: break@parse
                                val end = readPoint(relative) ?: break@parse
                                builder.cubicTo(c1x, c1y, c2.first, c2.second, end.first, end.second)
                                x = end.first
                                y = end.second
                                ctrlX = c2.first
                                ctrlY = c2.second
                                afterQuad = false
                                afterCubic = true
                            }
                            'T' -> {
                                // Mirrors the previous quad control the same way and stores the
                                // result, so a chain of T commands keeps mirroring.
                                ctrlX = if (afterQuad) 2 * x - ctrlX else x
                                ctrlY = if (afterQuad) 2 * y - ctrlY else y
                                val end = readPoint(relative) ?: break@parse
                                builder.quadTo(ctrlX, ctrlY, end.first, end.second)
                                x = end.first
                                y = end.second
                                afterQuad = true
                                afterCubic = false
                            }
                            else -> break@parse
                        }
                    }
                    MeshPayloadB(pathData ?: throw StickerParseException("$stickerId: bad path"))
                }
                "poly" -> {
                    val points = obj["points"] as? JsonArray
                    // A poly needs at least two points, and each point needs at least two numbers;
                    // any extra numbers are ignored.
                    if (points == null || points.size < 2) throw StickerParseException("$stickerId: bad poly")
                    val commands = ArrayList<Byte>()
                    val coords = ArrayList<Double>()
                    points.forEachIndexed { index, point ->
                        val xy = parseNumberList(point)
                        if (xy == null || xy.size < 2) throw StickerParseException("$stickerId: bad poly point")
                        // The first point gets the same command value the path parser writes for a
                        // move, and every later point gets a line command.
                        if (index == 0) {
                            commands.add(0)
                        } else {
                            commands.add(1)
                        }
                        coords.add(xy[0])
                        coords.add(xy[1])
                    }
                    // A missing or non-boolean "closed" counts as closed, which appends the close
                    // command.
                    val closed = (obj["closed"] as? JsonPrimitive)?.booleanOrNull ?: true
                    if (closed) commands.add(4)
                    MeshPayloadC(KindTaggedHolder(commands.toByteArray(), 26, coords.toDoubleArray()))
                }
                "rect" -> {
                    // Rects default to square corners, while other shapes keep a radius of 10.
                    defaultRadius = 0.0
                    RectShape
                }
                "rune" -> {
                    val runeName = parseString(obj["rune"]) ?: "mark"
                    // "mark", which is also the default, stands for the brand's own rune and falls
                    // back to StickerPack.pmarks; any other name must be in StickerPack.runes.
                    val runeKey = if (runeName == "mark") brand.markRune else runeName
                    val strokes = if (runeName == "mark") {
                        (StickerPack.runes as Map<*, *>)[runeKey] ?: StickerPack.pmarks[runeKey]
                    } else {
                        (StickerPack.runes as Map<*, *>)[runeKey]
                    } ?: throw StickerParseException("$stickerId: unknown rune $runeName")
                    // Rune strokes default to the brand colour with a thin width of 0.15.
                    defaultStroke = brand.primaryColor()
                    defaultWidth = 0.15
                    NamedList(runeKey, strokes as List<*>)
                }
                "text" -> {
                    // Text is cut to 24 characters, and a missing or empty text fails the layer.
                    var text = parseString(obj["text"]) ?: ""
                    if (text.length > 24) text = text.take(24)
                    if (text.isEmpty()) throw StickerParseException("$stickerId: empty text")
                    val fontSize = parseNumber(obj["size"]) ?: 16.0
                    // getValue throws when the key is absent, so the palette must hold "hero" for
                    // text layers.
                    defaultFill = PyBlockMediaUtils.colorFromArgb(palette.getValue("hero"))
                    val weight = parseString(obj["weight"]) ?: "heavy"
                    // Spacing is stored relative to the font size, which counts as at least 1:
                    // spacing 2 at size 16 gives 0.125, and at size 0.5 it gives 2.
                    val spacing = (parseNumber(obj["spacing"]) ?: 0.0) / max(fontSize, 1.0)
                    defaultWidth = 1.0
                    defaultSize = 16.0
                    LabelAction(text, weight, spacing)
                }
                "group" -> {
                    val children = obj["layers"] as? JsonArray
                        ?: throw StickerParseException("$stickerId: group without layers")
                    // Children are parsed one level deeper and spend the same budget, so nested
                    // layers count toward the sticker's total.
                    val layers = ArrayList<PathStyle>(children.size)
                    for (child in children) {
                        layers.add(parseLayer(child, depth + 1, intsCounter, stickerId, brand))
                    }
                    ListAction(layers)
                }
                "robot" -> RobotAction
                else -> throw StickerParseException("$stickerId: unknown layer type $type")
            }

            // baseValues holds the static properties by fixed index; animation tracks added later
            // refer to properties through AnimProp, not through these indices.
            val layer = PathStyle(shape)
            val props = layer.baseValues
            props[0] = getDoubleProperty(obj, "x", 50.0)
            props[1] = getDoubleProperty(obj, "y", 50.0)
            props[2] = getDoubleProperty(obj, "scale", 1.0)
            props[3] = getDoubleProperty(obj, "sx", 1.0)
            props[4] = getDoubleProperty(obj, "sy", 1.0)
            props[5] = getDoubleProperty(obj, "rot", 0.0)
            props[6] = getDoubleProperty(obj, "opacity", 1.0)
            props[7] = getDoubleProperty(obj, "glow", 0.0)
            // A one-entry trim [a] gives start a and end 1.0.
            val trim = parseNumberList(obj["trim"]) ?: listOf(0.0, 1.0)
            props[8] = trim.firstOrNull() ?: 0.0
            props[9] = if (trim.size > 1) trim[1] else 1.0
            // Radius, size and width use the shape-specific defaults set above.
            props[10] = getDoubleProperty(obj, "r", defaultRadius)
            props[11] = getDoubleProperty(obj, "size", defaultSize)
            props[12] = getDoubleProperty(obj, "width", defaultWidth)
            props[13] = getDoubleProperty(obj, "w", 20.0)
            props[14] = getDoubleProperty(obj, "h", 20.0)

            // A colour string that doesn't parse counts as missing for the default test below.
            layer.strokeColor = parseString(obj["stroke"])?.let { SColor.parse(it, palette) }
            val fill = parseString(obj["fill"])?.let { SColor.parse(it, palette) }
            layer.fillColor = fill
            // The shape's own colours apply only when the layer names neither.
            if (layer.strokeColor == null && fill == null) {
                layer.strokeColor = defaultStroke
                layer.fillColor = defaultFill
            }

            // A missing or unknown ease falls back to IN_OUT, as "inOut" itself does.
            layer.ease = when (parseString(obj["ease"])) {
                "linear" -> Ease.LINEAR
                "in" -> Ease.IN
                "out" -> Ease.OUT
                "back" -> Ease.BACK
                "step" -> Ease.STEP
                "inOut" -> Ease.IN_OUT
                else -> Ease.IN_OUT
            }
            layer.additive = parseString(obj["blend"]) == "add"
            // Only the listed names change cap and join; any other value leaves PathStyle's own
            // setting.
            when (parseString(obj["cap"])) {
                "butt" -> layer.lineCap = "butt"
                "square" -> layer.lineCap = "square"
            }
            when (parseString(obj["join"])) {
                "miter" -> layer.lineJoin = "miter"
                "bevel" -> layer.lineJoin = "bevel"
            }

            // Entries run in the order the JSON object holds them, and each can add tracks or
            // replace the stroke or fill animation.
            val anim = obj["anim"] as? JsonObject ?: JsonObject(emptyMap())
            for ((key, value) in anim) {
                applyAnimation(layer, key, value, stickerId, palette)
            }
            // These may also sit directly on the layer, unless "anim" already has them.
            for (key in listOf("pulse", "wiggle", "repeat")) {
                if (anim[key] == null) {
                    val value = obj[key]
                    if (value != null) {
                        applyAnimation(layer, key, value, stickerId, palette)
                    }
                }
            }
            return layer
        }

        /**
         * Parses every file and skips, with a warning, any file that fails or reuses an id, then
         * fills in each pack's section from its folder path.
         */
        fun parseStickers(files: List<Pair<String, String>>, brand: MeshMessageHeader): List<StickerPack> {
            val ids = BuiltInStickerKind.entries.map { it.id }.toSet()
            // Built-in sticker ids are reserved first, so a file using one is rejected as a
            // duplicate.
            val seen = HashSet<String>(ids)
            val ok = ArrayList<StickerPack>()
            // Files are handled in path order, so of two files with the same id the one whose path
            // sorts first wins.
            for ((path, text) in files.sortedBy { it.first }) {
                try {
                    val sticker = parseSticker(text, brand)
                    if (!seen.add(sticker.name)) throw StickerParseException("duplicate id ${sticker.name}")

                    // The folders after the last "packs" / "*-packs" folder name the pack and its section.
                    val parts = path.split('/').dropLast(1)
                    // For "a/packs/pro/fun/x.json" the folders are [a, packs, pro, fun], so
                    // uploadState becomes "pro" and featured becomes "fun"; without a packs folder
                    // they become "" and "featured".
                    val packIndex = parts.indexOfLast { s -> s == "packs" || s.endsWith("-packs") }
                    val segments = if (packIndex < 0) emptyList() else parts.drop(packIndex + 1)
                    sticker.uploadState = segments.firstOrNull() ?: ""
                    sticker.featured = if (segments.size >= 2) segments[1] else "featured"
                    ok.add(sticker)
                } catch (e: Exception) {
                    // Any exception, not only StickerParseException, skips just this file.
                    StickerCatalog.log.warn("STICKER skip $path: ${e.message}")
                }
            }
            // The output is ordered by uploadState and then by name, whatever order the files came
            // in.
            return ok.sortedWith(compareBy<StickerPack>({ it.uploadState }, { it.name }))
        }

        /** Parses one sticker file into a StickerPack; throws StickerParseException on bad input. */
        fun parseSticker(text: String, brand: MeshMessageHeader): StickerPack {
            // Parse failures are rethrown as StickerParseException, so parseStickers logs every
            // bad file the same way.
            val element = try {
                StickerPack.json.real.parseToJsonElement(text)
            } catch (e: Exception) {
                throw StickerParseException("bad JSON: ${e.message}")
            }
            val obj = element as? JsonObject ?: throw StickerParseException("not an object")
            var id = parseString(obj["id"])
            // An id must pass isValidId; a missing one fails in the same way.
            id = if (id == null || !isValidId(id)) null else id
            if (id == null) throw StickerParseException("bad id")
            // Only "pro" and "whale" are accepted; a missing tier fails the file.
            val tier = when (parseString(obj["tier"])) {
                "pro" -> PackKind.PRO
                "whale" -> PackKind.WHALE
                else -> throw StickerParseException("$id: tier must be pro or whale")
            }
            var label = parseString(obj["label"])
            if (label == null) label = id
            parseString(obj["fallback"])
            var category = parseString(obj["category"])
            if (category == null) category = "misc"
            val durationValue = parseNumber(obj["duration"])
            val duration = durationValue ?: 2.0
            // Duration must be above 0.05 and at most 30 seconds; the negated comparisons also
            // reject NaN.
            if (!(duration > 0.05) || !(duration <= 30.0)) throw StickerParseException("$id: bad duration")
            val stillValue = parseNumber(obj["still"])
            // The still time is clamped into the sticker's own duration, so 5 with a duration of 2
            // gives 2.
            val still = (stillValue ?: 0.0).coerceIn(0.0, duration)

            val layerArray = obj["layers"] as? JsonArray
            if (layerArray == null || layerArray.isEmpty()) throw StickerParseException("$id: no layers")

            // One budget shared by every layer of the sticker, nested ones included.
            val budget = intArrayOf(64)
            val ok = ArrayList<PathStyle>(layerArray.size)
            layerArray.forEach { ok.add(parseLayer(it, 0, budget, id, brand)) }
            return StickerPack(id, tier, label, category, duration, still, ok, brand)
        }

        /**
         * Resolves a sticker code to its catalog entry and keeps the code's animated flag; it
         * returns null when the code is malformed or the brand's catalog has no such id.
         */
        fun resolveSticker(text: String): StickerCode? {
            val code = parseStickerCode(text) ?: return null
            val entry = catalogFor(code.brand).itemsByKey[code.id] as StickerRef? ?: return null
            return StickerCode(entry, code.animated)
        }

        /** Reads a sticker code of the form `[b:id]` or `[b:id:s]`, where b is the brand's tag. */
        @JvmStatic fun parseStickerCode(text: String): StickerWire? {
            val code = text.trim()
            // The length is checked after trimming whitespace; 5 is the shortest possible code,
            // such as "[t:a]".
            if (code.length > 30 || code.length < 5) return null
            // Fixed layout: a bracket, a one-character brand tag, a colon and then a closing
            // bracket at the end.
            if (code[0] != '[' || code[2] != ':' || !code.endsWith("]")) return null
            val brand = MeshMessageHeader.entries.firstOrNull { it.tag == code[1] } ?: return null
            val body = code.drop(3).dropLast(1)
            val parts = body.split(":")
            if (!isValidId(parts[0])) return null
            // "[t:heart]" gives an animated reference and "[t:heart:s]" a still one; more than one
            // colon, or any other suffix, gives null.
            return when {
                parts.size == 1 -> StickerWire(brand, parts[0], true)
                parts.size == 2 && parts[1] == "s" -> StickerWire(brand, parts[0], false)
                else -> null
            }
        }

        /**
         * Ids are 1 to 24 characters long, using only lower-case ASCII letters, digits and '-'.
         */
        fun isValidId(s1: String): Boolean {
            if (s1.isEmpty() || s1.length > 24) return false
            for (ch in s1) {
                val ok =
                    ch in 'a'..'z' || ch in '0'..'9' || ch == '-'
                if (!ok) return false
            }
            return true
        }

        @JvmStatic fun releaseResources() {
            // The handle is taken and cleared first and called only after all other state is
            // reset, so it sees a fully released state.
            val handle = sessionHandle
            sessionHandle = null
            mediaPlayer?.let {
                // stop and release are guarded separately, so a failing stop still lets release
                // run.
                runCatching { it.stop() }
                runCatching { it.release() }
            }
            mediaPlayer = null
            soundPath = null
            tempFile?.delete()
            tempFile = null
            handle?.invoke()
        }

        /**
         * Computes the answer once and caches it in translationSupported; the native engine counts
         * first, then usable on-device platform pairs, and any failure in the platform check
         * counts as unsupported.
         */
        fun isTranslationSupported(context: Context): Boolean {
            translationSupported?.let { return it }
            val result = when {
                Bergamot.isNativeAvailable() -> true
                Build.VERSION.SDK_INT >= 31 -> runCatching { getUsableTranslationCapabilities(context).isNotEmpty() }.getOrDefault(false)
                else -> false
            }
            translationSupported = result
            return result
        }

        /**
         * Returns the brand's cached catalog and builds it on first use; the second lookup inside
         * the lock keeps two threads from both parsing the same brand.
         */
        fun catalogFor(brand: MeshMessageHeader): StickerCatalog {
            StickerCatalog.cache[brand]?.let { return it }
            synchronized(this) {
                StickerCatalog.cache[brand]?.let { return it }
                val loader = StickerCatalog.loaders[brand]
                    ?: return StickerCatalog.empty.getOrPut(brand) { StickerCatalog(emptyList<StickerPack>(), brand) }
                // The loader runs and its files are parsed while the lock is held, so callers for
                // other brands wait until this finishes.
                val catalog = StickerCatalog(parseStickers(loader(), brand), brand)
                StickerCatalog.cache[brand] = catalog
                return catalog
            }
        }
    }

}
