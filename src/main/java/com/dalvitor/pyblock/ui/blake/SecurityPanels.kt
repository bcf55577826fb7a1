package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import app.actions.ActionCoroutine
import app.actions.MeshScreenContent
import app.canary.AddressPair
import app.security.CodeKind
import app.security.SecurityState
import app.vault.VaultKeys
import com.dalvitor.pyblock.R
import kotlinx.coroutines.launch
import state.ObservableValue

/**
 * The security section's entries: the security panel (HeaderBar: its menu opens the app password's
 * form, set through PasswordChangeAction, once set changed in MeshScreenContent's password form,
 * variant 2, whose Save is SubmitPasswordAction over PasswordChanger; and, once the app password is
 * confirmed (ValidationFeedbackCoroutine), the panic, duress and trap codes, MnemonicValidation),
 * a hidden space (SpacesLoader) and the canary (ActionCoroutine state 5, CanaryArmTask).
 */
object SecurityPanels {
    private fun mutable(value: Any?): v0.c0_2 = v0.d_2.P(value, v0.O_2.D)

    @Composable
    fun Entries() {
        val open = remember { mutable(null) }
        for ((title, form) in listOf<Pair<Int, @Composable () -> Unit>>(
            R.string.security_codes to { Panel(open) },
            R.string.spaces_create to { Space() },
            R.string.canary_arm to { Canary() },
        )) {
            settingsRow(stringResource(title), null, null, UNSPECIFIED_COLOR,
                { open.value = if (open.value == title) null else title }, null)
            if (open.value == title) form()
        }
    }

