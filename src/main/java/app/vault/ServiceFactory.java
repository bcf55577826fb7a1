/*
 * Hands out services and values by a numeric id: each instance stores one id, and a() switches on
 * it to return one thing. The results include a main-thread Handler, kotlinx serializers for lists
 * and maps, HTTP client and REST service builds, a locale-derived language code, and Boolean
 * results from self-tests of message signing, scrypt with AES-GCM, and a key-agreement text
 * cipher. Aside from each builder's call chain, no state is shared between branches, and no branch
 * depends on another having run first. Several branches read static fields of other classes, so
 * those must be set up before a() is called for those ids.
 */
package app.vault;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.dalvitor.pyblock.data.assistant.AssistantModel.Manifest;
import com.dalvitor.pyblock.data.chain.ChainCoin;
import com.dalvitor.pyblock.data.chain.NeutrinoService.RestoreAnswer;
import com.dalvitor.pyblock.data.chain.NeutrinoService.ScanResult;
import com.dalvitor.pyblock.data.chain.NeutrinoService.Status;
import com.dalvitor.pyblock.data.chat.TranslationModels.Direction;
import com.dalvitor.pyblock.data.chat.TranslationModels.Registry;
import com.dalvitor.pyblock.data.net.ApiClient;
import com.dalvitor.pyblock.data.net.NetworkMarker;
import com.dalvitor.pyblock.data.net.PyBlockApi;
import com.dalvitor.pyblock.data.net.RegistrationApi;
import com.dalvitor.pyblock.data.net.RwTierCfg;
import com.dalvitor.pyblock.push.DmPushService;

import fr.acinq.secp256k1.Secp256k1;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.pelrador.UniffiLib;

import app.account.LocaleManager;
import app.assistant.ScamGuard;
import app.canary.SpaceRegistry;
import app.crypto.AddressCodec;
import app.crypto.AeadCipher;
import app.dm.HexCodec;
import app.crypto.SelfTestId;
import app.crypto.SelfTestRegistry;
import app.crypto.SignatureSelfTest;
import app.crypto.VaultCrypto;
import app.group.GroupSyncManager;
import app.media2.SelectorFunction;
import R2.ThemeRegistry;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.JsonElement;
import kotlin.jvm.internal.IntCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;

public final class ServiceFactory implements W3.a_2 {
    /**
     * Picks the branch a() runs; it is final and set only in the constructor, so one instance
     * always produces the same kind of result.
     */
    public final int id;

    public ServiceFactory(int i) {
        this.id = i;
    }

