package com.dalvitor.pyblock.ui.blake

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.actions.MediaPickerAction
import app.mnemonic.MemoryLimitException
import app.mnemonic.PackedBits
import com.dalvitor.pyblock.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The restore form's seed image: a PNG picked (MediaPickerAction's PNG kind) is read
 * (UriDecodeCoroutine), then opened with its password by ConnectTask (MnemonicImportCoroutine). An
 * image that keeps the passphrase is imported at once (continueImport); one that keeps it elsewhere
 * gives the form its words and account, and the passphrase is typed there.
 */
@Composable
fun SeedImageImport(words: v0.U_2, account: v0.U_2) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val bits = remember { mutableStateOf<PackedBits?>(null) }
    val password = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf<Any?>(null) }
    val phrase = remember { mutableStateOf("") }
    val passphrase = remember { mutableStateOf<String?>(null) }
    val index = remember { mutableStateOf<Int?>(null) }
    val status = remember { mutableStateOf<String?>(null) }
    val stored = remember { mutableStateOf<Any?>(null) }
    val failed = remember { mutableStateOf<Any?>(null) }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) scope.launch {
            val read = withContext(Dispatchers.IO) { (UriDecodeCoroutine(context, uri, null).invokeSuspend(I3.B_2.a) as I3.n_2).b }
            val error = I3.n_2.a(read)
            bits.value = if (error == null) read as PackedBits else null
            status.value = when (error) {
                null -> null
                is MemoryLimitException -> memoryErrorText(context)
                else -> context.getString(R.string.blake_import_err_unknown)
            }
        }
    }
    LaunchedEffect(phrase.value) {
        if (phrase.value.isNotEmpty() && passphrase.value == null) {
            words.value = phrase.value
            account.value = (index.value ?: 0).toString()
        }
    }
    Column {
        TextButton(onClick = { MediaPickerAction(d.h_2.of(picker), 5).a() }) { Text(stringResource(R.string.seed_image_import)) }
        val image = bits.value
        if (image != null && stored.value == null) {
            LabeledField(password.value, stringResource(R.string.blake_password), KeyboardType.Password, busy.value == null) { password.value = it }
            TextButton(onClick = {
                busy.value = true
                scope.launch {
                    ConnectTask(context, image, password.value, busy, password, index, passphrase, phrase, scope, status, stored, failed)
                        .invoke(this)
                }
            }, enabled = busy.value == null) { Text(stringResource(R.string.blake_import)) }
        }
        if (stored.value != null) Text(stringResource(R.string.blake_imported))
        status.value?.let { Text(it) }
    }
}
