package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import app.actions.ActionCoroutine
import app.actions.MeshScreenContent
import app.canary.AccountRepo
import app.canary.AddressPair
import app.canary.CheckPasswordTask
import app.canary.RecoveryStep
import app.vault.VaultKeys
import com.dalvitor.pyblock.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.ObservableValue

/**
 * The security section's entries to the app lock's forms, one row each, a tap opens the form below
 * it: the app password (set through PasswordChangeAction; once set, changed in MeshScreenContent's
 * password form, variant 2, whose Save is SubmitPasswordAction over PasswordChanger), a hidden
 * space (SpacesLoader), the canary (ActionCoroutine state 5, CanaryArmTask) and the duress PIN
 * (CheckPasswordTask).
 */
object SecurityPanels {
    private fun mutable(value: Any?): v0.c0_2 = v0.d_2.P(value, v0.O_2.D)

    @Composable
    fun Entries() {
        val open = remember { mutable(null) }
        for ((title, form) in listOf<Pair<Int, @Composable () -> Unit>>(
            R.string.actions_set_password to { Password() },
            R.string.spaces_create to { Space() },
            R.string.canary_arm to { Canary() },
            R.string.duress_set_pin to { Duress() },
        )) {
            settingsRow(stringResource(title), null, null, UNSPECIFIED_COLOR,
                { open.value = if (open.value == title) null else title }, null)
            if (open.value == title) form()
        }
    }

    @Composable
    private fun field(label: Int, state: v0.c0_2) =
        OutlinedTextField(state.value as String, { state.value = it }, Modifier.fillMaxWidth(),
            label = { Text(stringResource(label)) }, singleLine = true, visualTransformation = PasswordVisualTransformation())

    /** The app password: set while none is set, else changed (MeshScreenContent, variant 2). */
    @Composable
    fun Password() {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val hasPassword = v0.d_2.y(VaultKeys.hasPassword, currentComposer).value as Boolean
        val busy = remember { mutable(false) }
        val error = remember { mutable(null) }
        val password = remember { mutable("") }
        val confirm = remember { mutable("") }
        if (hasPassword) {
            val current = remember { mutable("") }
            val result = remember { mutable(null) }
            val form = remember {
                MeshScreenContent(W3.a_2 { result.value = null; current.value = ""; password.value = ""; confirm.value = "" },
                    n4.c_2.Adapter(scope.coroutineContext), context, busy, result, current, error, password, confirm)
            }
            form.invoke(v0.o_2.of(currentComposer), 0)
        } else {
            field(R.string.actions_password, password)
            field(R.string.actions_confirm_password, confirm)
            @Suppress("UNCHECKED_CAST")
            actionButton(stringResource(R.string.actions_save_2), UNSPECIFIED_COLOR, !(busy.value as Boolean), null) {
                scope.launch {
                    PasswordChangeAction(context, password as MutableState<String>, error as MutableState<String?>,
                        confirm as MutableState<String>, busy as MutableState<Boolean>).run()
                }
            }
            (error.value as String?)?.let { Text(it) }
        }
    }

    /** A hidden space: its PIN twice and the PINs of the spaces already made (SpacesLoader). */
    @Composable
    fun Space() {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val spaces = remember { androidx.compose.runtime.mutableStateListOf("") }
        val pin = remember { mutable("") }
        val repeat = remember { mutable("") }
        val loading = remember { mutable(false) }
        val failed = remember { mutable(false) }
        val message = remember { mutable("") }
        val name = remember { mutable("") }
        val synced = remember { mutable(false) }
        val done = remember { mutable(false) }
        field(R.string.spaces_pin, pin)
        field(R.string.spaces_pin_repeat, repeat)
        spaces.forEachIndexed { i, other ->
            OutlinedTextField(other, { spaces[i] = it; if (i == spaces.lastIndex && it.isNotEmpty()) spaces.add("") },
                Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.spaces_other_pin)) }, singleLine = true,
                visualTransformation = PasswordVisualTransformation())
        }
        actionButton(stringResource(R.string.spaces_create_button), UNSPECIFIED_COLOR, !(loading.value as Boolean), null) {
            loading.value = true
            message.value = ""
            done.value = false
            @Suppress("UNCHECKED_CAST")
            scope.launch {
                SpacesLoader(context, spaces, pin as ObservableValue<String>, repeat as ObservableValue<String>,
                    loading as ObservableValue<Boolean>, failed as ObservableValue<Boolean>, message as ObservableValue<String>,
                    name as ObservableValue<String>, synced as ObservableValue<Boolean>, done as ObservableValue<Boolean>)
            }
        }
        if (done.value as Boolean) Text(stringResource(R.string.spaces_created))
        (message.value as String).takeIf { it.isNotEmpty() }?.let { Text(it) }
    }

    /** The canary: the app password arms it (ActionCoroutine, state 5); its seed and first tripwire address show. */
    @Composable
    fun Canary() {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val loading = remember { mutable(false) }
        val query = remember { mutable("") }
        val result = remember { mutable(null) }
        val message = remember { mutable(null) }
        field(R.string.actions_password, query)
        val arm = remember {
            ActionCoroutine(n4.c_2.Adapter(scope.coroutineContext), W3.c_2 { kotlin.Unit }, loading, context, query, result, message)
        }
        actionButton(stringResource(R.string.canary_arm_button), UNSPECIFIED_COLOR, !(loading.value as Boolean), null) {
            message.value = null
            arm.a()
        }
        (result.value as AddressPair?)?.let {
            Text(stringResource(R.string.canary_words, it.address))
            Text(stringResource(R.string.canary_address, it.firstAddress))
        }
        (message.value as Pair<*, *>?)?.let { Text(it.first as String) }
    }

    /** The duress PIN for the entry the app password opens: it wipes and raises the alarm (CheckPasswordTask). */
    @Composable
    fun Duress() {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val password = remember { mutable("") }
        val pin = remember { mutable("") }
        val busy = remember { mutable(false) }
        val message = remember { mutable(null) }
        field(R.string.actions_password, password)
        field(R.string.duress_pin, pin)
        actionButton(stringResource(R.string.actions_save_2), UNSPECIFIED_COLOR, !(busy.value as Boolean), null) {
            busy.value = true
            scope.launch {
                val step = withContext(Dispatchers.IO) { setDuressPin(context, password.value as String, pin.value as String) }
                busy.value = false
                if (step == RecoveryStep.fourth) { password.value = ""; pin.value = "" }
                message.value = context.getString(when (step) {
                    RecoveryStep.fourth -> R.string.duress_pin_set
                    RecoveryStep.first -> R.string.duress_pin_invalid
                    RecoveryStep.third -> R.string.duress_pin_in_use
                    RecoveryStep.fifth -> R.string.err_wrong_password
                    else -> R.string.duress_pin_failed
                })
            }
        }
        (message.value as String?)?.let { Text(it) }
    }

    private fun setDuressPin(context: Context, password: String, pin: String): Any? =
        CheckPasswordTask(context, password, AccountRepo.DURESS, pin, false, true, true, null).invokeSuspend(kotlin.Unit)
}
