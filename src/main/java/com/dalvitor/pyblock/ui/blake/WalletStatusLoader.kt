/*
 * Translates a Nostr event's content into the target language read from settings and reports the
 * outcome through separate Compose states. The target language is resolved before the resolver is
 * built, and the address is passed along with it. After the background resolve returns, one when
 * branch picks which state to write.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import app.dm.NostrEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media2.LanguageSettings
import app.media2.Marker
import app.media2.NeedsModels
import app.media2.NeedsSource
import app.media2.TranslationLanguageResolver
import app.media2.Done
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the lookup on the IO dispatcher and routes each kind of outcome to its own state.
 */
class WalletStatusLoader(
    private val context: Context,
    private val event: NostrEvent,
    private val address: String?,
    private val addressState: MutableState<String?>,
    private val errorResIdState: MutableState<Int?>,
    private val resultState: MutableState<NeedsModels?>,
    private val listState: MutableState<List<String>?>,
    completion: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        val language = LanguageSettings.resolveTarget(context)
        val result = withContext(Dispatchers.IO) {
            TranslationLanguageResolver(
                event.content,
                context,
                language,
                address
            ).resolve()
        }
        // Each branch writes only its own state, so other states keep their earlier values. For
        // example, an error set by a previous run stays set when the result needs models or a
        // source.
        when (result) {
            is Done -> {
                val text = result.text
                // A Done result carries the translated text, which is what ends up in
                // addressState.
                addressState.value = text
                errorResIdState.value = null
            }

            Marker.empty -> {
                errorResIdState.value = R.string.error_translation_empty
            }

            Marker.unknown -> {
                errorResIdState.value = R.string.error_translation_unknown
            }

            is NeedsModels -> {
                resultState.value = result
            }

            is NeedsSource -> {
                listState.value = result.options as List<String>
            }
        }
    }
}
