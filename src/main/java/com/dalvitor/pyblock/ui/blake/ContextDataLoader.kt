/*
 * Starts Blake activation asynchronously, always passing the application context rather than the
 * caller's.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import com.dalvitor.pyblock.data.blake.BlakeActivation

internal suspend fun ContextDataLoader(context: Context) =
    BlakeActivation.activateAsync(context.applicationContext)
