package app.dm

import kotlinx.coroutines.CoroutineScope

/** What RelayListener runs on IO when the chat socket opens: the archived DMs go into the conversations. */
class StartupLoadJob(private val vm: ChatViewModel, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.loadArchive()
    }
}
