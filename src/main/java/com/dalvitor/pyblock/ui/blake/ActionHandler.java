/*
 * Runs one of several app actions picked by the integer id given at construction. invoke switches
 * on that id, and a() is another way to reach the same switch. The actions include update checks,
 * opening links or system settings, clearing app data, toggling persisted UI flags, and two
 * self-tests that return a Boolean. Cases 0–3 and 5–12 return UnitValue.INSTANCE after their side
 * effect, while case 4 reports whether any seeds exist. Cases 7, 8, 9 and 12 first give an
 * optional short vibration, and cases 8 and 9 then flip a shared state holder and write its new
 * value to SharedPreferences.
 */
package com.dalvitor.pyblock.ui.blake;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;

import app.account.PrivacyMode;
import arrays.ArrayUtils;
import app.assistant.ShieldPrefs;
import callbacks.ActionCallback;
import checks.Checks;
import collections.ListUtils;
import app.crypto.AddressCodec;
import app.crypto.Derivation;
import app.crypto.KeyPair2;
import app.crypto.KeyResult;
import app.crypto.PaynymUtils;
import app.crypto.RawTransaction;
import app.dm.ChatOps;
import app.dm.HexCodec;
import app.dm.NostrEvent;
import format.ByteFormat;
import androidx.compose.material3.CoreUtils;
import lang.Failure;
import lang.IndexedIterator;
import lang.UnitValue;
import lang.ValuePair;
import ranges.RangeUtils;
import state.StateHolder;
import app.vault.BiometricVault;
import app.vault.SeedStore;
import strings.Encodings;
import strings.StringUtils;
import app.apk.AppUpdater;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * One instance stands for one action; the id chooses the branch and the context is passed to every
 * branch that needs it.
 */
public final class ActionHandler implements W3.a_2 {
    /**
     * Selects the switch branch; any value above 13 or below 0 falls into the default self-test.
     */
    public final int id;
    public final Context context;

    /**
     * Nothing is checked here; an out-of-range id is only noticed when invoke runs the default
     * branch.
     */
    public ActionHandler(Context context, int i) {
        this.id = i;
        this.context = context;
    }