    /**
     * Builds the result on every call: branches that use new or a builder make a fresh object each
     * time, and the self-test branches recompute their checks each time.
     */
    @Override
    public final Object a() {
        switch (id) {
            case 0:
                // Bound to the main looper, so anything posted through this Handler runs on the UI
                // thread.
                return new Handler(Looper.getMainLooper());
            case 1:
                // Passes null to groupsFlowHolder.j on every call before returning I3.B_2.a, so
                // asking for id 1 has a side effect and is not just a lookup.
                GroupSyncManager.groupsFlowHolder.j(null);
                return I3.B_2.a;
            case 2:
                return ThemeRegistry.parse("matrix");
            case 3:
                return Boolean.valueOf(DmPushService.inForeground);
            case 4:
                return BuiltinSerializersKt.ListSerializer(ChainCoin.Companion.serializer());
            case 5:
                return BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            case 6: {
                // Starts from a blank A4.x and passes twelve and fifteen seconds to b and f,
                // unlike case 14, which starts from the shared ApiClient client.
                A4.x httpClientBuilder = new A4.x();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                httpClientBuilder.b(12L, timeUnit);
                httpClientBuilder.f(15L, timeUnit);
                return new A4.y_2(httpClientBuilder);
            }
            case 7:
                return BuiltinSerializersKt.ListSerializer(com.dalvitor.pyblock.data.chain.NeutrinoService.RestoreCoin.Companion.serializer());
            case 8:
                return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            case 9:
                return BuiltinSerializersKt.ListSerializer(com.dalvitor.pyblock.data.chain.NeutrinoService.ScanCoin.Companion.serializer());
            case 10:
                return Status.Companion.serializer();
            case 11: {
                A.j_2 serviceBuilder = new A.j_2(11);
                serviceBuilder.h("https://api.example:8443/");
                okhttp3.OkHttpClient httpClient = RegistrationApi.defaultClient;
                // Fails fast with a NullPointerException carrying "client == null" if
                // RegistrationApi.defaultClient has not been set before this id is requested.
                Objects.requireNonNull(httpClient, "client == null");
                serviceBuilder.b = httpClient;
                serviceBuilder.f(RegistrationApi.jsonFactory);
                return (PyBlockApi) serviceBuilder.i().m(PyBlockApi.class);
            }
            case 12: {
                A.j_2 serviceBuilder = new A.j_2(11);
                serviceBuilder.h("https://api.example:8443/");
                // Same base address and JSON factory as case 11; only the client differs,
                // RegistrationApi.notificationClient in place of defaultClient.
                okhttp3.OkHttpClient httpClient = RegistrationApi.notificationClient;
                Objects.requireNonNull(httpClient, "client == null");
                serviceBuilder.b = httpClient;
                serviceBuilder.f(RegistrationApi.jsonFactory);
                return (PyBlockApi) serviceBuilder.i().m(PyBlockApi.class);
            }
            case 13: {
                A.j_2 serviceBuilder = new A.j_2(11);
                serviceBuilder.h("https://mempool.space/");
                okhttp3.OkHttpClient httpClient = RegistrationApi.defaultClient;
                Objects.requireNonNull(httpClient, "client == null");
                serviceBuilder.b = httpClient;
                // Shares defaultClient and jsonFactory with case 11 but targets a different base
                // address and builds the NetworkMarker interface.
                serviceBuilder.f(RegistrationApi.jsonFactory);
                // Any created service is rejected; only a null result passes.
                if (serviceBuilder.i().m(NetworkMarker.class) != null) {
                    throw new ClassCastException();
                }
                return null;
            }
            case 14: {
                // Starts from ApiClient.httpClient.a() rather than a new A4.x, then passes 180
                // seconds to f and to the "timeout" value stored in z, and 600 seconds to a.
                A4.x httpClientBuilder = ApiClient.httpClient.a();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                httpClientBuilder.f(180L, timeUnit);
                httpClientBuilder.z = B4.c_2.b("timeout", 180L, timeUnit);
                httpClientBuilder.a(600L, timeUnit);
                return new A4.y_2(httpClientBuilder);
            }
            case 15:
                // Cases 15 to 17 build the same list-of-JsonElement serializer, as cases 8, 20 and
                // 21 do for lists of strings; each id still yields its own new serializer object.
                return BuiltinSerializersKt.ListSerializer(JsonElement.Companion.serializer());
            case 16:
                return BuiltinSerializersKt.ListSerializer(JsonElement.Companion.serializer());
            case 17:
                return BuiltinSerializersKt.ListSerializer(JsonElement.Companion.serializer());
            case 18:
                return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE));
            case 19:
                return UniffiLib.a();
            case 20:
                return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            case 21:
                return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            case 22: {
                SpaceRegistry spaceRegistry = SpaceRegistry.instance;
                // Reads the open state at call time and returns it boxed, so the Boolean is a
                // snapshot and does not follow later changes.
                return Boolean.valueOf(SpaceRegistry.isOpen());
            }
            case 23: {
                ScamGuard scamGuard = ScamGuard.INSTANCE;
                Object language;
                try {
                    // The cast of localeFlow's current value to String, toLocale and languageCode
                    // all sit inside the try, so a failure in any of them is caught rather than
                    // thrown to the caller.
                    language = ScamGuard.languageCode(LocaleManager.toLocale((String) LocaleManager.localeFlow.getValue()));
                } catch (Throwable th) {
                    // The throwable is handed to a.a_2.q and whatever it returns replaces the
                    // language value.
                    language = a.a_2.q(th);
                }
                // When I3.n_2.a gives non-null for the held value, the result is recomputed from
                // the device default locale instead.
                if (I3.n_2.a(language) != null) {
                    Locale locale = Locale.getDefault();
                    language = ScamGuard.languageCode(locale);
                }
                return (String) language;
            }
            case 24:
                return BuiltinSerializersKt.ListSerializer(com.dalvitor.pyblock.data.chat.TranslationModels.FileSpec.Companion.serializer());
            case 25:
                return BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), Direction.Companion.serializer());
            case 26: {
                I3.p_2 secpLazy = SignatureSelfTest.lazy;
                SelfTestRegistry selfTestRegistry = SelfTestRegistry.INSTANCE;
                String signature = null;
                // If MESSAGE_SIGN is already marked failed, signing is skipped, signature stays
                // null, and the final comparison returns false.
                if (!SelfTestRegistry.isFailed(SelfTestId.MESSAGE_SIGN)) {
                    I3.k_2 decodedWif = AddressCodec.decodeWif("KwntMbt59tTsj8xqpqYqRRWufyjGunvhSyeMo3NTYpFYzZbXJ5Hp");
                    // A null decode also leaves signature null, so the test returns false.
                    if (decodedWif != null) {
                        byte[] privateKey = (byte[]) decodedWif.b;
                        boolean compressed = (Boolean) decodedWif.n;
                        byte[] message = SignatureSelfTest.toBytes("PyBLOCK signed message test");
                        byte[] sig;
                        byte[] publicKey;
                        try {
                            sig = SignatureSelfTest.secp().sign(message, privateKey);
                            publicKey = SignatureSelfTest.secp().pubKeyCompress(SignatureSelfTest.secp().pubkeyCreate(privateKey));
                        } catch (Exception e) {
                            // signature is still null at this point, so the && chain stops at the
                            // first comparison and the result is false.
                            return Boolean.valueOf(Objects.equals(signature, "H9jfYylNACE+6Z1H2u7241rcH0FK/k45voZMBfwW1IfIXtTyqDNdrMMpoCzZHo7AOh5HsOnCXRVBxlB+ZdcgX1w=") && SignatureSelfTest.checkVector("PyBLOCK signed message test") && !SignatureSelfTest.checkVector("PyBLOCK signed message test!"));
                        }
                        // Find the recovery id whose recovered key matches the signing key
                        int recoveryId = -1;
                        // Tries all four recovery ids in order; an id whose recovery throws is
                        // skipped, and the first id whose recovered compressed key equals
                        // publicKey wins.
                        for (int i = 0; i < 4; i++) {
                            byte[] recovered;
                            try {
                                recovered = SignatureSelfTest.secp().pubKeyCompress(SignatureSelfTest.secp().ecdsaRecover(sig, message, i));
                            } catch (Exception e) {
                                continue;
                            }
                            if (Arrays.equals(recovered, publicKey)) {
                                recoveryId = i;
                                break;
                            }
                        }
                        // If no id matched, recoveryId stays -1 and no signature string is built,
                        // so the test fails.
                        if (recoveryId >= 0) {
                            // Header byte: 27 + recovery id, plus 4 for a compressed key
                            byte header = (byte) (recoveryId + 27 + (compressed ? 4 : 0));
                            // The header byte and sig are passed to J3.l_2.v0, and the result is
                            // Base64-encoded with flag 2 (NO_WRAP), so the string has no line
                            // breaks that would spoil the exact comparison.
                            signature = Base64.encodeToString(J3.l_2.v0(new byte[]{header}, sig), 2);
                        }
                    }
                }
                // Passes only when three things hold: the built string equals the fixed expected
                // value, checkVector accepts the exact message, and checkVector rejects the same
                // message with a "!" appended.
                return Boolean.valueOf(Objects.equals(signature, "H9jfYylNACE+6Z1H2u7241rcH0FK/k45voZMBfwW1IfIXtTyqDNdrMMpoCzZHo7AOh5HsOnCXRVBxlB+ZdcgX1w=") && SignatureSelfTest.checkVector("PyBLOCK signed message test") && !SignatureSelfTest.checkVector("PyBLOCK signed message test!"));
            }
            case 27: {
                // First fixed vector: empty password and salt with arguments 16, 1, 1, 64; the
                // output goes through J3.l_2.s0 with SelectorFunction(14) and must equal the fixed
                // string exactly.
                if (!Objects.equals(J3.l_2.s0(VaultCrypto.scrypt(16, 1, 1, 64, new byte[0], new byte[0]), new SelectorFunction(14)), "77d6576238657b203b19ca42c18a0497f16b4844e3074ae8dfdffa3fede21442fcd0069ded0948f8326a753a0fc81f17e8d3e0fb2e0d3628cf35e20c38d18906")) {
                    return Boolean.FALSE;
                }
                Charset charset = f4.a_2.a;
                byte[] passBytes = "pass".getBytes(charset);
                byte[] saltBytes = "salt".getBytes(charset);
                // Second vector changes the second argument to 2 and uses "pass" and "salt", so a
                // mismatch in that parameter or in input handling shows up here.
                if (!Objects.equals(J3.l_2.s0(VaultCrypto.scrypt(16, 2, 1, 64, passBytes, saltBytes), new SelectorFunction(14)), "0227f451f171a74a52117e195e21e0c30e5775a43082a5896a6edb7c501bb7380d6855a5d8ac0e04fc90bdf0902aae2f6b3746964ad1a48a98322ead81227533")) {
                    return Boolean.FALSE;
                }
                // Round trip with random data: a 32-byte plaintext and a 16-byte salt drawn from
                // VaultCrypto.rng, then a 32-byte key derived from "pw".
                byte[] plain = new byte[32];
                SecureRandom secureRandom = VaultCrypto.rng;
                secureRandom.nextBytes(plain);
                byte[] salt = new byte[16];
                secureRandom.nextBytes(salt);
                byte[] pwBytes = "pw".getBytes(charset);
                byte[] derivedKey = VaultCrypto.scrypt(16, 1, 1, 32, pwBytes, salt);
                byte[] encrypted = VaultCrypto.encryptAesGcm(plain, derivedKey);
                if (encrypted == null) {
                    return Boolean.FALSE;
                }
                byte[] decrypted = VaultCrypto.decryptAesGcm(encrypted, derivedKey);
                // A null decrypt result counts as a failure, the same as a plaintext that does not
                // match.
                if (!(decrypted != null ? Arrays.equals(decrypted, plain) : false)) {
                    return Boolean.FALSE;
                }
                byte[] nopeBytes = "nope".getBytes(charset);
                // Passes only if decrypting with a key derived from "nope" under the same salt
                // returns null, so a wrong password must be rejected rather than yield bytes.
                return Boolean.valueOf(VaultCrypto.decryptAesGcm(encrypted, VaultCrypto.scrypt(16, 1, 1, 32, nopeBytes, salt)) == null);
            }
            case 28: {
                I3.p_2 aeadLazy = AeadCipher.lazy;
                byte[] key = new byte[32];
                // Fixed key whose bytes run 0, 1, ..., 31, so the keystream output below is
                // deterministic.
                for (int i = 0; i < 32; i++) {
                    key[i] = (byte) i;
                }
                // Keystream over 64 zero bytes with counter argument 1 and the fixed 12-byte
                // nonce; J3.l_2.g0 applied with 0 and 16 selects the part whose hex must match.
                if (!HexCodec.bytesToHex(J3.l_2.g0(AeadCipher.keystream(1, key, new byte[]{0, 0, 0, 9, 0, 0, 0, 74, 0, 0, 0, 0}, new byte[64]), 0, 16)).equals("10f1e7e4d13b5915500fdd1fa32071c4")) {
                    return Boolean.FALSE;
                }
                byte[] privateKeyOne = new byte[32];
                // Private keys are 32-byte values with only the last byte set, giving scalars 1
                // and 2.
                privateKeyOne[31] = 1;
                byte[] privateKeyTwo = new byte[32];
                privateKeyTwo[31] = 2;
                byte[] publicKeyTwo = AeadCipher.pubkeyFor(privateKeyTwo);
                if (publicKeyTwo == null) {
                    return Boolean.FALSE;
                }
                // Combines private key 1 with the hex of public key 2; a null secret or any hex
                // mismatch fails the test.
                byte[] sharedSecret = AeadCipher.sharedSecret(privateKeyOne, HexCodec.bytesToHex(publicKeyTwo));
                if (sharedSecret == null || !HexCodec.bytesToHex(sharedSecret).equals("c41460e59a40eb47f75d424efc07ba0c3d0de07599ba468e33135a094c07ea4b")) {
                    return Boolean.FALSE;
                }
                byte[] publicKeyOne = AeadCipher.pubkeyFor(privateKeyOne);
                if (publicKeyOne == null) {
                    return Boolean.FALSE;
                }
                // Encrypts from key 1 to key 2's public key; the text mixes ASCII with a non-ASCII
                // letter and a surrogate-pair character, so character encoding must round-trip as
                // well.
                String encryptedText = AeadCipher.encryptText("hello PyBL\u00d8CK \ud83e\uddec", HexCodec.bytesToHex(publicKeyTwo), privateKeyOne);
                if (encryptedText == null) {
                    return Boolean.FALSE;
                }
                // The receiving side pairs private key 2 with public key 1, the reverse of the
                // sender, so the test passes only if both pairings reach a key that decrypts the
                // text.
                byte[] decryptKey = AeadCipher.decryptKey(privateKeyTwo, HexCodec.bytesToHex(publicKeyOne));
                String decryptedText = decryptKey != null ? AeadCipher.decryptText(decryptKey, encryptedText) : null;
                // A null decrypt key leaves decryptedText null, which never equals the original
                // text, so the result is false.
                return Boolean.valueOf(Objects.equals(decryptedText, "hello PyBL\u00d8CK \ud83e\uddec"));
            }
            default:
                // Any id not listed above, including negative ids and ids above 28, returns the
                // Secp256k1 instance.
                return Secp256k1.Companion.get();
        }
    }
}
