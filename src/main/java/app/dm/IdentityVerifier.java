package app.dm;

import android.content.Context;

import collections.ArrayTools;
import collections.ListTools;
import app.util2.CommonUtils;
import core.Failure;
import core.LazyValue;
import functions.FixedCancel;
import hex.HexCodec;
import app.norravio.KeyStore2;
import lang.Checks;
import results.ResultUtils;
import text.Encodings;
import text.NumberParsing;

import fr.acinq.secp256k1.Secp256k1;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class IdentityVerifier {
    public static final IdentityVerifier INSTANCE = new IdentityVerifier();
    /**
     * volatile is required for the double-checked locking in getStore.
     */
    public static volatile KeyStore2 cachedStore;
    /**
     * Built lazily, so the native library is loaded only on first use.
     */
    public static final LazyValue secp256k1Lazy = CommonUtils.newInitializer(new FixedCancel(7));

    /**
     * Same rule as IdentityKeys.isHex64, except that null gives false here.
     */
    public static boolean isHex64(String str) {
        boolean z = false;
        if (str != null && str.length() == 64) {
            for (int i = 0; i < str.length(); i++) {
                char charAt = str.charAt(i);
                if (('0' > charAt || charAt >= ':') && ('a' > charAt || charAt >= 'g')) {
                    return z;
                }
            }
            z = true;
        }
        return z;
    }

    /**
     * A later createdAt wins. On a tie the smaller id wins, so two events with different ids
     * always have a winner.
     */
    public static boolean isNewerThan(Verified verified, Verified verified2) {
        long j = verified.createdAt;
        long j2 = verified2.createdAt;
        if (j != j2) {
            return j > j2;
        }
        return verified.id.compareTo(verified2.id) < 0;
    }

    /**
     * Takes a device-list event (kind 30078) of a group commit's log (GroupSession2.processCommit)
     * into store: kept when it verifies and is newer than the identity's stored list.
     */
    public static void ingest(KeyStore2 store, NostrEvent event, long now) {
        Verified v;
        try {
            v = parseEvent(event, now);
        } catch (PendingRemovals e) {
            return;
        }
        if (v == null) {
            return;
        }
        synchronized (store) {
            Verified old = store.events.get(v.identity);
            if (old == null || isNewerThan(v, old)) {
                store.keep(v, event);
            }
        }
    }

    /**
     * This SHA-256 digest of the prefixed, lowercased identity is the message each device proof
     * signs. Locale.ROOT keeps the lowercasing independent of the device locale. Checked
     * exceptions are rethrown without being declared.
     */
    public static byte[] identityHash(String str) {
        try {
            Checks.checkParameterNotNull("identity", str);
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            String lowerCase = str.toLowerCase(Locale.ROOT);
            Checks.checkExpressionNotNull("toLowerCase(...)", lowerCase);
            byte[] bytes = ("pyblock-dev|" + lowerCase).getBytes(Encodings.DEFAULT_CHARSET);
            Checks.checkExpressionNotNull("getBytes(...)", bytes);
            byte[] digest = messageDigest.digest(bytes);
            Checks.checkExpressionNotNull("digest(...)", digest);
            return digest;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Any broken rule throws PendingRemovals with a short reason. The event must be kind 30078
     * with empty content. It needs exactly one d tag, one v tag with value "1", and one expiration
     * tag. It must carry 1 to 3 distinct dev tags, and it must have a valid event signature.
     */
    public static Verified parseEvent(NostrEvent event, long now) throws PendingRemovals {
        LazyValue secp256k1 = IdentityVerifier.secp256k1Lazy;
        Checks.checkParameterNotNull("ev", event);
        if (event.kind != 30078 || !Checks.areEqual(event.content, "")) {
            throw new PendingRemovals("kind/content");
        }
        String pubkey = event.pubkey;
        // A bad pubkey or any empty tag ends in the "pubkey/tags" failure. The empty-tag scan must
        // precede the get(0) calls below.
        invalidTags: {
            if (isHex64(pubkey)) {
                List tags = event.tags;
                if (tags == null || !tags.isEmpty()) {
                    Iterator iterator = tags.iterator();
                    while (iterator.hasNext()) {
                        if (((List) iterator.next()).isEmpty()) {
                            break invalidTags;
                        }
                    }
                }
                ArrayList dTags = new ArrayList<>();
                Iterator iterator = tags.iterator();
                while (iterator.hasNext()) {
                    Object tag = iterator.next();
                    if (Checks.areEqual(((List) tag).get(0), "d")) {
                        dTags.add(tag);
                    }
                }
                ArrayList versionTags = new ArrayList<>();
                Iterator iterator1 = tags.iterator();
                while (iterator1.hasNext()) {
                    Object tag = iterator1.next();
                    if (Checks.areEqual(((List) tag).get(0), "v")) {
                        versionTags.add(tag);
                    }
                }
                ArrayList expirationTags = new ArrayList<>();
                Iterator iterator2 = tags.iterator();
                while (iterator2.hasNext()) {
                    Object tag = iterator2.next();
                    if (Checks.areEqual(((List) tag).get(0), "expiration")) {
                        expirationTags.add(tag);
                    }
                }
                ArrayList devTags = new ArrayList<>();
                Iterator iterator3 = tags.iterator();
                while (iterator3.hasNext()) {
                    Object tag = iterator3.next();
                    if (Checks.areEqual(((List) tag).get(0), "dev")) {
                        devTags.add(tag);
                    }
                }
                // The whole d tag list is compared, so any extra element fails.
                if (dTags.size() != 1 || !Checks.areEqual(dTags.get(0), CommonUtils.listOf(new String[]{"d", "pyblock-devices"}))) {
                    throw new PendingRemovals("d");
                }
                if (versionTags.size() != 1 || ((List) versionTags.get(0)).size() != 2
                        || !Checks.areEqual(((List) versionTags.get(0)).get(1), "1")) {
                    throw new PendingRemovals("version");
                }
                if (expirationTags.size() != 1 || ((List) expirationTags.get(0)).size() != 2) {
                    throw new PendingRemovals("expiration");
                }
                String expirationText = (String) ((List) expirationTags.get(0)).get(1);
                Long expiration;
                parsed: {
                    notDigits: {
                        // Only ASCII digits are allowed, so an empty string or a sign gives null.
                        // toLongOrNull also returns null on overflow, and that is rejected too.
                        if (expirationText.length() > 0) {
                            for (int i = 0; i < expirationText.length(); i++) {
                                char charAt = expirationText.charAt(i);
                                if ('0' > charAt || charAt >= ':') {
                                    break notDigits;
                                }
                            }
                            expiration = NumberParsing.toLongOrNull(expirationText);
                            break parsed;
                        }
                    }
                    expiration = null;
                }
                // Rejects non-canonical numbers such as leading zeros.
                if (expiration == null || !Checks.areEqual(String.valueOf(expiration.longValue()), expirationText)) {
                    throw new PendingRemovals("expiration");
                }
                long createdAt = event.createdAt;
                if (createdAt < 0L) {
                    throw new PendingRemovals("created_at");
                }
                int size = devTags.size();
                if (1 > size || size >= 4) {
                    throw new PendingRemovals("device count");
                }
                // now and createdAt are in seconds. Expiration must be after now and no more than
                // 14 days (1209600 s) after createdAt. createdAt may be at most 15 minutes (900 s)
                // ahead of now.
                if (expiration <= now || expiration > 1209600L + createdAt || createdAt > now + 900L) {
                    throw new PendingRemovals("expired or from the future");
                }
                ArrayList seen = new ArrayList<>();
                for (List deviceTag : (ArrayList<List>) devTags) {
                    // Each dev tag must be exactly [dev, device pubkey, proof].
                    if (deviceTag.size() != 3 || !isHex64((String) deviceTag.get(1))) {
                        throw new PendingRemovals("dev tag");
                    }
                    String devicePubkey = (String) deviceTag.get(1);
                    String proof = (String) deviceTag.get(2);
                    if (seen.contains(devicePubkey)) {
                        throw new PendingRemovals("device listed twice");
                    }
                    checked: {
                        // Any other device needs a 128-character lowercase hex proof. The proof is
                        // checked as a Schnorr signature by that device key over
                        // identityHash(pubkey).
                        if (!Checks.areEqual(devicePubkey, pubkey)) {
                            badFormat: {
                                if (proof.length() == 128) {
                                    for (int i = 0; i < proof.length(); i++) {
                                        char charAt = proof.charAt(i);
                                        if (('0' > charAt || charAt >= ':') && ('a' > charAt || charAt >= 'g')) {
                                            break badFormat;
                                        }
                                    }
                                    HexCodec hexCodec = HexCodec.INSTANCE;
                                    byte[] keyBytes = HexCodec.decode(devicePubkey);
                                    if (keyBytes.length == 32) {
                                        Object parsedKey;
                                        try {
                                            Secp256k1 value = (Secp256k1) secp256k1.getValue();
                                            byte[] prefix = new byte[1];
                                            // The 0x02 prefix turns the 32-byte x-only key into a
                                            // compressed point, so pubkeyParse checks that it is a
                                            // valid curve point.
                                            prefix[0] = 2;
                                            value.pubkeyParse(ArrayTools.concat(prefix, keyBytes));
                                            parsedKey = Boolean.TRUE;
                                        } catch (Throwable e1) {
                                            parsedKey = ResultUtils.createFailure(e1);
                                        }
                                        Boolean failedParse = Boolean.FALSE;
                                        // A library exception counts as false, so a bad key ends
                                        // in "proof format" and a bad signature ends in "proof"
                                        // instead of escaping.
                                        if (parsedKey instanceof Failure) {
                                            parsedKey = failedParse;
                                        }
                                        if ((Boolean) parsedKey) {
                                            Object verified;
                                            try {
                                                Secp256k1 value = (Secp256k1) secp256k1.getValue();
                                                HexCodec codec = HexCodec.INSTANCE;
                                                verified = value.verifySchnorr(HexCodec.decode(proof), identityHash(pubkey), HexCodec.decode(devicePubkey));
                                            } catch (Throwable e1) {
                                                verified = ResultUtils.createFailure(e1);
                                            }
                                            Boolean failedVerify = Boolean.FALSE;
                                            if (verified instanceof Failure) {
                                                verified = failedVerify;
                                            }
                                            if (!(Boolean) verified) {
                                                throw new PendingRemovals("proof");
                                            }
                                            break checked;
                                        }
                                    }
                                }
                            }
                            throw new PendingRemovals("proof format");
                        }
                        // The identity's own key may be listed, but only with the placeholder
                        // proof "-".
                        if (!Checks.areEqual(proof, "-")) {
                            throw new PendingRemovals("the identity's own key carries no proof");
                        }
                    }
                    seen.add(devicePubkey);
                }
                ChatOps hasher = ChatOps.INSTANCE;
                // The event signature is checked only after every tag rule has passed.
                if (!ChatOps.verify(event)) {
                    throw new PendingRemovals("event signature");
                }
                // Devices keep their tag order, including the identity's own key when it is
                // listed.
                List devices = ListTools.toList(seen);
                long longValue = expiration;
                String id = event.id;
                return new Verified(createdAt, longValue, pubkey, id, devices);
            }
        }
        throw new PendingRemovals("pubkey/tags");
    }

    /**
     * Lazily creates a single store. It holds the application context so that no Activity is kept
     * alive.
     */
    public final KeyStore2 getStore(Context context) {
        KeyStore2 keyStore2 = cachedStore;
        if (keyStore2 == null) {
            synchronized (this) {
                keyStore2 = cachedStore;
                if (keyStore2 == null) {
                    Context applicationContext = context.getApplicationContext();
                    Checks.checkExpressionNotNull("getApplicationContext(...)", applicationContext);
                    keyStore2 = new KeyStore2(applicationContext);
                    cachedStore = keyStore2;
                }
            }
        }
        return keyStore2;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
