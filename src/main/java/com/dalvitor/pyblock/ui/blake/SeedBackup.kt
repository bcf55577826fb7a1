package com.dalvitor.pyblock.ui.blake

// The holder of the seed backup (job 1's seed hidden in a PNG): the first commit's reminder card and
// image export (MeshCourier variants 0 and 2), which no file constructs.

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.mnemonic.PixelBuffer
import app.vault.BackupState
import com.dalvitor.pyblock.data.wallet.SeedInfo
import kotlinx.coroutines.launch

/** The share chooser's callback action: the image went to the app the user picked. */
const val SEED_BACKUP_SHARED = "com.dalvitor.pyblock.SEED_BACKUP_SHARED"

@Composable
private fun stateOf(initial: Any?): v0.U_2 = remember { v0.c0_2(mutableStateOf(initial)) }

/**
 * For the first of [seeds] not backed up (BackupState), the reminder card (MeshCourier variant 0);
 * its Back up now (ActionCallback4) opens the export (variant 2) in a dialog: a picked or generated
 * carrier, the password, Encode (WalletActionTask variant 2), then Save (a document the user
 * creates) or Share; once either is done the backup counts as available, and Finish, confirmed,
 * marks the seed backed up (ContextCallbackAction).
 */
@Composable
fun SeedBackup(seeds: List<SeedInfo>) {
    val context = LocalContext.current
    val scope = n4.c_2.of(rememberCoroutineScope()) as n4.c_2
    val coroutines = rememberCoroutineScope()
    val backedUp = BackupState.backedUpFlow.collectAsState().value as Set<*>
    val pending = seeds.firstOrNull { it.id !in backedUp }
    val reminder = stateOf(null)
    LaunchedEffect(pending?.id) { reminder.value = pending?.id }
    val importError = stateOf(null); val status = stateOf(null); val imageInfo = stateOf(null); val image = stateOf(null)
    val carrier = stateOf(null); val password = stateOf(""); val confirm = stateOf(""); val acknowledged = stateOf(false)
    val showPassword = stateOf(false); val export = stateOf(null); val exportName = stateOf(null)
    val backupAvailable = stateOf(false); val backupConfirmed = stateOf(false); val seedInfo = stateOf(null)
    val options = stateOf(null); val open = stateOf(false); val mode = stateOf(0)
    val unused = List(4) { stateOf(null) }
    // A shared image makes the backup available once the chooser reports the app picked
    // (DraftActionTask 16's callback broadcast, SEED_BACKUP_SHARED); a saved one, once written.
    androidx.compose.runtime.DisposableEffect(Unit) {
        val receiver = object : android.content.BroadcastReceiver() {
            override fun onReceive(c: android.content.Context, intent: android.content.Intent) { backupAvailable.value = true }
        }
        androidx.core.content.ContextCompat.registerReceiver(context, receiver, android.content.IntentFilter(SEED_BACKUP_SHARED),
            androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED)
        onDispose { context.unregisterReceiver(receiver) }
    }
    val save = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("image/png")) { uri: Uri? ->
        val bytes = export.value as ByteArray?
        if (uri != null && bytes != null) coroutines.launch {
            runCatching { context.contentResolver.openOutputStream(uri)!!.use { it.write(bytes) } }
                .onSuccess { exportName.value = uri; backupAvailable.value = true }
                .onFailure { status.value = it.message }
        }
    }
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) coroutines.launch {
            // The picked carrier is loaded as the Encode's own load does (SeedRestoreJob.prepareRestore).
            carrier.value = UriResult(uri)
            imageInfo.value = null
            @Suppress("UNCHECKED_CAST")
            prepareRestore(context, importError as androidx.compose.runtime.MutableState<String?>,
                status as androidx.compose.runtime.MutableState<String?>,
                imageInfo as androidx.compose.runtime.MutableState<PixelBuffer?>, image as androidx.compose.runtime.MutableState<Any?>,
                carrier as androidx.compose.runtime.MutableState<BaseEvent?>, UriResult(uri))
        }
    }
    val composer = v0.o_2.of(currentComposer)
    val id = reminder.value as String?
    if (id != null && open.value != true) {
        remember(id) {
            MeshCourier(context, id, scope, mode, reminder, status, imageInfo, image, carrier, password, confirm, acknowledged,
                showPassword, export, exportName, backupAvailable, backupConfirmed, seedInfo, options, unused[0], open,
                unused[1], unused[2], unused[3])
        }.f(composer, 0)
    }
    val seed = seedInfo.value as SeedInfo?
    if (open.value == true && seed != null) {
        val close = remember { W3.a_2 { open.value = false; I3.B_2.a } }
        Dialog(onDismissRequest = { open.value = false }) {
            Column(Modifier.verticalScroll(rememberScrollState()).background(Color(BlakeTheme.colorTeal.toULong())).padding(16.dp)) {
                MeshCourier(seed, options.value as I3.q_2?, scope, context, seed.id, d.h_2.of(save), close, mode,
                    d.h_2.of(pick), importError, status, imageInfo, image, carrier, password, confirm, acknowledged, showPassword,
                    export, "pyblock-backup.png", SEED_BACKUP_SHARED, exportName, backupAvailable, backupConfirmed,
                ).f(v0.o_2.of(currentComposer), 0)
            }
        }
    }
}
