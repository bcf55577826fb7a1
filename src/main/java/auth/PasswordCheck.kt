@file:JvmName("PasswordCheck")

package auth

import android.content.Context
import app.vault.VaultKeys

/** Whether [password] is the app password: it derives the vault key (ValidationFeedbackCoroutine). */
fun charSequenceTask(context: Context, password: String): Boolean =
    VaultKeys.deriveVmkFromPassword(context, password)?.also { it.fill(0) } != null
