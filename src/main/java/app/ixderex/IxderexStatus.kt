package app.ixderex

/**
 * The IxdeRex sender's failures under the names IxderexBroadcaster throws them by. Each stands
 * for the FlowException of that failure: the shared INSTANCE where the package holds one, else an
 * object of its own with its message; a proposal rejection carries the node's reason.
 */
object IxderexStatus {
    @JvmField val AlreadyBroadcast: app.ixderex.AlreadyBroadcast = app.ixderex.AlreadyBroadcast.INSTANCE
    @JvmField val BroadcastUncertain: app.ixderex.BroadcastUncertain = app.ixderex.BroadcastUncertain.INSTANCE
    @JvmField val MalformedOriginal: app.ixderex.MalformedOriginal = app.ixderex.MalformedOriginal.INSTANCE
    @JvmField val NotSigned: app.ixderex.NotSigned = app.ixderex.NotSigned.INSTANCE
    @JvmField val InputAlreadyFinalized: PreFinalized = PreFinalized.INSTANCE
    @JvmField val MissingNonWitnessUtxo: PrevTxMissing = PrevTxMissing.INSTANCE
    @JvmField val WitnessUtxoMismatch: WitnessMismatch = WitnessMismatch.INSTANCE

    object InvalidSignature : FlowException("invalidSignature")
    object InvalidProposal : FlowException("invalidProposal")
    object UnsupportedSighash : FlowException("unsupportedSighash")
    object UnexpectedInputFields : FlowException("unexpectedInputFields")

    @JvmStatic fun ProposalRejected(why: String): app.ixderex.ProposalRejected = app.ixderex.ProposalRejected(why)
}
