/*
 * Implements a two-argument callback whose behaviour is fixed by a variant number, so one class
 * serves as many unrelated function objects. Variant 0 handles relay events: it keeps a bounded
 * list of info events, decrypts and decodes wallet notifications, and matches wallet responses to
 * pending requests before resolving them through WalletManager. The other variants fold coroutine
 * context elements, join strings, check free heap, forward calls to CbfClient, compare states or
 * keys, and launch or publish work elsewhere. Shared state lives in the WalletManager,
 * WalletScanner2 and GroupSyncManager singletons, and the handler itself holds only its variant.
 */
package app.norravio;

import app.dm.ChatOps;
import app.dm.NostrEvent;
import app.dm.Result;
import app.mnemonic.MemoryLimitException;
import app.tor.IdleState;
import app.tor.TorState;
import app.vault.ActivateContinuation;
import app.vault.ScanResult2;
import app.vault.WalletRequest;
import app.vault.WalletScanner2;
import app.group.GroupProtocol;
import app.group.GroupSyncManager;
import app.group.KeyBundle;
import com.dalvitor.pyblock.data.norravio.NorravioConnection;
import com.dalvitor.pyblock.data.norravio.NorravioNotification;
import com.dalvitor.pyblock.data.norravio.NorravioTx;
import com.dalvitor.pyblock.ui.blake.GroupStateAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.pelrador.CbfClient;
import org.pelrador.UniffiRustCallStatus;

/**
 * An instance keeps one behaviour for its whole life: the constructor takes the variant, and every
 * call to f switches on it.
 */
public final class NorravioEventHandler implements W3.e {
    /**
     * Selects the switch case in f; 0 to 24 have their own cases, and any other value falls to the
     * default group-state update.
     */
    public final int variant;

    public NorravioEventHandler(int variant) {
        this.variant = variant;
    }

