package wallet

/** A payment channel's state as the receive screen (PaymentScreenLambda mode 2) holds it: no invoice is asked on a closed one. */
interface ChannelState

/** The channel is closed. */
object ChannelClosed : ChannelState
