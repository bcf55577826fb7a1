package app.zaldanix

import com.dalvitor.pyblock.ui.blake.SemanticsLambda2

/** Hands the address to [GeboRepository] together with a freshly made scope. */
class ConnectJob(private val address: String) {
    suspend fun run() {
        // Every run makes a new scope; none is reused.
        val scope = SemanticsLambda2(10, true)
        GeboRepository.runOnScope(address, scope)
    }
}