    /**
     * Returns UnitValue.INSTANCE for the side-effect actions and a Boolean for cases 4, 13 and
     * default, so callers must know which id they built before reading the result.
     */
    @Override
    public final Object invoke() {
        // Only case 13 and the default branch ever set this to true; both return it boxed as a
        // Boolean, so false is the result unless every check of a self-test succeeds.
        boolean passed = false;
        UnitValue unit = UnitValue.INSTANCE;
        Context context = this.context;
        switch (this.id) {
            case 0:
                // The true flag is passed the same way by cases 0, 1 and 10.
                AppUpdater.INSTANCE.checkForUpdate(context, true);
                return unit;
            case 1:
                AppUpdater.INSTANCE.checkForUpdate(context, true);
                return unit;
            case 2:
                BiometricVault.clearNotice(context);
                return unit;
            case 3:
                try {
                    Uri uri = Uri.parse("https://git.example/signer/releases");
                    // A throw from startActivity, for example when no app can handle the intent,
                    // is handed to a.a_2.q and the action still returns unit.
                    context.startActivity(new Intent("android.intent.action.VIEW", uri).addFlags(268435456));
                } catch (Throwable e) {
                    a.a_2.q(e);
                }
                return unit;
            case 4:
                // Seeds are loaded first so that seedsFlow holds current data when it is read on
                // the next line.
                SeedStore.INSTANCE.loadSeeds(context);
                // An empty seed collection gives false, and any loaded seed gives true.
                return Boolean.valueOf(!((Collection) SeedStore.seedsFlow.getValue()).isEmpty());
            case 5:
                {
                    // getSystemService may return null or another type; the instanceof check turns
                    // both into a null manager, and nothing is cleared.
                    Object systemService = context.getSystemService("activity");
                    ActivityManager manager;
                    if (systemService instanceof ActivityManager) {
                        manager = (ActivityManager) systemService;
                    } else {
                        manager = null;
                    }
                    if (manager != null) {
                        // Called only when an ActivityManager was obtained; this wipes this app's
                        // own stored data.
                        manager.clearApplicationUserData();
                    }
                    return unit;
                }
            case 6:
                try {
                    // Builds a package: URI from this app's package name, so the details screen
                    // opens for this app only.
                    Uri uri = Uri.parse("package:" + context.getPackageName());
                    context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri).addFlags(268435456));
                } catch (Throwable e) {
                    a.a_2.q(e);
                }
                return unit;
            case 7:
                // The vibration runs only when CoreUtils.enabled is set, a vibrator exists and
                // hasVibrator reports hardware; in any other case the link below still opens.
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                // The amplitude is clamped into 1..255, so 90 passes through
                                // unchanged; the one-shot lasts 14 ms.
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, RangeUtils.clamp(90, 1, 255)));
                            } catch (Throwable e) {
                                // A vibration failure is handed to a.a_2.q so the action that
                                // follows still runs.
                                a.a_2.q(e);
                            }
                        }
                    }
                }
                try {
                    Uri uri = Uri.parse("https://chat.example/helper_bot?start=welcome");
                    context.startActivity(new Intent("android.intent.action.VIEW", uri).addFlags(268435456));
                } catch (Throwable e) {
                    a.a_2.q(e);
                }
                return unit;
            case 8:
                {
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null) {
                            if (!vibrator.hasVibrator()) {
                                vibrator = null;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, RangeUtils.clamp(90, 1, 255)));
                                } catch (Throwable e) {
                                    a.a_2.q(e);
                                }
                            }
                        }
                    }
                    // DetailPrefs.detailState is shared state; it is flipped first and then read
                    // back, so the stored boolean is the new value, not the old one.
                    l4.W_2 detail = DetailPrefs.detailState;
                    detail.update(null, !(Boolean) detail.getValue());
                    // apply writes asynchronously, so the in-memory state changes before the
                    // preference reaches storage.
                    context.getSharedPreferences("pyblockb.neutrino", 0).edit().putBoolean("detail", (Boolean) detail.getValue())
                            .apply();
                    return unit;
                }
            case 9:
                {
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null) {
                            if (!vibrator.hasVibrator()) {
                                vibrator = null;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, RangeUtils.clamp(90, 1, 255)));
                                } catch (Throwable e) {
                                    a.a_2.q(e);
                                }
                            }
                        }
                    }
                    // Same flip-then-persist order as case 8, using a separate preference file and
                    // the key expanded.
                    l4.W_2 banner = StateFlags.stateFlow;
                    banner.update(null, !(Boolean) banner.getValue());
                    context.getSharedPreferences("pyblockb.penaltyBanner", 0).edit()
                            .putBoolean("expanded", (Boolean) banner.getValue()).apply();
                    return unit;
                }
            case 10:
                AppUpdater.INSTANCE.checkForUpdate(context, true);
                // The check state is set only after checkForUpdate has been called.
                AppUpdater.checkState.update(null, Boolean.TRUE);
                return unit;
            case 11:
                // Both settings are enabled before consent is recorded, in this order.
                ShieldPrefs.INSTANCE.setShieldAi(context, true);
                ShieldPrefs.INSTANCE.setSendAi(context, true);
                ShieldPrefs.INSTANCE.grantConsent(context);
                return unit;
            case 12:
                {
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null) {
                            if (!vibrator.hasVibrator()) {
                                vibrator = null;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, RangeUtils.clamp(90, 1, 255)));
                                } catch (Throwable e) {
                                    a.a_2.q(e);
                                }
                            }
                        }
                    }
                    // Same haptic tick as cases 7–9; blur toggling itself is delegated to
                    // PrivacyMode.
                    PrivacyMode.toggleBlur(context);
                    return unit;
                }
            case 13:
                {
                    // Self-test of payment code derivation, encoding and parsing.
                    KeyPair2 first = PaynymUtils.generateKeys();
                    KeyPair2 second = PaynymUtils.generateKeys();
                    IndexedIterator iterator = new IndexedIterator(4, Derivation.entries);
                    while (iterator.hasNext()) {
                        Derivation derivation = (Derivation) iterator.next();
                        for (int i = 0; i < 4; i++) {
                            String sent = PaynymUtils.deriveSendScript(first, second.publicKey(), second.chainCode, i, derivation);
                            KeyResult received = PaynymUtils.deriveSendAddress(second, first.publicKey(), first.chainCode, i, derivation);
                            if (sent == null || received == null || !sent.equals(received.address)) {
                                return passed;
                            }
                        }
                    }
                    int round = 0;
                    // Rounds 0–7 run the random round-trip block that follows the if, which
                    // appears later in the source but runs first. At round 8 the fixed-input
                    // checks run once. Any failure, and the end of the fixed checks, leaves the
                    // loop with passed still false unless the final round trip succeeded.
                    selfTest: while (true) {
                        if (round >= 8) {
                            // key holds bytes 0..31 and chain holds 32..63, so key[31] is 31 and
                            // chain[0] is 32.
                            byte[] key = new byte[32];
                            for (int j = 0; j < 32; j++) {
                                key[j] = (byte) j;
                            }
                            byte[] chain = new byte[32];
                            for (int j = 0; j < 32; j++) {
                                chain[j] = (byte) (j + 32);
                            }
                            // The encoded body is 1 + 32 + 32 = 65 bytes with version byte 35;
                            // prefixed with PYNYM1, it must match this fixed string exactly, or
                            // the unlabelled break ends the outer loop.
                            if (!Checks.equal("PYNYM1"
                                    .concat(PaynymUtils.encodeBase58Check((byte) 35, ArrayUtils.concat(ArrayUtils.concat(new byte[]{1}, key), chain))),
                                    "PYNYM12YDXcFmXAdNzFohe7to2fyviapfBUYKQ7yuf3Sdofq6pifY7zE2GHjGvDBa48MLvC7e2oLETdrh2y2deHA14Y8CSwg1keLDH")) {
                                break;
                            }
                            // Decoding the same string must return the original key and chain; a
                            // null result or any changed byte fails.
                            KeyPair2 parsed = PaynymUtils.decodeIdentifier("PYNYM1"
                                    .concat(PaynymUtils.encodeBase58Check((byte) 35, ArrayUtils.concat(ArrayUtils.concat(new byte[]{1}, key), chain))));
                            if (parsed == null || !Arrays.equals(parsed.privateKey, key) || !Arrays.equals(parsed.chainCode, chain)) {
                                break;
                            }
                            // Four fixed 32-byte arrays filled with 17, 34, 51 and 68 form a
                            // sender pair and a receiver pair, so each expected address below is
                            // reproducible.
                            byte[] senderKey = new byte[32];
                            for (int j = 0; j < 32; j++) {
                                senderKey[j] = 17;
                            }
                            byte[] senderChain = new byte[32];
                            for (int j = 0; j < 32; j++) {
                                senderChain[j] = 34;
                            }
                            KeyPair2 sender = new KeyPair2(senderKey, senderChain);
                            byte[] receiverKey = new byte[32];
                            for (int j = 0; j < 32; j++) {
                                receiverKey[j] = 51;
                            }
                            byte[] receiverChain = new byte[32];
                            for (int j = 0; j < 32; j++) {
                                receiverChain[j] = 68;
                            }
                            KeyPair2 receiver = new KeyPair2(receiverKey, receiverChain);
                            String[] legacyAddresses = {"1Jfmg4Mjv8D8R1qATFGptrt3ewFMaie44m", "1JqHx2fwjRuu8pdZAwqZnqELTSq72gbq7P",
                                    "134f5JPNEQnfwYpGRrNL6jdbfz7A2THPdy", "1Assi9LXuvidasUz8ZyNqkeAXHVHhHc6EJ"};
                            String[] bip47Addresses = {"1NGaVgMe8YqdBcMSNnimrEfEii3nu3KNmb", "12dK8HJJwhEiYFWeV8nVDtFjPC9zxyUsty",
                                    "1APnXSp6E1USBYcaU5f6VyyW1dsA1WFF8V", "166qwqGWggo7T2ssSShyt291FjHtPqnx21"};
                            // For indices 0..3 the LEGACY and BIP47 scripts must match their
                            // tables and must differ from each other. The receiver side must then
                            // reach the same address, and a null result counts as a mismatch.
                            for (int j = 0; j < 4; j++) {
                                String legacyAddress = PaynymUtils.deriveSendScript(sender, receiver.publicKey(), receiver.chainCode, j, Derivation.LEGACY);
                                if (legacyAddress == null) {
                                    break selfTest;
                                }
                                String bip47Address = PaynymUtils.deriveSendScript(sender, receiver.publicKey(), receiver.chainCode, j, Derivation.BIP47);
                                if (bip47Address == null || !legacyAddress.equals(legacyAddresses[j]) || !bip47Address.equals(bip47Addresses[j])
                                        || legacyAddress.equals(bip47Address)) {
                                    break selfTest;
                                }
                                KeyResult legacyResult = PaynymUtils.deriveSendAddress(receiver, sender.publicKey(), sender.chainCode, j, Derivation.LEGACY);
                                if (!Checks.equal(legacyResult != null ? legacyResult.address : null, legacyAddress)) {
                                    break selfTest;
                                }
                                KeyResult bip47Result = PaynymUtils.deriveSendAddress(receiver, sender.publicKey(), sender.chainCode, j, Derivation.BIP47);
                                if (!Checks.equal(bip47Result != null ? bip47Result.address : null, bip47Address)) {
                                    break selfTest;
                                }
                            }
                            // A hex string that fails to parse yields null, and the break then
                            // ends the test as failed.
                            byte[] vectorKey = HexCodec.hexToBytesOrNull("b7f3d1104fc72d8226b9d78ce9340aa8be76d979390c22cf491104775813a642");
                            if (vectorKey == null) {
                                break;
                            }
                            byte[] vectorChain = HexCodec.hexToBytesOrNull("1db1243aaa57c7fbea3072249c1bd4dab9482b4fee4d25e1c69707e8144dc137");
                            if (vectorChain == null) {
                                break;
                            }
                            KeyPair2 vector = new KeyPair2(vectorKey, vectorChain);
                            // The notification payload encoding of the fixed pair must equal this
                            // exact string.
                            if (!PaynymUtils.encodeNotificationPayload(vector)
                                    .equals("PM8TJS2JxQ5ztXUpBBRnpTbcUXbUHy2T1abfrb3KkAAtMEGNbey4oumH7Hc578WgQJhPjBxteQ5GHHToTYHE3A1w6p7tU6KSoFmWBVbFGjKPisZDbP97")) {
                                break;
                            }
                            // Child 0 of the blinded public key, turned into an address, must
                            // equal the fixed address; a null child fails.
                            byte[] childKey = PaynymUtils.deriveBlindedPubKey(vector.publicKey(), vectorChain, 0);
                            if (childKey == null || !AddressCodec.toAddress(childKey).equals("1ChvUUvht2hUQufHBXF8NgLhW8SwE2ecGV")) {
                                break;
                            }
                            // The fixed code decodes into a pair whose key and chain parts feed
                            // both address loops below.
                            ValuePair peer = PaynymUtils.decodePaynymCode("PM8TJTLJbPRGxSbc8EJi42Wrr6QbNSaSSVJ5Y3E4pbCYiTHUskHg13935Ubb7q8tx9GVbh2UuRnBc3WSyJHhUrw8KhprKnn9eDznYGieTzFcwQRya4GA");
                            if (peer == null) {
                                break;
                            }
                            String[] receiveAddresses = {"141fi7TY3h936vRUKh1qfUZr8rSBuYbVBK", "12u3Uued2fuko2nY4SoSFGCoGLCBUGPkk6",
                                    "1FsBVhT5dQutGwaPePTYMe5qvYqqjxyftc", "1CZAmrbKL6fJ7wUxb99aETwXhcGeG3CpeA",
                                    "1KQvRShk6NqPfpr4Ehd53XUhpemBXtJPTL", "1KsLV2F47JAe6f8RtwzfqhjVa8mZEnTM7t",
                                    "1DdK9TknVwvBrJe7urqFmaxEtGF2TMWxzD", "16DpovNuhQJH7JUSZQFLBQgQYS4QB9Wy8e",
                                    "17qK2RPGZMDcci2BLQ6Ry2PDGJErrNojT5", "1GxfdfP286uE24qLZ9YRP3EWk2urqXgC4s"};
                            // j counts 0..9 through receiveAddresses; the j >= 10 branch runs only
                            // after all ten addresses matched.
                            int j = 0;
                            while (true) {
                                Object peerChain = peer.chain;
                                Object peerKey = peer.key;
                                if (j >= 10) {
                                    String[] sendAddresses = {"17SSoP6pwU1yq6fTATEQ7gLMDWiycm68VT",
                                            "1KNFAqYPoiy29rTQF44YT3v9tvRJYi15Xf", "1HQkbVeZoLoDpkZi1MB6AgaCs5ZbxTBdZA",
                                            "14GfiZb1avg3HSiacMLaoG5xdfPjc1Unvm", "15yHVDiYJn146EKHuJiN79L9S2EZAjGVaK"};
                                    // Five send scripts toward the decoded peer, indices 0..4,
                                    // must equal sendAddresses in order.
                                    for (int k = 0; k < 5; k++) {
                                        if (!Checks.equal(PaynymUtils.deriveSendScript(vector, (byte[]) peerKey, (byte[]) peerChain, k, Derivation.BIP47),
                                                sendAddresses[k])) {
                                            break selfTest;
                                        }
                                    }
                                    // The receiver's notification key: child 0 of the fixed pair's key (derivePrivateKey
                                    // gives 04448fd1…); the shared secret below is made with it.
                                    byte[] privateKey = HexCodec.hexToBytesOrNull("044b0868f7e6e848513d460b921807419540c67b679f066a4e762afa14d22638");
                                    if (privateKey == null) {
                                        break;
                                    }
                                    byte[] publicKey = HexCodec.hexToBytesOrNull("0272d83d8a1fa323feab1c085157a0791b46eba34afb8bfbfaeb3a3fcc3f2c9ad8");
                                    if (publicKey == null) {
                                        break;
                                    }
                                    byte[] outpoint = HexCodec.hexToBytesOrNull("86f411ab1c8e70ae8a0795ab7a6757aea6e4d5ae1826fc7b8f00c597d500609c01000000");
                                    if (outpoint == null) {
                                        break;
                                    }
                                    byte[] payload = HexCodec.hexToBytesOrNull("010002063e4eb95e62791b06c50e1a3a942e1ecaaa9afbbeb324d16ae6821e091611fa96c0cf048f607fe51a0327f5e2528979311c78cb2de0d682c61e1180fc3d543b00000000000000000000000000");
                                    if (payload == null) {
                                        break;
                                    }
                                    // The shared value from the fixed private and public keys is
                                    // formatted through ByteFormat(12) and must equal the fixed
                                    // text.
                                    byte[] secret = PaynymUtils.computeSharedPubKey(privateKey, publicKey);
                                    if (secret == null || !Checks.equal(ArrayUtils.join(secret, new ByteFormat(12)),
                                            "736a25d9250238ad64ed5da03450c6a3f4f8f4dcdf0b58d1ed69029d76ead48d")) {
                                        break;
                                    }
                                    // The mask loop below reads mask[k + 32] up to index 63, so it
                                    // needs the full 64-byte HMAC-SHA512 output keyed by the
                                    // outpoint bytes.
                                    byte[] mask = PaynymUtils.hmacSha512(outpoint, secret);
                                    if (!Checks.equal(ArrayUtils.join(mask, new ByteFormat(12)),
                                            "be6e7a4256cac6f4d4ed4639b8c39c4cb8bece40010908e70d17ea9d77b4dc57f1da36f2d6641ccb37cf2b9f3146686462e0fa3161ae74f88c0afd4e307adbd5")) {
                                        break;
                                    }
                                    // The first 32 mask bytes are XORed over payload[3..34] and
                                    // the last 32 over payload[35..66]. Bytes 0–2 and the trailing
                                    // bytes stay unchanged, so the leading 010002 is the same in
                                    // the expected text.
                                    for (int k = 0; k < 32; k++) {
                                        payload[k + 3] ^= mask[k];
                                        payload[k + 35] ^= mask[k + 32];
                                    }
                                    if (!Checks.equal(ArrayUtils.join(payload, new ByteFormat(12)),
                                            "010002b85034fb08a8bfefd22848238257b252721454bbbfba2c3667f168837ea2cdad671af9f65904632e2dcc0c6ad314e11d53fc82fa4c4ea27a4a14eccecc478fee00000000000000000000000000")) {
                                        break;
                                    }
                                    // Parsing the raw transaction must give back the same public
                                    // key and outpoint used above and a payload of exactly 80
                                    // bytes.
                                    RawTransaction transaction = PaynymUtils.parseNotificationTx("010000000186f411ab1c8e70ae8a0795ab7a6757aea6e4d5ae1826fc7b8f00c597d500609c010000006b483045022100ac8c6dbc482c79e86c18928a8b364923c774bfdbd852059f6b3778f2319b59a7022029d7cc5724e2f41ab1fcfc0ba5a0d4f57ca76f72f19530ba97c860c70a6bf0a801210272d83d8a1fa323feab1c085157a0791b46eba34afb8bfbfaeb3a3fcc3f2c9ad8ffffffff0210270000000000001976a9148066a8e7ee82e5c5b9b7dc1765038340dc5420a988ac1027000000000000536a4c50010002063e4eb95e62791b06c50e1a3a942e1ecaaa9afbbeb324d16ae6821e091611fa96c0cf048f607fe51a0327f5e2528979311c78cb2de0d682c61e1180fc3d543b0000000000000000000000000000000000");
                                    if (transaction == null || !Checks.equal(ArrayUtils.join(transaction.publicKey, new ByteFormat(12)),
                                            "0272d83d8a1fa323feab1c085157a0791b46eba34afb8bfbfaeb3a3fcc3f2c9ad8")
                                            || !Checks.equal(ArrayUtils.join(transaction.outpoint, new ByteFormat(12)),
                                            "86f411ab1c8e70ae8a0795ab7a6757aea6e4d5ae1826fc7b8f00c597d500609c01000000")
                                            || transaction.payload.length != 80) {
                                        break;
                                    }
                                    byte[] designatedKey = new byte[32];
                                    for (int k = 0; k < 32; k++) {
                                        designatedKey[k] = 17;
                                    }
                                    // The designated key is 32 bytes of 17; a null public key
                                    // makes equals false and the self-test fails.
                                    byte[] designatedPublic = AddressCodec.publicKeyOf(designatedKey);
                                    boolean equals;
                                    // Blinds a payment code as the sender, then unblinds it as the receiver.
                                    roundTrip: {
                                        if (designatedPublic != null) {
                                            // Thirty-two repetitions of ab plus 01000000 should
                                            // give 36 bytes; any other length skips the round trip
                                            // and counts as failure.
                                            byte[] testOutpoint = HexCodec.hexToBytesOrNull(StringUtils.repeat(32, "ab") + "01000000");
                                            if (testOutpoint != null && testOutpoint.length == 36) {
                                                byte[] senderSecret = new byte[32];
                                                for (int k = 0; k < 32; k++) {
                                                    senderSecret[k] = 51;
                                                }
                                                byte[] senderChainCode = new byte[32];
                                                for (int k = 0; k < 32; k++) {
                                                    senderChainCode[k] = 68;
                                                }
                                                byte[] codeKey = new byte[32];
                                                for (int k = 0; k < 32; k++) {
                                                    codeKey[k] = 85;
                                                }
                                                byte[] codeChain = new byte[32];
                                                for (int k = 0; k < 32; k++) {
                                                    codeChain[k] = 102;
                                                }
                                                byte[] senderPublic = AddressCodec.publicKeyOf(senderSecret);
                                                // The sender side derives the child-0 public key and
                                                // combines it with the designated private key. The
                                                // receiver side derives the child-0 private key and
                                                // combines it with the designated public key, so
                                                // matching derivations give equal shared values and
                                                // equal masks.
                                                byte[] notificationPublic = PaynymUtils.deriveBlindedPubKey(senderPublic == null ? new byte[0] : senderPublic, senderChainCode, 0);
                                                if (notificationPublic != null) {
                                                    byte[] senderShared = PaynymUtils.computeSharedPubKey(designatedKey, notificationPublic);
                                                    if (senderShared != null) {
                                                        byte[] codePublic = AddressCodec.publicKeyOf(codeKey);
                                                        byte[] codePublicBytes = codePublic == null ? new byte[0] : codePublic;
                                                        byte[] senderMask = PaynymUtils.hmacSha512(testOutpoint, senderShared);
                                                        // Layout: byte 0 is 1, byte 1 is 0, bytes 2..34 hold
                                                        // the 33-byte public key, bytes 35..66 hold the
                                                        // 32-byte chain, and bytes 67..79 stay zero (2 + 33
                                                        // = 35 and 35 + 32 = 67).
                                                        byte[] blinded = new byte[80];
                                                        blinded[0] = 1;
                                                        blinded[1] = 0;
                                                        System.arraycopy(codePublicBytes, 0, blinded, 2, 33);
                                                        System.arraycopy(codeChain, 0, blinded, 35, 32);
                                                        for (int k = 0; k < 32; k++) {
                                                            blinded[k + 3] ^= senderMask[k];
                                                            blinded[k + 35] ^= senderMask[k + 32];
                                                        }
                                                        byte[] senderPublicAgain = AddressCodec.publicKeyOf(senderSecret);
                                                        byte[] notificationPrivate = PaynymUtils.derivePrivateKey(0, senderSecret,
                                                                senderPublicAgain == null ? new byte[0] : senderPublicAgain, senderChainCode);
                                                        if (notificationPrivate != null) {
                                                            byte[] receiverShared = PaynymUtils.computeSharedPubKey(notificationPrivate, designatedPublic);
                                                            if (receiverShared != null) {
                                                                byte[] receiverMask = PaynymUtils.hmacSha512(testOutpoint, receiverShared);
                                                                // Working on a copy keeps blinded intact; XOR with
                                                                // an equal mask restores the original bytes 3..66.
                                                                byte[] unblinded = Arrays.copyOf(blinded, 80);
                                                                for (int k = 0; k < 32; k++) {
                                                                    unblinded[k + 3] ^= receiverMask[k];
                                                                    unblinded[k + 35] ^= receiverMask[k + 32];
                                                                }
                                                                // Byte 0 is outside both masked ranges, so it stays
                                                                // 1 whenever the copy was built as above.
                                                                if (unblinded[0] == 1) {
                                                                    String decoded = PaynymUtils.encodeBase58Check((byte) 71, unblinded);
                                                                    byte[] expected = new byte[80];
                                                                    expected[0] = 1;
                                                                    expected[1] = 0;
                                                                    byte[] expectedPublic = AddressCodec.publicKeyOf(codeKey);
                                                                    System.arraycopy(expectedPublic == null ? new byte[0] : expectedPublic,
                                                                            0, expected, 2, 33);
                                                                    System.arraycopy(codeChain, 0, expected, 35, 32);
                                                                    // Both arrays go through the same encoder with
                                                                    // version 71, so equal strings require the unblinded
                                                                    // bytes to match the expected layout.
                                                                    equals = decoded.equals(PaynymUtils.encodeBase58Check((byte) 71, expected));
                                                                    break roundTrip;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Reached when any step inside the block above gave null
                                        // or the version byte differed.
                                        equals = false;
                                    }
                                    if (equals) {
                                        passed = true;
                                    }
                                    // Leaves the inner loop whether or not the round trip passed;
                                    // the break after the loop then leaves the outer loop.
                                    break;
                                }
                                KeyResult result = PaynymUtils.deriveSendAddress(vector, (byte[]) peerKey, (byte[]) peerChain, j, Derivation.BIP47);
                                // A null result compares as null against the expected address and
                                // fails.
                                if (!Checks.equal(result != null ? result.address : null, receiveAddresses[j])) {
                                    break;
                                }
                                j++;
                            }
                            break;
                        }
                        KeyPair2 generated = PaynymUtils.generateKeys();
                        // Each random round needs the PYNYM1 prefix, a decode back to identical
                        // key and chain, and a decode that tolerates surrounding spaces and a
                        // trailing newline.
                        String nym = PaynymUtils.encodePaynymId(generated);
                        if (!StringUtils.startsWith(false, nym, "PYNYM1")) {
                            break;
                        }
                        KeyPair2 reparsed = PaynymUtils.decodeIdentifier(nym);
                        if (reparsed == null) {
                            break;
                        }
                        byte[] reparsedKey = reparsed.privateKey;
                        byte[] generatedKey = generated.privateKey;
                        if (!Arrays.equals(reparsedKey, generatedKey) || !Arrays.equals(reparsed.chainCode, generated.chainCode)) {
                            break;
                        }
                        KeyPair2 padded = PaynymUtils.decodeIdentifier("  " + nym + "\n");
                        if (padded == null || !Arrays.equals(padded.privateKey, generatedKey)) {
                            break;
                        }
                        // A code with one changed character must be rejected.
                        char[] chars = nym.toCharArray();
                        // Index 9 lies past the six-character PYNYM1 prefix. It is set to 'A'
                        // (65), or to 'B' (66) when it already was 'A', so the text always
                        // changes; for example, a 'A' there becomes 'B'.
                        char original = chars[9];
                        int replacement = 65;
                        if (original == 'A') {
                            replacement = 66;
                        }
                        chars[9] = (char) replacement;
                        // The altered code must not decode, the notification payload encoding must
                        // not be accepted as an identifier, and the identifier must not be
                        // accepted as a payment code.
                        if (PaynymUtils.decodeIdentifier(new String(chars)) != null || PaynymUtils.decodeIdentifier(PaynymUtils.encodeNotificationPayload(generated)) != null
                                || PaynymUtils.decodePaynymCode(nym) != null) {
                            break;
                        }
                        round++;
                    }
                    return passed;
                }
            default:
                {
                    // Signs a test event and checks that altered content and signature fail verification.
                    ChatOps chatOps = ChatOps.INSTANCE;
                    Object loaded;
                    try {
                        // A thrown error is passed to a.a_2.q. A Failure result or a null key
                        // leads to a fresh random key, so the test also runs when no key is
                        // stored.
                        loaded = ChatOps.loadPrivateKey(context);
                    } catch (Throwable e) {
                        loaded = a.a_2.q(e);
                    }
                    byte[] privateKey = (byte[]) (loaded instanceof Failure ? null : loaded);
                    if (privateKey == null) {
                        privateKey = new byte[32];
                        new SecureRandom().nextBytes(privateKey);
                        // Clears the top bit of the first byte, so the random key read as a
                        // big-endian number is below 2^255.
                        privateKey[0] &= 0x7f;
                    }
                    try {
                        // Takes bytes 1 to 33 of the 33-byte compressed key, leaving out its
                        // prefix byte, and hex-encodes the other 32.
                        String pubkey = HexCodec.bytesToHex(ArrayUtils.slice(ChatOps.secp256k1().pubKeyCompress(ChatOps.secp256k1().pubkeyCreate(privateKey)), 1, 33));
                        List tags = ListUtils.single(ListUtils.of(new String[]{"t", "self/test"}));
                        // Fixed time and kind values with a fixed tag and content make the
                        // serialized text depend only on the key.
                        String serialized = ChatOps.serialize(pubkey, 1700000000L, 1, tags, "verify self-test a/b \u2713");
                        MessageDigest digest = MessageDigest.getInstance("SHA-256");
                        byte[] bytes = serialized.getBytes(Encodings.UTF8);
                        byte[] hash = digest.digest(bytes);
                        String eventId = HexCodec.bytesToHex(hash);
                        // The Schnorr signature is made over the SHA-256 hash of the serialized
                        // text, which is also the hex event id.
                        String signature = HexCodec.bytesToHex(ChatOps.secp256k1().signSchnorr(hash, privateKey, null));
                        NostrEvent event = new NostrEvent(eventId, pubkey, 1700000000L, 1, tags, "verify self-test a/b \u2713", signature);
                        // Passes only if the original event verifies and both altered copies fail:
                        // one copy adds ! to the content, the other reverses the signature hex
                        // string.
                        if (ChatOps.verify(event) && !ChatOps.verify(NostrEvent.copy(event, "verify self-test a/b \u2713!", null, 95))
                                && !ChatOps.verify(NostrEvent.copy(event, null,
                                new StringBuilder((CharSequence) signature).reverse().toString(), 63))) {
                            passed = true;
                        }
                    } catch (Exception e) {
                        // Any failure counts as a failed self-test.
                    }
                    // Returns false when any step above threw, since passed is set only inside the
                    // try.
                    return passed;
                }
        }
    }

    // Callers take it as W3.a_2, whose a is the R8 name of invoke.
    @Override
    public final Object a() {
        // Delegates to invoke, so both entry points give the same result for a given id.
        return invoke();
    }
}
