@file:JvmName("PasswordBytes")

package app.canary

import android.content.Context

/** The key [password] opens (ReadPasswordBytesTask), a copy the caller owns; null if it opens nothing. */
fun readPasswordBytes(context: Context, password: String): ByteArray? =
    ReadPasswordBytesTask(null, context, password).invokeSuspend(kotlin.Unit) as ByteArray?