    /**
     * Arguments arrive untyped and each case casts them to the types it expects, so passing the
     * wrong pair for a variant fails with a ClassCastException, which the catch below rethrows as
     * is. Cases run only for their side effects return I3.B_2.a.
     */
    @Override
    public final Object f(Object obj, Object obj2) {
        try {
            switch (this.variant) {
                case 0: {
                    String sub = (String) obj;
                    NostrEvent nostrEvent = (NostrEvent) obj2;
                    X3.j_2.f("sub", sub);
                    X3.j_2.f("ev", nostrEvent);
                    WalletManager norravioState = WalletManager.INSTANCE;
                    // Info events are collected without any checks, and the list stops growing at
                    // ten entries; any later info events are dropped silently.
                    if (sub.equals("lz-info")) {
                        ArrayList<NostrEvent> arrayList = WalletManager.infoEvents;
                        if (arrayList.size() < 10) {
                            arrayList.add(nostrEvent);
                        }
                    } else if (sub.equals("lz-notify")) {
                        // Notifications are ignored until both a connection and the conversation
                        // keys exist, so events that arrive before setup are lost rather than
                        // queued.
                        NorravioConnection norravioConnection = WalletManager.connection;
                        if (norravioConnection != null) {
                            PayloadCipher payloadCipher = WalletManager.conversationKeys;
                            if (payloadCipher != null) {
                                CipherType cipherType = WalletManager.cipher;
                                CipherType cipherType2 = CipherType.NIP44;
                                // With NIP-44 configured, both ciphers are accepted; with any
                                // other configured cipher, only NIP-04 is accepted.
                                Set allowedCiphers = cipherType == cipherType2 ? J3.H_2.i0(new CipherType[]{cipherType2, CipherType.NIP04}) : C.e.b0(CipherType.NIP04);
                                long createdAt = nostrEvent.createdAt;
                                List tags = nostrEvent.tags;
                                String pubkey = nostrEvent.pubkey;
                                long since = WalletManager.notifySince;
                                int kind = nostrEvent.kind;
                                NorravioNotification norravioNotification = null;
                                // Notification kinds: 23197 is NIP-44 encrypted, 23196 NIP-04
                                if (kind == 23197 || kind == 23196) {
                                    // The sender key is lowercased before the comparison, so case
                                    // differences in the event's pubkey do not by themselves
                                    // prevent a match against the stored wallet key.
                                    String lowerPubkey = pubkey.toLowerCase(Locale.ROOT);
                                    X3.j_2.e("toLowerCase(...)", lowerPubkey);
                                    if (lowerPubkey.equals(norravioConnection.getWalletPubkey()) && (tags == null || !tags.isEmpty())) {
                                        // The event must carry a p tag with at least two entries
                                        // that names this app's pubkey; the first such tag ends
                                        // the scan.
                                        boolean addressedToApp = false;
                                        Iterator tagIterator = tags.iterator();
                                        while (tagIterator.hasNext()) {
                                            List tag = (List) tagIterator.next();
                                            if (tag.size() >= 2 && X3.j_2.a(tag.get(0), "p") && X3.j_2.a(tag.get(1), norravioConnection.getAppPubkey())) {
                                                addressedToApp = true;
                                                break;
                                            }
                                        }
                                        // Events created before WalletManager.notifySince are
                                        // skipped, and an event whose createdAt equals notifySince
                                        // is still accepted.
                                        if (addressedToApp && createdAt >= since) {
                                            // The cipher is taken from the kind, not from the
                                            // content, and must be in the allowed set before the
                                            // ChatOps.isValid check runs.
                                            CipherType eventCipher = kind == 23197 ? CipherType.NIP44 : CipherType.NIP04;
                                            if (allowedCiphers.contains(eventCipher) && ChatOps.isValid(nostrEvent)) {
                                                // A null plaintext leaves the notification null, so
                                                // nothing further happens for this event.
                                                String plaintext = payloadCipher.transform(nostrEvent.content, eventCipher);
                                                if (plaintext != null) {
                                                    try {
                                                        norravioNotification = (NorravioNotification) SerializerHolder.serializer.b(plaintext,
                                                                s4.a_2.of(NorravioNotification.Companion.serializer()));
                                                    } catch (Exception e) {
                                                        // notifications that cannot be decoded are dropped
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                if (norravioNotification != null) {
                                    // Only payment_received notifications that carry a payment
                                    // hash update the flow and trigger vibration; every decoded
                                    // notification, whatever its type, still triggers the reload
                                    // below.
                                    if (X3.j_2.a(norravioNotification.getNotification_type(), "payment_received")) {
                                        NorravioTx notification = norravioNotification.getNotification();
                                        if (notification != null) {
                                            String payment_hash = notification.getPayment_hash();
                                            if (payment_hash != null) {
                                                // The hash is lowercased, so the same payment
                                                // reported in different case gives one entry in the
                                                // set held by WalletManager._relays.
                                                String lowerCase = payment_hash.toLowerCase(Locale.ROOT);
                                                X3.j_2.e("toLowerCase(...)", lowerCase);
                                                // The updated set is built from the flow's current
                                                // value and then written back through k.
                                                l4.W_2 stateFlow = new l4.W_2.Of((kotlinx.coroutines.flow.MutableStateFlow) WalletManager._relays);
                                                stateFlow.k(null, J3.H_2.h0((Set) stateFlow.getValue(), lowerCase));
                                                // Waveform timings in milliseconds paired with
                                                // amplitudes: wait 0 ms, buzz 12 ms at amplitude
                                                // 120, pause 40 ms, then buzz 22 ms at amplitude
                                                // 200. The repeat index of -1 plays the pattern
                                                // once.
                                                long[] jArr = {0, 12, 40, 22};
                                                int[] iArr = {0, 120, 0, 200};
                                                // Vibration runs only when CoreUtils.enabled is set
                                                // and a vibrator is present that reports hardware. A
                                                // failure inside vibrate is caught, so control still
                                                // reaches the reload.
                                                if (androidx.compose.material3.CoreUtils.enabled) {
                                                    android.os.Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
                                                    if (vibrator != null) {
                                                        if (!vibrator.hasVibrator()) {
                                                            vibrator = null;
                                                        }
                                                        if (vibrator != null) {
                                                            try {
                                                                vibrator.vibrate(android.os.VibrationEffect.createWaveform(jArr, iArr, -1));
                                                            } catch (Throwable th) {
                                                                a.a_2.q(th);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The reload is launched on WalletManager.scope without waiting
                                    // for it.
                                    i4.A_2.v(WalletManager.scope, null, null, new RelayLoadCoroutine(2, null), 3);
                                }
                            }
                        }
                    } else {
                        // Any subscription id other than the two above is treated as a reply to an
                        // outstanding wallet request.
                        NorravioConnection norravioConnection2 = WalletManager.connection;
                        if (norravioConnection2 != null) {
                            PayloadCipher payloadCipher2 = WalletManager.conversationKeys;
                            if (payloadCipher2 != null) {
                                // The subscription id is matched against each pending request's
                                // PendingRequest.subId, and the first match wins. The map key, not the
                                // subscription id, is what resolvePending receives.
                                Set entrySet = WalletManager.pendingRequests.entrySet();
                                X3.j_2.e("<get-entries>(...)", entrySet);
                                Iterator it = ((Iterable) entrySet).iterator();
                                Object match;
                                while (true) {
                                    if (!it.hasNext()) {
                                        match = null;
                                        break;
                                    }
                                    match = it.next();
                                    if (((PendingRequest) ((Map.Entry) match).getValue()).getSubId().equals(sub)) {
                                        break;
                                    }
                                }
                                // If no pending request has this subscription id, the event is
                                // ignored.
                                Map.Entry entry = (Map.Entry) match;
                                if (entry != null) {
                                    PendingRequest poolEntry = (PendingRequest) entry.getValue();
                                    String pubkey = nostrEvent.pubkey;
                                    List tags = nostrEvent.tags;
                                    long createdAt = nostrEvent.createdAt;
                                    int kind = nostrEvent.kind;
                                    String content = nostrEvent.content;
                                    x4.r_2 json = SerializerHolder.serializer;
                                    SignedRequest keyStore2 = poolEntry.getRequest();
                                    // Current time in seconds, the same unit as the event's
                                    // createdAt.
                                    long currentTimeMillis = System.currentTimeMillis() / 1000;
                                    NorravioResponse norravioResponse = null;
                                    // 23195 is the wallet response kind
                                    if (kind == 23195) {
                                        String lowerPubkey = pubkey.toLowerCase(Locale.ROOT);
                                        X3.j_2.e("toLowerCase(...)", lowerPubkey);
                                        // As with notifications, the sender must be the wallet's
                                        // pubkey after lowercasing.
                                        if (lowerPubkey.equals(norravioConnection2.getWalletPubkey()) && (tags == null || !tags.isEmpty())) {
                                            Iterator tagIterator = tags.iterator();
                                            while (tagIterator.hasNext()) {
                                                List tag = (List) tagIterator.next();
                                                // The response must reference the request through an
                                                // e tag whose value equals the request event's id.
                                                if (tag.size() >= 2 && X3.j_2.a(tag.get(0), "e")) {
                                                    NostrEvent requestEvent = keyStore2.getEvent();
                                                    if (X3.j_2.a(tag.get(1), requestEvent.id)) {
                                                        // only the first tag referencing the request is considered
                                                        if (!tags.isEmpty()) {
                                                            boolean addressedToApp = false;
                                                            Iterator pTagIterator = tags.iterator();
                                                            while (pTagIterator.hasNext()) {
                                                                List pTag = (List) pTagIterator.next();
                                                                if (pTag.size() >= 2 && X3.j_2.a(pTag.get(0), "p") && X3.j_2.a(pTag.get(1), norravioConnection2.getAppPubkey())) {
                                                                    addressedToApp = true;
                                                                    break;
                                                                }
                                                            }
                                                            // A response is accepted from 600 seconds before the
                                                            // request was created up to 600 seconds past now.
                                                            // For a request at 1,000,000 and now at 1,000,050,
                                                            // that range is 999,400 to 1,000,650 inclusive.
                                                            if (addressedToApp && createdAt >= requestEvent.createdAt - 600 && createdAt <= 600 + currentTimeMillis && ChatOps.isValid(nostrEvent)) {
                                                                // Only the cipher the request itself used is
                                                                // accepted. The payload's cipher is inferred from
                                                                // the "?iv=" check, so a NIP-44 request rejects a
                                                                // reply shaped as NIP-04, and the reverse.
                                                                Set allowedCiphers = C.e.b0(keyStore2.getCipher());
                                                                CipherType cipher = f4.k_2.r0(content, "?iv=", false) ? CipherType.NIP04 : CipherType.NIP44;
                                                                String plaintext = allowedCiphers.contains(cipher) ? payloadCipher2.transform(content, cipher) : null;
                                                                if (plaintext != null) {
                                                                    x4.y_2 responseObject;
                                                                    try {
                                                                        // Malformed JSON, or a top-level value that is not
                                                                        // an x4.y_2, leaves responseObject null, and the
                                                                        // event is then ignored.
                                                                        x4.m_2 parsed = SerializerHolder.serializer.e(plaintext);
                                                                        responseObject = parsed instanceof x4.y_2 ? (x4.y_2) parsed : null;
                                                                    } catch (Exception e) {
                                                                        responseObject = null;
                                                                    }
                                                                    if (responseObject != null) {
                                                                        Object resultTypeValue = responseObject.get("result_type");
                                                                        x4.D_2 resultTypePrimitive = resultTypeValue instanceof x4.D_2 ? (x4.D_2) resultTypeValue : null;
                                                                        // result_type must be present as an x4.D_2 that
                                                                        // passes the c() check; otherwise no response is
                                                                        // built.
                                                                        String resultType = resultTypePrimitive != null && resultTypePrimitive.c() ? resultTypePrimitive.a() : null;
                                                                        if (resultType != null) {
                                                                            Object errorValue = responseObject.get("error");
                                                                            x4.y_2 errorObject = errorValue instanceof x4.y_2 ? (x4.y_2) errorValue : null;
                                                                            String errorCode;
                                                                            String errorMessage;
                                                                            // When an error object is present, a missing code
                                                                            // becomes "OTHER" and a missing message becomes "",
                                                                            // so error responses always carry both fields. With
                                                                            // no error object, both stay null.
                                                                            if (errorObject != null) {
                                                                                Object codeValue = errorObject.get("code");
                                                                                x4.D_2 codePrimitive = codeValue instanceof x4.D_2 ? (x4.D_2) codeValue : null;
                                                                                errorCode = codePrimitive != null && codePrimitive.c() ? codePrimitive.a() : null;
                                                                                if (errorCode == null) {
                                                                                    errorCode = "OTHER";
                                                                                }
                                                                                Object messageValue = errorObject.get("message");
                                                                                x4.D_2 messagePrimitive = messageValue instanceof x4.D_2 ? (x4.D_2) messageValue : null;
                                                                                errorMessage = messagePrimitive != null && messagePrimitive.c() ? messagePrimitive.a() : null;
                                                                                if (errorMessage == null) {
                                                                                    errorMessage = "";
                                                                                }
                                                                            } else {
                                                                                errorCode = null;
                                                                                errorMessage = null;
                                                                            }
                                                                            x4.m_2 result = (x4.m_2) responseObject.get("result");
                                                                            // result is kept only when it is an x4.y_2 or an
                                                                            // x4.e instance; any other value, including a
                                                                            // missing one, becomes null.
                                                                            x4.m_2 structuredResult = !(result instanceof x4.y_2) && !(result instanceof x4.e) ? null : result;
                                                                            norravioResponse = new NorravioResponse(resultType, errorCode, errorMessage, structuredResult);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // A response whose result_type differs from the request's
                                    // method is discarded, and the request stays pending for a
                                    // matching reply.
                                    if (norravioResponse == null || !norravioResponse.resultType.equals(poolEntry.getRequest().getMethod())) {
                                        return I3.B_2.a;
                                    }
                                    // Resolution uses the map key, so the response reaches the
                                    // entry registered for this request; null is passed as the
                                    // third argument.
                                    Object key = entry.getKey();
                                    X3.j_2.e("<get-key>(...)", key);
                                    WalletManager.INSTANCE.resolvePending((String) key, norravioResponse, null);
                                }
                            }
                        }
                    }
                    return I3.B_2.a;
                }
                // Takes a subscription id and a Result, does nothing with them, and only returns
                // I3.B_2.a.
                case 1:
                    X3.j_2.f("<unused var>", (String) obj);
                    X3.j_2.f("<unused var>", (Result) obj2);
                    return I3.B_2.a;
                case 2: {
                    // Throws when the free heap cannot hold the computed buffer size plus 24 MiB
                    long intValue = (((((Integer) obj).intValue() * 3L) * ((Integer) obj2).intValue()) + 63) / 64;
                    Runtime runtime = Runtime.getRuntime();
                    Runtime runtime2 = Runtime.getRuntime();
                    long totalMemory = 25165824 + (intValue * 8);
                    // Headroom is the maximum heap minus the bytes in use, not freeMemory alone,
                    // because the heap can still grow up to maxMemory.
                    if (runtime.maxMemory() - (runtime2.totalMemory() - runtime2.freeMemory()) < totalMemory) {
                        // One garbage collection is requested before giving up, and the check is
                        // repeated once. System.gc is only a request, so the second check decides
                        // the outcome.
                        System.gc();
                        Runtime runtime3 = Runtime.getRuntime();
                        Runtime runtime4 = Runtime.getRuntime();
                        if (runtime3.maxMemory() - (runtime4.totalMemory() - runtime4.freeMemory()) < totalMemory) {
                            throw new MemoryLimitException();
                        }
                    }
                    return I3.B_2.a;
                }
                // Unboxes both integers and discards them; a null or non-Integer argument still
                // throws here.
                case 3:
                    ((Integer) obj).intValue();
                    ((Integer) obj2).intValue();
                    return I3.B_2.a;
                case 4: {
                    WalletRequest walletRequest = (WalletRequest) obj;
                    ScanResult2 scanResult2 = (ScanResult2) obj2;
                    X3.j_2.f("a", walletRequest);
                    X3.j_2.f("r", scanResult2);
                    // Launches the activation as a coroutine on WalletScanner2.dispatcherScope and
                    // returns at once without waiting for it.
                    i4.A_2.v(WalletScanner2.dispatcherScope, null, null, new ActivateContinuation(walletRequest, scanResult2, null), 3);
                    return I3.B_2.a;
                }
                case 5: {
                    String acc = (String) obj;
                    M3.f_2 element = (M3.f_2) obj2;
                    X3.j_2.f("acc", acc);
                    X3.j_2.f("element", element);
                    // Joins with a comma and a space, and skips the separator when the accumulator
                    // is empty: "" and x gives "x", then "x" and y gives "x, y".
                    return acc.length() == 0 ? element.toString() : acc + ", " + element;
                }
                case 6: {
                    M3.h_2 acc = (M3.h_2) obj;
                    M3.f_2 element = (M3.f_2) obj2;
                    X3.j_2.f("acc", acc);
                    X3.j_2.f("element", element);
                    // An element with the same key replaces any earlier one (the fold step of
                    // CoroutineContext.plus, inlined here by R8: the public plus does it).
                    return acc.z(element);
                }
                case 7: {
                    String first = (String) obj;
                    String second = (String) obj2;
                    X3.j_2.f("a", first);
                    X3.j_2.f("b", second);
                    // The strings are equal when they match after the same f4.k_2.Z0 call is
                    // applied to each.
                    return X3.j_2.a(f4.k_2.Z0(first).toString(), f4.k_2.Z0(second).toString());
                }
                case 8:
                    // Returns the first argument unchanged and ignores the second.
                    return (Boolean) obj;
                case 9:
                    // Same fold step as variant 6, without the argument checks.
                    return ((M3.h_2) obj).z((M3.f_2) obj2);
                case 10:
                    return ((M3.h_2) obj).z((M3.f_2) obj2);
                case 11:
                    // Equality of the two arguments through X3.j_2.a.
                    return X3.j_2.a(obj, obj2);
                case 12:
                    // Increments a counter and ignores the element argument.
                    return ((Integer) obj) + 1;
                case 13: {
                    M3.f_2 element = (M3.f_2) obj2;
                    // Counts i4.r0_2 elements during a fold. A non-Integer accumulator counts as
                    // 1, so it becomes 2 on a match. An accumulator of 0 returns the matching
                    // element itself rather than a number, and any other count n becomes n + 1.
                    // Elements that do not match leave the accumulator unchanged.
                    if (element instanceof i4.r0_2) {
                        Integer count = obj instanceof Integer ? (Integer) obj : null;
                        int value = count != null ? count : 1;
                        return value == 0 ? element : Integer.valueOf(value + 1);
                    }
                    return obj;
                }
                case 14: {
                    i4.r0_2 found = (i4.r0_2) obj;
                    M3.f_2 element = (M3.f_2) obj2;
                    // The first i4.r0_2 found is kept, and later elements cannot replace it.
                    if (found != null) {
                        return found;
                    }
                    return element instanceof i4.r0_2 ? (i4.r0_2) element : null;
                }
                case 15:
                    // Casts and returns the first argument; the second is ignored.
                    return (n4.v_2) obj;
                case 16:
                    // Variants 16 to 22 each pass a handle and a call status to one CbfClient
                    // static method and return its result; each variant is fixed to its method
                    // here.
                    return CbfClient.y((Long) obj, (UniffiRustCallStatus) obj2);
                case 17:
                    return CbfClient.v((Long) obj, (UniffiRustCallStatus) obj2);
                case 18:
                    return CbfClient.g((Long) obj, (UniffiRustCallStatus) obj2);
                case 19:
                    return CbfClient.Q((Long) obj, (UniffiRustCallStatus) obj2);
                case 20:
                    return CbfClient.a((Long) obj, (UniffiRustCallStatus) obj2);
                case 21:
                    return CbfClient.d((Long) obj, (UniffiRustCallStatus) obj2);
                case 22:
                    return CbfClient.O((Long) obj, (UniffiRustCallStatus) obj2);
                case 23: {
                    TorState first = (TorState) obj;
                    TorState second = (TorState) obj2;
                    IdleState idle = IdleState.INSTANCE;
                    // Two states count as equal when both are IdleState or both are not, so two
                    // different non-idle states compare as equal.
                    return X3.j_2.a(first, idle) == X3.j_2.a(second, idle);
                }
                case 24: {
                    KeyBundle first = (KeyBundle) obj;
                    KeyBundle second = (KeyBundle) obj2;
                    // Orders bundles by their key bytes through GroupProtocol.compareBytes; no
                    // other field takes part.
                    return GroupProtocol.compareBytes(first.key, second.key);
                }
                default: {
                    // Every variant above 24 or below 0 lands here and publishes a
                    // GroupStateAction for the given id and enabled flag to GroupSyncManager.
                    String id = (String) obj;
                    boolean enabled = (Boolean) obj2;
                    X3.j_2.f("id", id);
                    GroupSyncManager.update(new GroupStateAction(enabled, 3, id));
                    return I3.B_2.a;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any failure unchanged, checked exceptions included, rather than wrapping
            // it, so callers see the original type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable is thrown as is.
        // The declared return type lets callers write throw sneakyThrow(...), even though the
        // method never returns.
        throw (T) thrown;
    }
}
