/*
 * Fetches marks and tiers for the given peers and merges them into the NostrUiState held in
 * stateFlow. A failed fetch leaves both maps null, so nothing changes.
 */
package app.dm

import android.content.Context
import com.dalvitor.pyblock.data.blake.BlakeApi
import kotlinx.coroutines.flow.update

/** Merges verified marks and refreshes the "pro"/"whale" tiers of the given peers. */
internal suspend fun ChatViewModel.perkTierUpdater(
    convoList: ArrayList<String>,
) {
        val (marks, tiers) = try { BlakeApi.fetchMarks(convoList) }
        catch (t: Throwable) { null } ?: (null to null)
        val markMap = marks ?: emptyMap()
        val tierMap = tiers

        // New marks are added over the existing ones, with new values winning on duplicate keys.
        // An empty or failed fetch skips this update.
        if (markMap.isNotEmpty()) {
            stateFlow.update { val s = it as NostrUiState; NostrUiState.copy(s, null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, LinkedHashMap(s.marks + markMap), null, false, false, null, false, false, false, null, null, null, false, (1 shl 24).inv(), 15) }
        }
        if (tierMap != null) {
            // first successful tier fetch is remembered across sessions
            if (!(stateFlow.value as NostrUiState).tiersKnown) try {
                requireApp().getSharedPreferences("pyblockb_perks", Context.MODE_PRIVATE)
                    .edit().putBoolean("tiers_known", true).apply()
            } catch (t: Throwable) { }
            stateFlow.update { state -> val st = state as NostrUiState
                var vt = st.verifiedTiers
                for (peer in convoList) {
                    // Only "pro" and "whale" are kept. Any other value, or a peer missing from the
                    // map, removes that peer's tier: {a:"pro", b:"gold"} keeps a and drops b.
                    val t = when (tierMap[peer]) { "pro", "whale" -> tierMap[peer]; else -> null }
                    vt = if (t == null) vt - peer else vt + (peer to t)
                }
                NostrUiState.copy(st, null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, vt, true, false, null, false, false, false, null, null, null, false, (3 shl 25).inv(), 15)
            }
        }
    }