    /**
     * The security panel (HeaderBar, kind 1): its menu, the app password's form its first row
     * opens, and below it, until the app password is confirmed (ClickActionHandler mode 4,
     * ValidationFeedbackCoroutine), the field that confirms it.
     */
    @Composable
    fun Panel(open: v0.c0_2) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val screen = remember { mutable(SecurityScreen.MENU) }
        val note = remember { mutable(null) }
        val confirmed = remember { mutable(false) }
        val passwordOpen = remember { mutable(false) }
        val draft = remember { mutable("") }
        val busy = remember { mutable(false) }
        val error = remember { mutable(null) }
        val panel = remember { HeaderBar(W3.a_2 { open.value = null }, screen, note, confirmed, passwordOpen, 1) }
        panel.f(v0.o_2.of(currentComposer), 0)
        (note.value as String?)?.let { Text(it) }
        if (passwordOpen.value as Boolean) Password()
        if (confirmed.value as Boolean) {
            val enrolling = remember { mutableStateOf(false) }
            val bioError = remember { mutableStateOf<String?>(null) }
            // Biometric unlock: the confirmed password's key sealed under a biometric key (EncryptWithHapticFeedback).
            actionButton(stringResource(R.string.security_biometrics), UNSPECIFIED_COLOR, !enrolling.value, null) {
                enrolling.value = true
                bioError.value = null
                @Suppress("UNCHECKED_CAST")
                scope.launch { EncryptWithHapticFeedback(context, draft as MutableState<String>, enrolling, bioError) { note.value = context.getString(R.string.security_biometrics_on) }.run() }
            }
            bioError.value?.let { Text(it) }
        } else {
            field(R.string.security_app_password, draft)
            actionButton(stringResource(R.string.security_confirm), UNSPECIFIED_COLOR, !(busy.value as Boolean), null) {
                error.value = null
                ClickActionHandler(n4.c_2.Adapter(scope.coroutineContext), busy, context, draft, confirmed, error).a()
            }
            (error.value as String?)?.let { Text(it) }
        }
    }

    /** The panel's menu (BlakeTextKt.menuOptions): the app password's row, then the codes' once it is confirmed. */
    @Composable
    fun Menu(onPassword: W3.a_2, onPick: W3.c_2, enabled: Boolean) {
        settingsRow(stringResource(R.string.actions_set_password), null, null, UNSPECIFIED_COLOR, { onPassword.a() }, null)
        for (screen in listOf(SecurityScreen.PANIC, SecurityScreen.DURESS, SecurityScreen.TRAP)) {
            settingsRow(stringResource(screen.titleRes), null, null, if (enabled) UNSPECIFIED_COLOR else BlakeTheme.border,
                if (enabled) ({ onPick.g(screen) }) else null, null)
        }
    }

    /** A code form's fields, kept in SecurityState while the form is away (the panel's busy indicator). */
    class CodeFields(kind: CodeKind?) {
        val otherPins = mutableStateListOf("")
        val password = mutableStateOf("")
        val pin = mutableStateOf("")
        val repeat = mutableStateOf("")
        // The flags CheckPasswordTask writes: wipe the spaces (their PINs asked first), wipe the messages, raise the alarm.
        val wipeSpaces = mutableStateOf(kind == CodeKind.PANIC)
        val wipeMessages = mutableStateOf(kind != null)
        val alarm = mutableStateOf(kind != CodeKind.PANIC)
        val pinsOpen = mutableStateOf(false)
        val understood = mutableStateOf(false)
        val busy = mutableStateOf(false)
        val message = mutableStateOf<Pair<String, Boolean>?>(null)
    }

    /**
     * The panic or duress PIN's form (BlakeTextKt.codeSetup) or, without a kind, the trap code's (a
     * duress slot that only raises the alarm, BlakeTextKt.trapSetup): the app password, the code
     * twice, for a code that wipes the spaces the PINs of the other spaces; Save runs
     * GatewayCheckAction kind 1 (MnemonicValidation) and hands its message to [onDone] once the code is set.
     */
    @Composable
    fun CodeForm(kind: CodeKind?, onDone: W3.c_2) {
        val context = LocalContext.current
        val form = SecurityState.forms.getOrPut(kind ?: SecurityScreen.TRAP) { CodeFields(kind) } as CodeFields
        textField(R.string.security_app_password, form.password)
        textField(if (kind == null) R.string.security_trap_code else R.string.security_pin, form.pin)
        textField(R.string.spaces_pin_repeat, form.repeat)
        if (kind != null) {
            if (kind == CodeKind.DURESS) check(R.string.security_wipe_spaces, form.wipeSpaces)
            check(R.string.security_wipe_messages, form.wipeMessages)
            if (kind == CodeKind.DURESS) check(R.string.security_alarm, form.alarm)
        }
        if (form.wipeSpaces.value) {
            form.otherPins.forEachIndexed { i, other ->
                OutlinedTextField(other, { form.otherPins[i] = it; if (i == form.otherPins.lastIndex && it.isNotEmpty()) form.otherPins.add("") },
                    Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.spaces_other_pin)) }, singleLine = true,
                    visualTransformation = PasswordVisualTransformation())
            }
        }
        val ready = form.pin.value.isNotEmpty() && form.pin.value == form.repeat.value
        actionButton(stringResource(R.string.actions_save_2), UNSPECIFIED_COLOR, ready && !form.busy.value, null) {
            // GatewayCheckAction kind 1: a PIN isValidPin refuses is told at once, else MnemonicValidation runs.
            fun state(s: MutableState<*>) = v0.c0_2(s as State<Any?>)
            GatewayCheckAction(context, n4.c_2.Adapter(SecurityState.scope.coroutineContext), state(form.pin), state(form.message),
                W3.c_2 { SecurityState.setBusy(it as Boolean); kotlin.Unit }, state(form.busy),
                F0.w_2(form.otherPins as SnapshotStateList<Any?>), (kind ?: CodeKind.DURESS).slot, kind == null,
                state(form.wipeSpaces), state(form.password), state(form.wipeMessages), state(form.alarm), state(form.repeat),
                state(form.pinsOpen), state(form.understood)).a()
        }
        val message = form.message.value
        LaunchedEffect(message) { message?.takeIf { it.second }?.let { onDone.g(it.first) } }
        message?.let { Text(it.first) }
    }

    @Composable
    private fun textField(label: Int, state: MutableState<String>) =
        OutlinedTextField(state.value, { state.value = it }, Modifier.fillMaxWidth(),
            label = { Text(stringResource(label)) }, singleLine = true, visualTransformation = PasswordVisualTransformation())

    @Composable
    private fun check(label: Int, state: MutableState<Boolean>) =
        androidx.compose.foundation.layout.Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            androidx.compose.material3.Checkbox(state.value, { state.value = it })
            Text(stringResource(label))
        }

    @Composable
    private fun field(label: Int, state: v0.c0_2) =
        OutlinedTextField(state.value as String, { state.value = it }, Modifier.fillMaxWidth(),
            label = { Text(stringResource(label)) }, singleLine = true, visualTransformation = PasswordVisualTransformation())

    /** The app password: set while none is set, else changed (MeshScreenContent, variant 2). */
    @Composable
    fun Password() {
        val hasPassword = v0.d_2.y(VaultKeys.hasPassword, currentComposer).value as Boolean
        // Each form keeps its own fields: the change form opens empty once a password is set.
        key(hasPassword) { Password(hasPassword) }
    }

    @Composable
    private fun Password(hasPassword: Boolean) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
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
            CompositionLocalProvider(BlakeTextField.secret provides true) { form.invoke(v0.o_2.of(currentComposer), 0) }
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
}

/** A code form's busy flag, set and handed on to the panel (SecurityState.setBusy): MnemonicValidation's. */
internal fun updateBusy(onBusy: (Boolean) -> Unit, busy: MutableState<Boolean>, value: Boolean) {
    busy.value = value
    onBusy(value)
}
