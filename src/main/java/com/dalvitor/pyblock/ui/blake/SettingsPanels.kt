package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.LocaleManager
import app.actions.SettingsLambda
import app.actions.StateContent
import app.assistant.ShieldPrefs
import app.assistant.ScamGuard
import app.crash.MapEntry
import app.dm.ChatOps
import app.dm.ChatViewModel
import app.dm.RelayPool
import app.tor.TorManager
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.chain.NeutrinoManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The settings page and its sections: the header's entry opens StateContent's page (tag 2), whose
 * section list and section panels (BlakeTextKt's SectionPicker and panels) hold the settings
 * contents, rows and actions of the files.
 */
object SettingsPanels {
    private fun mutable(value: Any?): v0.c0_2 = v0.d_2.P(value, v0.O_2.D)

    /** Runs a composable body on a composer that the files hand over (BlakeTextKt's panels). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun compose(composer: androidx.compose.runtime.Composer, body: @Composable () -> Unit) {
        (body as Function2<androidx.compose.runtime.Composer, Int, Any?>).invoke(composer, 0)
    }

    /** The header: the app's name and the entry to the settings page, or the open page. */
    @Composable
    fun Header() {
        val open = remember { mutable(false) }
        if (open.value as Boolean) {
            Page { open.value = false }
        } else {
            Row(Modifier.fillMaxWidth(), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                Text(stringResource(R.string.app_name), Modifier.weight(1f).padding(12.dp),
                    color = androidx.compose.material3.MaterialTheme.colorScheme.primary)
                actionButton(stringResource(R.string.actions_details), UNSPECIFIED_COLOR, true, null) { open.value = true }
            }
        }
    }

    /**
     * The settings page (StateContent's tag 2): its ✕ closes it. The push section is told whether
     * a push distributor is saved, and its name.
     */
    @Composable
    fun Page(onClose: () -> Unit) {
        val context = LocalContext.current
        val section = remember { mutable(null) }
        val perksOpen = remember { mutable(false) }
        val distributor = remember {
            runCatching { push.PushConnector.getSavedDistributor(context, push.DistributorStore(context), true) }.getOrNull()
        }
        val page = remember(section) { StateContent(section, W3.a_2 { onClose() }, distributor != null, distributor, 0, perksOpen) }
        page.f(v0.o_2.of(currentComposer), 0)
    }

    /** The section list: one row per section, labelled with its title; a tap opens it. */
    @Composable
    fun Picker(onSelect: W3.c_2) {
        val composer = v0.o_2.of(currentComposer)
        for (section in SettingsSection.values()) {
            settingsRow(section.title(composer), null, null, UNSPECIFIED_COLOR, { onSelect.g(section) }, null)
        }
    }

    @Composable
    private fun section(title: String?, key: Int, content: Any) {
        BlakeTextKt.Section(title, null, D0.j_2.b(key, content, v0.o_2.of(currentComposer)))
    }

    /** The wallet's chain settings: the block-filter client and chain-only mode. */
    @Composable
    fun Wallet() {
        val context = LocalContext.current
        val neutrinoOn = remember { mutable(NeutrinoManager.isEnabled()) }
        val disabledAsk = remember { mutable(false) }
        val chainOnly = remember { mutable(NeutrinoManager.isInitialized() && NeutrinoManager.prefs().getBoolean("pyblockb.neutrino.chainOnly", false)) }
        val onNeutrino = remember { ToggleActionCallback(context, neutrinoOn, disabledAsk) }
        val onChainOnly = remember { SettingsToggleAction(context, chainOnly, 19) }
        BlakeTextKt.SettingSwitch(stringResource(R.string.settings_neutrino), stringResource(R.string.settings_neutrino_hint),
            neutrinoOn.value as Boolean, true, 8, onNeutrino)
        BlakeTextKt.SettingDivider(0, currentComposer)
        BlakeTextKt.SettingSwitch(stringResource(R.string.settings_chain_only), stringResource(R.string.settings_chain_only_hint),
            chainOnly.value as Boolean, true, 8, onChainOnly)
    }

    /**
     * The assistant: its status and the scam-shield switches (SettingsSectionContent, mode 0); a
     * switch turned on before consent asks for it (ActionHandler's consent, kind 11).
     */
    @Composable
    fun Assistant() {
        val context = LocalContext.current
        val composer = currentComposer
        remember { ShieldPrefs.INSTANCE.load(context) }
        val shieldAi = v0.d_2.y(ShieldPrefs.shieldAi, composer) as v0.c0_2
        val consented = v0.d_2.y(ShieldPrefs.consented, composer) as v0.c0_2
        val sendAi = v0.d_2.y(ShieldPrefs.sendAi, composer) as v0.c0_2
        val status = v0.d_2.y(ScamGuard.scamFlagFlow, composer) as v0.c0_2
        val pending = remember { mutable(null) }
        val available = status.value == app.assistant.ScanMode.ALTERNATE
        section(stringResource(R.string.settings_assistant), 1297338153,
            SettingsSectionContent(available, shieldAi, context, consented, sendAi, status, pending))
        if (pending.value != null) {
            confirmDialogBox(stringResource(R.string.settings_assistant_consent), stringResource(R.string.settings_assistant_consent_text),
                stringResource(android.R.string.ok), false, null,
                { ActionHandler(context, 11).invoke(); pending.value = null }, { pending.value = null })
        }
    }

    /** The push settings (SettingsSectionContent, mode 1): the distributor, then the four alert switches. */
    @Composable
    fun Push(enabled: Boolean, distributor: String?) {
        val context = LocalContext.current
        val prefs = ChatOps.prefs(context)
        val poolBlock = remember { mutable(ChatOps.getPoolBlock(context)) }
        val dmPush = remember { mutable(ChatOps.isPushEnabled(context)) }
        val mentionPush = remember { mutable(ChatOps.isMentionPushEnabled(context)) }
        val showText = remember { mutable(prefs.getBoolean("push_show_text", true)) }
        section(stringResource(R.string.settings_push), 1297338154,
            SettingsSectionContent(enabled, distributor, context, poolBlock, dmPush, mentionPush, showText))
    }

    /** The connection: the Tor row (SettingsLambda, arm 9) opens Tor and the relays (PanelContent, kind 0). */
    @Composable
    fun Connection() {
        val context = LocalContext.current
        val composer = currentComposer
        val open = remember { mutable(false) }
        section(null, 1297338155, SettingsLambda(9, open))
        if (open.value as Boolean) {
            val chat = androidx.lifecycle.viewmodel.compose.viewModel<ChatViewModel>()
            val torOn = remember { mutable(TorManager.enabled) }
            val torState = v0.d_2.y(TorManager.state, composer)
            val relays = context.getSharedPreferences("pyblock_relays", 0)
            val primary = remember { mutable(relays.getString("primary", null) ?: RelayPool.primaryRelay(context)) }
            val backupOn = remember { mutable(RelayPool.isBackupEnabled(context)) }
            val backups = remember { mutable(RelayPool.loadBackupRelays(context).joinToString("\n")) }
            val saved = remember { mutable(false) }
            section(null, 1297338156,
                PanelContent(chat, torOn, torState, primary, backupOn, backups, context, saved))
        }
    }

    /** The app language (SettingsLambda, arm 8: the choice writes "lang"). */
    @Composable
    fun Language() {
        val language = v0.d_2.y(LocaleManager.currentLocaleState, currentComposer)
        section(null, 1297338157, SettingsLambda(8, language))
    }

    /**
     * About: the crash report of an earlier run (ReportLoader reads it when the section opens; the
     * row copies it through StartupLauncher's CopyCrashReportJob) and the update check.
     */
    @Composable
    fun About() {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val report = remember { mutable(null) }
        val copied = remember { mutable(false) }
        val copyStatus = remember { mutable("") }
        LaunchedEffect(Unit) {
            @Suppress("UNCHECKED_CAST")
            report.value = withContext(Dispatchers.IO) { (ReportLoader(context, null) as suspend CoroutineScope.() -> MapEntry?)(this) }
        }
        val onCopy = remember { StartupLauncher(n4.c_2.Adapter(scope.coroutineContext), context, report, copied, copyStatus, 1) }
        val entry = report.value as MapEntry?
        val status = when (copyStatus.value) {
            "copied" -> stringResource(R.string.settings_crash_copied)
            "none" -> stringResource(R.string.settings_crash_none)
            else -> if (entry == null) stringResource(R.string.settings_crash_none) else stringResource(R.string.settings_crash_copy)
        }
        settingsRow(stringResource(R.string.settings_crash_report), status, null, UNSPECIFIED_COLOR, onCopy, null)
        if (entry != null) {
            Text(entry.path, style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace)
        }
        BlakeTextKt.SettingDivider(0, currentComposer)
        settingsRow(stringResource(R.string.settings_check_update), null, null, UNSPECIFIED_COLOR, ActionHandler(context, 10), null)
    }
}
