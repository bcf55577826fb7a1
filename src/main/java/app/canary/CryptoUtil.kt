package app.canary

/** A fresh secp256r1 key pair of NoticeCrypto: the 32-byte private scalar and the 33-byte compressed public key. */
class CryptoUtil(val secret: ByteArray, val publicKey: ByteArray)
