/*
 * Passes the context and URI straight to ChatComponents.fetchUri and returns its untyped result.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.net.Uri

internal suspend fun FetchUriCoroutine(context: Context, uri: Uri): Any? =
    ChatComponents.fetchUri(context, uri)
