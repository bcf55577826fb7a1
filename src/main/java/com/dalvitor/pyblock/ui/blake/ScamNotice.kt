// The scam shield under a room message from someone else (SettingsDialogs.MessageDialog, for MessageRowContent2).
@file:JvmName("ScamNotice")

package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The on-device rules check (fetchValueTask over MessageRiskAnalyzer) and the assistant's model check (RecipientLookup,
 * which answers only once the model is on the device) run once per message id; a message either
 * flags shows the shield's warning with the rules' reasons and the model's reason, and a button that
 * blocks the author (onBlock(true)).
 */
@Composable
fun scamNotice(id: String, text: String, authorName: String?, authorPubkey: String, context: app.assistant.RequestContext,
               onBlock: Function1<Any?, Any?>, modifier: Modifier?) {
    val ctx = androidx.compose.ui.platform.LocalContext.current
    val checked = androidx.compose.runtime.produceState<Any?>(null, id) {
        runCatching { fetchValueTask(ctx, text, authorName.orEmpty(), authorPubkey, context, this) }
    }.value
    val verdict = (checked as? Pair<*, *>)?.first as app.assistant.Verdict?
    val modelState = androidx.compose.runtime.remember(id) { androidx.compose.runtime.mutableStateOf<app.assistant.ScamVerdict?>(null) }
    androidx.compose.runtime.LaunchedEffect(id) {
        runCatching { RecipientLookup(text, authorName, context, id, modelState).run() }
    }
    val model = modelState.value?.takeIf { it.risk != "none" }
    if ((verdict == null || verdict.risk == app.assistant.Risk.NONE) && model == null) return
    androidx.compose.foundation.layout.Row(
        (modifier ?: Modifier).fillMaxWidth().padding(vertical = 4.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.Warning, null)
        Spacer(Modifier.size(6.dp))
        androidx.compose.foundation.layout.Column(Modifier.weight(1f)) {
            Text(
                androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.blake_scam_shield) +
                    (verdict?.getReasons() ?: emptyList()).joinToString(", ").let { if (it.isEmpty()) "" else ": $it" },
            )
            if (model != null) Text(model.reason.ifEmpty { model.kind })
        }
        androidx.compose.material3.TextButton(onClick = { onBlock(true) }) { Text(androidx.compose.ui.res.stringResource(2131755905)) }
    }
}

/** The rules check of one message in this scope (MessageRiskAnalyzer's body): a Pair of its Verdict and signals, or null. */
@Suppress("UNCHECKED_CAST")
internal suspend fun kotlinx.coroutines.CoroutineScope.cacheValByIndex(ctx: android.content.Context, text: String, authorName: String,
                                                                     authorPubkey: String, context: app.assistant.RequestContext): Any? =
    (MessageRiskAnalyzer(ctx, text, authorName, authorPubkey, context, null) as suspend (kotlinx.coroutines.CoroutineScope) -> Any?)(this)
