package app.vault

/* ChannelService's name for the payment confirmation token it hands to WalletManager.request (see app.guard.SpendGuard). */
typealias NoticeSink = AddressRecord
