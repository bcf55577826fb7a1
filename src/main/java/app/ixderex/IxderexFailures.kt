package app.ixderex

// IxdeRex failures that no FlowException held, under the names SendPsbtBuilder, ReceivePsbtBuilder and ProposalValidator throw them by.

/** A coin to be spent is not relayable. */
object DateLambda : FlowException("notRelayable")

/** The fee is below one sat per vbyte or below the original fee. */
object MessageClickLambda : FlowException("feeTooLow")

/** The fee exceeds its cap (the original fee plus the allowed extra, or 1,000,000 sats). */
object MessageActionLambda : FlowException("feeTooHigh")

/** The proposal shrinks the sender's change by more than the fee cap. */
object DateContent : FlowException("changeShort")
