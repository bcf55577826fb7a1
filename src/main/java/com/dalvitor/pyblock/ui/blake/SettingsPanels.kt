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
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.MutableState
import app.account.LocaleManager
import app.account.SubscriptionManager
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
import com.dalvitor.pyblock.data.model.PurchaseResponse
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
        // the update notification's tap or the update check (AppUpdater.checkState) opens the page
        val checkState = v0.d_2.y(app.apk.AppUpdater.checkState, currentComposer)
        val subTab = remember { mutable(0) }
        LaunchedEffect(checkState.value) {
            if (checkState.value == true) open.value = true
            ClearSelectionCoroutine(checkState, subTab, null).invokeSuspend(kotlin.Unit)
        }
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
    private fun row(title: Int, onClick: Function0<*>) =
        settingsRow(stringResource(title), null, null, UNSPECIFIED_COLOR, onClick, null)

    @Composable
    private fun switch(title: Int, state: v0.U_2, onToggle: Function0<*>) =
        BlakeTextKt.SettingSwitch(stringResource(title), null, state.value as Boolean, true, 8, onToggle as () -> Any?)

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
        BlakeTextKt.SettingDivider(0, currentComposer)
        val wizardOff = remember { mutable(context.getSharedPreferences("pyblockb.gebo.wizard", 0).getBoolean("dont_show", false)) }
        switch(R.string.settings_pool_wizard_off, wizardOff, remember { SettingsToggleAction(context, wizardOff, 17, false) })
    }

    /**
     * The assistant: its status and the scam-shield switches (SettingsSectionContent, mode 0); a
     * switch turned on before consent asks for it (ActionHandler's consent, kind 11). The model's
     * download starts or resumes with MeshTask 18 and stops with 16.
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
        val rules = v0.d_2.y(ShieldPrefs.shieldRules, composer)
        val direct = v0.d_2.y(ShieldPrefs.modelDirect, composer)
        switch(R.string.settings_shield_rules, rules, remember { SettingsToggleAction(context, rules, 9) })
        switch(R.string.settings_model_direct, direct, remember { SettingsToggleAction(context, direct, 0) })
        row(R.string.settings_model_download, remember { com.dalvitor.pyblock.data.mesh.MeshTask(context, 18) })
        row(R.string.settings_model_stop, remember { com.dalvitor.pyblock.data.mesh.MeshTask(context, 16) })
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
        if (open.value as Boolean) TorAndRelays()
        val busy = remember { mutable(false) }
        row(R.string.settings_chat_connect, remember { SettingsToggleAction(context, busy, 15, false) })
        row(R.string.settings_chat_disconnect, remember { SettingsToggleAction(context, busy, 16, false) })
        val answer = remember { mutable(context.getSharedPreferences("pyblock_mesh", 0).getBoolean("answer_address_requests", false)) }
        switch(R.string.settings_mesh_answer, answer, remember { SettingsToggleAction(context, answer, 4, false) })
        row(R.string.settings_mesh_identity, remember { SettingsToggleAction(context, mutable(false)) })
    }

    /** Tor and the chat relays (PanelContent, kind 0): the Tor switch and status, the primary and backup relays. */
    @Composable
    fun TorAndRelays() {
        val context = LocalContext.current
        val chat = androidx.lifecycle.viewmodel.compose.viewModel<ChatViewModel>()
        val torOn = remember { mutable(TorManager.enabled) }
        val torState = v0.d_2.y(TorManager.state, currentComposer)
        val relays = context.getSharedPreferences("pyblock_relays", 0)
        val primary = remember { mutable(relays.getString("primary", null) ?: RelayPool.primaryRelay(context)) }
        val backupOn = remember { mutable(RelayPool.isBackupEnabled(context)) }
        val backups = remember { mutable(RelayPool.loadBackupRelays(context).joinToString("\n")) }
        val saved = remember { mutable(false) }
        section(null, 1297338156, PanelContent(chat, torOn, torState, primary, backupOn, backups, context, saved))
    }

    /**
     * The chat settings (SettingsSectionContent3, variant 0): Tor (its row opens Tor and the relays),
     * shared items, read receipts, forward secrecy, groups, the translation language and models, marks.
     */
    @Composable
    fun Chat() {
        val context = LocalContext.current
        val chat = androidx.lifecycle.viewmodel.compose.viewModel<ChatViewModel>()
        val prefs = ChatOps.prefs(context)
        val torOpen = remember { mutable(false) }
        val torStatus = remember { mutable(null) }
        torStatus.value = if (TorManager.enabled) stringResource(R.string.blake_using_tor) else null
        val shareReceive = remember { mutable(prefs.getBoolean("nostr-share-receive", false)) }
        val readReceipts = remember { mutable(prefs.getBoolean("read_receipts", true)) }
        val marks = remember { mutable(ChatOps.isMarksEnabled(context)) }
        section(null, 1297338158, SettingsSectionContent3(context, chat, torOpen, torStatus, shareReceive, readReceipts, marks))
        if (torOpen.value as Boolean) TorAndRelays()
    }

    /**
     * Security (SettingsSectionContent3, variant 1): the address type, the vanity wallets (their count
     * and, once unlocked, their keys), street mode's blur.
     */
    @Composable
    fun Security() {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val composer = currentComposer
        val wallets = v0.d_2.y(app.vault.WalletStore.wallets, composer)
        val mode = v0.d_2.y(app.vault.AddressModeStore.modeState, composer)
        val walletsOpen = remember { mutable(false) }
        section(null, 1297338159, SettingsSectionContent3(context, n4.c_2.Adapter(scope.coroutineContext),
            stringResource(R.string.settings_unlock_keys), wallets, mode, walletsOpen, wallets))
        SecurityPanels.Entries()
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
        // the offered update and its state; the installer's permission check on resume (SwitchLambda 21)
        val installer = remember { ApkInstaller(context) }
        val owner = androidx.compose.ui.platform.LocalLifecycleOwner.current
        v0.d_2.c(owner, app.dm.SwitchLambda(owner, 21, installer), currentComposer)
        val update = v0.d_2.y(app.apk.AppUpdater.state, currentComposer)
        SettingsSectionWrapper(update.value as app.apk.DownloadState, installer, null, 0, 0).f(v0.o_2.of(currentComposer), 0)
        row(R.string.settings_update_download, remember { com.dalvitor.pyblock.data.mesh.MeshTask(context, 27) })
        row(R.string.settings_update_cancel, remember { com.dalvitor.pyblock.data.mesh.MeshTask(context, 28) })
        row(R.string.settings_news_channel, remember { com.dalvitor.pyblock.data.mesh.MeshTask(context, 22) })
        row(R.string.settings_pool_site, remember { com.dalvitor.pyblock.data.mesh.MeshTask(context, 25) })
    }

    /** SettingsDialogs.SimpleDialog's body (the perks section, SettingsLambda arm 11). */
    @JvmStatic
    fun plans(onDismiss: W3.a_2, composer: androidx.compose.runtime.Composer) = compose(composer) { Plans(onDismiss) }

    /** SettingsDialogs.SessionDialog's body (the perks section, SettingsLambda arm 10). */
    @JvmStatic
    fun handle(chat: Any?, onDismiss: W3.a_2, composer: androidx.compose.runtime.Composer) =
        compose(composer) { Handle(chat as ChatViewModel, onDismiss) }

    /**
     * The plans (SubscriptionScreen): a row opens them. The products load from the store
     * (UtxoLoadCoroutine's ProductsFetcher); a plan's tap asks for its invoice (SendAction kind 2),
     * which is polled until paid or expired (PurchaseStatusPoller). Below, a code can be redeemed.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Plans(onDismiss: W3.a_2) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val clipboard = LocalClipboardManager.current
        val open = remember { mutable(false) }
        val plan = remember { mutable(SubscriptionManager.getTier() ?: "free") }
        if (!(open.value as Boolean)) {
            settingsRow(stringResource(R.string.siSeePlans), (plan.value as String).uppercase(), null, UNSPECIFIED_COLOR,
                { open.value = true }, null)
        } else {
            val invoice = remember { mutable(null) }
            val yearly = remember { mutable(false) }
            val products = remember { mutable(emptyList<Any>()) }
            val loading = remember { mutable(false) }
            val message = remember { mutable(null) }
            val purchase = remember { mutable(null) }
            val purchaseId = remember { mutable(null) }
            val pending = remember { mutable(false) }
            val copied = remember { mutable(false) }
            val paid = remember { mutable(false) }
            LaunchedEffect(Unit) { UtxoLoadCoroutine(products as MutableState<List<com.dalvitor.pyblock.data.blake.Coin>?>).run(this) }
            LaunchedEffect(purchaseId.value) {
                PurchaseStatusPoller(purchaseId as MutableState<String?>, purchase as MutableState<PurchaseResponse?>,
                    paid as MutableState<Boolean>, plan as MutableState<String>, pending as MutableState<Boolean>,
                    invoice as MutableState<String?>, loading as MutableState<Boolean>).run()
            }
            val screen = remember {
                SubscriptionScreen(h1.g_2(clipboard), n4.c_2.Adapter(scope.coroutineContext), W3.a_2 { open.value = false; onDismiss.a() },
                    plan, invoice, yearly, context, products, loading, message, purchase, purchaseId, pending, copied, paid)
            }
            screen.invoke(v0.o_2.of(currentComposer), 0)
        }
        Redeem()
    }

    /** A redeem code's field and its button (VibrateAndStartJob, then ActionStatusUpdater's message). */
    @Composable
    fun Redeem() {
        val scope = rememberCoroutineScope()
        val code = remember { mutable("") }
        val busy = remember { mutable(false) }
        val result = remember { mutable(null) }
        androidx.compose.material3.OutlinedTextField(code.value as String, { code.value = it },
            Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.perks_redeem_code)) }, singleLine = true)
        val onRedeem = VibrateAndStartJob((code.value as String).isNotBlank() && !(busy.value as Boolean),
            n4.c_2.Adapter(scope.coroutineContext), busy, result, stringResource(R.string.perks_upgraded),
            stringResource(R.string.premium_err_connection), stringResource(R.string.perks_code_used),
            stringResource(R.string.perks_err_rate), stringResource(R.string.perks_code_invalid),
            stringResource(R.string.perks_err_generic), code)
        actionButton(stringResource(R.string.perks_redeem), UNSPECIFIED_COLOR, !(busy.value as Boolean), null, onRedeem)
        (result.value as Pair<*, *>?)?.let { Text(it.first as String) }
    }

    /**
     * The handle (name@domain): the one this user holds (synced from the perks server,
     * syncHandleFromPerks), a name to claim (LaunchAction3, kind 6: the tier and name checks, then
     * ClaimResultHandler) and its release (DraftActionTask, kind 15: ReleaseLock).
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Handle(chat: ChatViewModel, onDismiss: W3.a_2) {
        val scope = rememberCoroutineScope()
        val tier = SubscriptionManager.getTier() ?: "free"
        val handle = remember { mutable((chat.stateFlow.value as app.dm.NostrUiState).verifiedHandles[chat.ownPubkey]) }
        val name = remember { mutable("") }
        val busy = remember { mutable(false) }
        val message = remember { mutable(null) }
        val error = remember { mutable(null) }
        LaunchedEffect(Unit) { runCatching { syncHandleFromPerks(tier, chat, handle as MutableState<String?>) } }
        settingsRow(stringResource(R.string.perks_handle), (handle.value as String?) ?: "—", null, UNSPECIFIED_COLOR, null, null)
        androidx.compose.material3.OutlinedTextField(name.value as String, { name.value = it },
            Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.perks_handle_name)) }, singleLine = true)
        val rejections = mapOf(app.perks.NameRejection.TIER to stringResource(R.string.perks_err_tier),
            app.perks.NameRejection.CHARS to stringResource(R.string.perks_err_invalid),
            app.perks.NameRejection.TOO_LONG to stringResource(R.string.perks_name_too_long),
            app.perks.NameRejection.SHORT_WHALE_ONLY to stringResource(R.string.perks_name_short))
        val adapter = n4.c_2.Adapter(scope.coroutineContext)
        Row {
            actionButton(stringResource(R.string.perks_claim), UNSPECIFIED_COLOR, !(busy.value as Boolean), null,
                LaunchAction3(tier, adapter, busy, name, rejections, message, chat, stringResource(R.string.perks_claimed), handle))
            if (handle.value != null) {
                actionButton(stringResource(R.string.perks_release), UNSPECIFIED_COLOR, !(busy.value as Boolean), null,
                    app.actions.DraftActionTask(adapter, busy, handle.value, chat, error, message, 15))
            }
        }
        // the claim's checks give the project's pair (text, O0.v_2), the server's answers a Kotlin pair (text, Color)
        when (val shown = message.value) {
            is I3.k_2 -> Text(shown.b as String, color = androidx.compose.ui.graphics.Color(((shown.n as O0.v_2).a).toULong()))
            is Pair<*, *> -> Text(shown.first as String, color = shown.second as androidx.compose.ui.graphics.Color)
        }
    }
}
