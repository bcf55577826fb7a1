package app.tor

import com.dalvitor.pyblock.data.net.NetworkState
import kotlinx.coroutines.flow.combine

// Pairs the offline flag with the network generation and hands each change to NetworkChangeCollector.
suspend fun watchNetworkChanges() {
    // Seeding with the current generation keeps the first combined value from counting as a
    // change.
    val lastGeneration = NetworkState.generation.value
    combine(NetworkState.isOffline, NetworkState.generation) { offline, generation -> offline to generation }
        .collect(NetworkChangeCollector(lastGeneration))
}
