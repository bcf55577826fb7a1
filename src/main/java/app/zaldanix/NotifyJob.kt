package app.zaldanix

import app.vault.AddressRecord
import app.vault.ChainMode
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.ui.blake.RequestGate

/** Asks [RequestGate] for a record in gebo mode, labelled with the notify step text. */
class NotifyJob(private val config: GeboPoolSession) {
    /**
     * A null result means no record was granted for the notify step.
     */
    suspend fun run(): AddressRecord? = RequestGate.acquireLease(config.context.getString(R.string.gebo_step_notify), ChainMode.GEBO)
}
