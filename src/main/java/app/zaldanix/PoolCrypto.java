/*
 * Static helpers for a pool-join flow. They cover fee and change sizing from per-input and
 * per-output size weights, hex encoding, and SHA-256 and HMAC digests over fixed domain-prefixed
 * text. They also sign Nostr-style events with one lazily created secp256k1 instance. The signing
 * path derives the author key from the secret, hashes the serialized event and Schnorr-signs that
 * hash.
 */
package app.zaldanix;

import app.checks.Intrinsics;
import app.collections.ByteArrays;
import app.core.LazyValue;
import app.crypto.InitializerFunction;
import app.dm.ChatOps;
import app.dm.NostrEvent;
import app.media2.SelectorFunction;
import app.strings.Strings;
import app.text.Charsets;
import app.text.Pattern2;
import app.util2.CommonUtils;

import com.dalvitor.pyblock.data.blake.BitcoinPsbtCodec;

import fr.acinq.secp256k1.Secp256k1;

import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class PoolCrypto {
    /**
     * Created on the first call to secp256k1Instance and shared by all later key and signing work.
     */
    public static final LazyValue secp256k1Lazy = CommonUtils.newInitializer(new InitializerFunction(11));
    /**
     * Accepts exactly 16 lowercase hex characters; uppercase input does not match.
     */
    public static final Pattern2 shortIdPattern = new Pattern2("^[0-9a-f]{16}$");
    /**
     * Matches a P2WPKH output script in hex: "0014" followed by a 20-byte hash as 40 lowercase hex
     * characters.
     */
    public static final Pattern2 witnessKeyPattern = new Pattern2("^0014[0-9a-f]{40}$");
    /**
     * Matches 64 lowercase hex characters, the hex length of a 32-byte hash.
     */
    public static final Pattern2 hash256Pattern = new Pattern2("^[0-9a-f]{64}$");

    /**
     * The local named fee holds what is left after the outputs, before any fee. Example: coin
     * 100000, raw 50000, one input, one output, rate 2 leaves 50000; the fee with change is
     * ceil(135.25 × 2) = 271, so 49729 is returned. Otherwise 0 means the coin pays the fee with
     * no change output, and null means it cannot.
     */
    public static Long remainingChangeAfterFee(long coinValue, long rawValue, double feeRate, int inputCount, int outputCount) {
        long fee = coinValue - (rawValue * outputCount);
        long change = fee - estimateFee(feeRate, true, inputCount, outputCount);
        // Keep a change output only when it stays above the dust limit
        if (change > 294) {
            return change;
        }
        // Reached when change would be 294 or less; the leftover is then spent as fee if the
        // smaller no-change estimate still fits.
        if (fee - estimateFee(feeRate, false, inputCount, outputCount) >= 0) {
            return 0L;
        }
        return null;
    }

    /**
     * Estimates virtual size as 68 per input, 31 per output, 31 more for a change output and 5.25
     * overhead, then rounds the cost up. Example: 2 inputs, 3 outputs, no change, 1.5 sat/vB gives
     * 234.25 × 1.5 = 351.375, so 352. Counts below 1 throw IllegalArgumentException.
     */
    public static long estimateFee(double satVBytePrice, boolean hasChange, int inputCount, int outputCount) {
        if (inputCount < 1 || outputCount < 1) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        double d = (inputCount * 68.0d) + (outputCount * 31.0d) + (hasChange ? 31 : 0) + 5.25d;
        return (long) Math.ceil(d * satVBytePrice);
    }

    public static Secp256k1 secp256k1Instance() {
        return (Secp256k1) secp256k1Lazy.getValue();
    }

    public static String toHex(byte[] b) {
        Intrinsics.checkParameterNotNull("b", b);
        return ByteArrays.joinToString(b, new SelectorFunction(26));
    }

    public static boolean isWitnessKey(String s) {
        Intrinsics.checkParameterNotNull("s", s);
        return witnessKeyPattern.matches(s);
    }

    /**
     * The key is encoded with Charsets.ALTERNATE and the message with Charsets.DEFAULT. Any
     * exception from the Mac, such as a missing algorithm or a bad key, is rethrown unchanged.
     */
    public static String hmacSha256(String secret, String... message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] bytes = secret.getBytes(Charsets.ALTERNATE);
            Intrinsics.checkExpressionNotNull("getBytes(...)", bytes);
            mac.init(new SecretKeySpec(bytes, "HmacSHA256"));
            // The message parts are joined with "|" after the "kilojoin/v3|" prefix, so their
            // order changes the digest.
            byte[] bytes2 = Strings.concat("kilojoin/v3|", ByteArrays.joinToString(message, "|", 62)).getBytes(Charsets.DEFAULT);
            Intrinsics.checkExpressionNotNull("getBytes(...)", bytes2);
            byte[] digest = mac.doFinal(bytes2);
            Intrinsics.checkExpressionNotNull("run(...)", digest);
            return toHex(digest);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Example: pool p, key k, txid t, vout 1 and value 5000 hash the text
     * kilojoin/v1/own|p|k|t:1|5000; changing any field or its order gives a different digest.
     */
    public static byte[] ownershipProof(String poolId, String joinPubHex, String txid, long value, int vout) {
        Intrinsics.checkParameterNotNull("poolId", poolId);
        Intrinsics.checkParameterNotNull("joinPubHex", joinPubHex);
        Intrinsics.checkParameterNotNull("txid", txid);
        String outpoint = txid + ":" + vout;
        return sha256("kilojoin/v1/own|" + poolId + "|" + joinPubHex + "|" + outpoint + "|" + value);
    }

    /**
     * The text is encoded with Charsets.DEFAULT before hashing, so the same string always yields
     * the same digest.
     */
    public static byte[] sha256(String input) {
        LazyValue lazyValue = BitcoinPsbtCodec.secp256k1;
        byte[] bytes = input.getBytes(Charsets.DEFAULT);
        Intrinsics.checkExpressionNotNull("getBytes(...)", bytes);
        return BitcoinPsbtCodec.sha256(bytes);
    }

    /**
     * The event id is the hex SHA-256 of the serialized event. The signature is a Schnorr
     * signature over that hash with no auxiliary randomness, and the pubkey field is the hex of
     * compressedPubKey.
     */
    public static NostrEvent signedJoinRequest(byte[] secret, int kind, List tags, String content, long createdAt) {
        Intrinsics.checkParameterNotNull("secret", secret);
        String pubKeyHex = toHex(compressedPubKey(secret));
        LazyValue lazyValue = BitcoinPsbtCodec.secp256k1;
        byte[] eventHash = BitcoinPsbtCodec.sha256(ChatOps.serializeEvent(pubKeyHex, createdAt, kind, tags, content).getBytes(Charsets.DEFAULT));
        return new NostrEvent(toHex(eventHash), pubKeyHex, createdAt, kind, tags, content, toHex(secp256k1Instance().signSchnorr(eventHash, secret, null)));
    }

    /**
     * The 32-byte result is the author key that signedJoinRequest hex-encodes into the event.
     */
    public static byte[] compressedPubKey(byte[] secret) {
        Intrinsics.checkParameterNotNull("secret", secret);
        // Drop the prefix byte of the compressed key, keeping the 32-byte x coordinate
        return ByteArrays.copyOfRange(secp256k1Instance().pubKeyCompress(secp256k1Instance().pubkeyCreate(secret)), 1, 33);
    }

    /**
     * Rethrows the given throwable as-is; the declared return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
