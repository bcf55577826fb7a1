package app.ixderex

/**
 * A checked proposal on its way to the chain (DomainResolver.resolveDomain, ResolveContinuation's
 * psbt): the receiver's PSBT [psbtB64], co-signed there, and the send's [original], which pays
 * instead when the chain refuses it.
 */
class ItemLoader(@JvmField val psbtB64: String, @JvmField val original: SendResult)
