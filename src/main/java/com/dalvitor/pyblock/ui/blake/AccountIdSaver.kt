/*
 * Fetches an account id on the IO dispatcher, shows it in Compose state and saves it under the
 * "account_id" preference, with the loading flag raised for the duration of the call.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.net.AccountIdFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class AccountIdSaver(
    private val loading: MutableState<Boolean>,
    private val accountId: MutableState<String?>,
    private val preferences: SharedPreferences
) {
    suspend operator fun invoke(scope: CoroutineScope) { loading.value = true
        // A null result leaves the current id untouched, and runCatching swallows any failure of
        // the preference write.
        withContext(Dispatchers.IO) { AccountIdFetcher().fetch() } ?.also {
            accountId.value = it
            runCatching {
                preferences.edit().putString("account_id", it).apply()
            }
        }
        loading.value = false
    }
}
