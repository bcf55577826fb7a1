/*
 * Translates the text held in packageName into the language named by sourceLanguage and returns a
 * result object or a Marker value. When the bundled translator's native part is available, it is
 * tried first. The text's language comes from targetLanguage or from detection, a model route from
 * that language to sourceLanguage is looked up in the registry, and models not yet installed are
 * reported before any translation runs. If no language or route is found there, Android's
 * translation capabilities are used on Android S or later. Any throwable in that fallback path
 * yields Marker.unknown.
 */
package app.media2

import android.content.Context
import android.os.Build
import com.dalvitor.pyblock.data.chat.Bergamot
import kotlinx.coroutines.withTimeoutOrNull
import app.media2.TranslationModelsKt.*

class TranslationLanguageResolver(
    private val packageName: String,
    private val context: Context,
    private val sourceLanguage: String,
    private val targetLanguage: String?
) {
    /**
     * One translation call; result is [SameLanguage], [NeedsSource], [NeedsModels], [Done]
     * or [Unavailable]. The bundled translator is tried first, then Android's translation service.
     */
    suspend fun resolve(): Any {
        // Blank text returns Marker.unknown before either translator is touched.
        if (packageName.isBlank()) return Marker.unknown

        if (Bergamot.isNativeAvailable()) {
            val registry = loadRegistry(context)
            val srcLang = normalizeCode(sourceLanguage)

            // plan is the text's language; null means no usable route, which sends control to the
            // platform fallback below.
            val plan: String? = when {
                targetLanguage != null -> normalizeCode(targetLanguage)
                else -> {
                    // 1) Script detection, 2) text identification, each only when a route
                    // to the source language exists; 3) otherwise offer the choices.
                    val scripted = LanguageDetector.detectLanguage(packageName)
                        ?.takeIf { it == srcLang || findRoute(registry, it, srcLang) != null }
                    // Script detection wins when its language has a route; identification runs
                    // only when script detection gives nothing or a language with no route.
                    val identified = scripted
                        ?: StickerUtils.detectLanguage(context, packageName)?.let { normalizeCode(it) }
                            ?.takeIf { it == srcLang || findRoute(registry, it, srcLang) != null }
                    when {
                        identified != null -> identified
                        else -> {
                            val own = normalizeCode(srcLang)
                            val options = LanguageSettings.languages
                                .map { (it as Language).code }
                                .filter { it != own && findRoute(registry, it, own) != null }
                            // Returning here skips the fallback entirely; only an empty option
                            // list falls through with a null plan.
                            if (options.isNotEmpty()) return NeedsSource(options)
                            null
                        }
                    }
                }
            }

            // Without a route the Android translation service is tried instead.
            if (plan != null) {
                // Text already in srcLang needs no translation and returns Marker.empty.
                if (plan == srcLang) return Marker.empty
                val route = findRoute(registry, plan, srcLang)
                if (route != null) {
                    // Each route entry that is not installed on the device is collected, so
                    // NeedsModels can report its size and list.
                    val missing = route.filterNotTo(ArrayList()) { isInstalled(context, it) }
                    if (missing.isNotEmpty()) return NeedsModels(totalSize(registry, missing, object : W3.Function1 { override fun invoke(p1: Any?): Any? = false }), plan, missing)
                    // Only the first 2000 characters are translated, and a null result becomes
                    // Marker.unknown without trying the fallback.
                    return Bergamot.INSTANCE.translate(context, route, packageName.take(2000))
                        ?.let { Done(it) }
                        ?: Marker.unknown
                }
            }
        }

        // Android's translation service as fallback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return Marker.unknown
        return try {
            val srcLang = StickerUtils.normalizeLanguageCode(sourceLanguage)
            val capabilities = StickerUtils.getUsableTranslationCapabilities(context)

            val targetCode = targetLanguage?.let { StickerUtils.normalizeLanguageCode(it) } ?: run {
                val identified = LanguageDetector.detectLanguage(packageName)
                    ?: StickerUtils.detectLanguage(context, packageName)
                when {
                    identified != null -> identified
                    else -> {
                        // This non-local return leaves resolve with the languages that can be
                        // translated into srcLang, deduplicated through a set. For example, two
                        // capabilities from fr to en with srcLang en give NeedsSource([fr]).
                        return capabilities
                            .filter {
                                // Codes are compared after cutting at '-' or '_' and lowercasing,
                                // so region variants match their base language.
                                it.targetSpec.locale.language
                                    .substringBefore('-').substringBefore('_').lowercase() == srcLang
                            }
                            .map {
                                it.sourceSpec.locale.language
                                    .substringBefore('-').substringBefore('_').lowercase()
                            }
                            .filter { it != srcLang }
                            .toSet()
                            .toList()
                            .takeIf { it.isNotEmpty() }
                            ?.let { NeedsSource(it) }
                            ?: Marker.unknown
                    }
                }
            }
            // As on the bundled path, text already in srcLang returns Marker.empty.
            if (targetCode == srcLang) return Marker.empty

            // The first capability from the text's language into srcLang is used; when none
            // matches, the result is Marker.unknown.
            val capability = capabilities.firstOrNull { cap ->
                cap.sourceSpec.locale.language.substringBefore('-').substringBefore('_').lowercase() == targetCode &&
                    cap.targetSpec.locale.language.substringBefore('-').substringBefore('_').lowercase() == srcLang
            }
            // The platform call gets 30 seconds, and both a timeout and a blank translation end as
            // Marker.unknown.
            capability?.let { cap ->
                withTimeoutOrNull(30_000) {
                    StickerUtils.translateText(context, cap.sourceSpec.locale, cap.targetSpec.locale, packageName)
                }?.takeIf { it.isNotBlank() }
            }?.let { Done(it) } ?: Marker.unknown
        } catch (_: Throwable) {
            Marker.unknown
        }
    }
}
