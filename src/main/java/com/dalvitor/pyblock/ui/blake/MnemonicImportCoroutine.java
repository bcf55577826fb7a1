/*
 * Decrypts packed image bits with a normalized string and turns the recovered entropy back into a
 * space-separated mnemonic phrase, returning a Result. It loads the word list from the context,
 * calls ImageCodec.decryptImage, and on success bundles the phrase, an optional passphrase and an
 * account index into a Triple. A missing payload yields the plain string "nothing" and a malformed
 * one yields "newer". Every exception thrown inside the body, including the word-list and phrase
 * checks, is captured as a failure inside the Result instead of propagating.
 */
package com.dalvitor.pyblock.ui.blake;

import functions.Function2;
import core.Result;
import core.Triple;
import core.Unit;
import intrinsics.Intrinsics;
import scopes.CoroutineScope;
import app.coroutines.CoroutineSingletons;
import app.context.Continuation;
import suspending.SuspendLambda;
import app.vault.SeedStore;
import app.mnemonic.DecryptFailure;
import app.mnemonic.DecryptResult;
import app.mnemonic.DecryptSuccess;
import app.mnemonic.ImageCodec;
import app.mnemonic.MnemonicEncoder;
import app.mnemonic.PackedBits;
import header.ParsedHeader;
import android.content.Context;

import java.nio.charset.Charset;

public final class MnemonicImportCoroutine extends SuspendLambda implements Function2 {
    /**
     * Filled in by create, not by the constructor, so it stays null on an instance built directly.
     */
    public Object scope;
    public final Context src;
    public final PackedBits bits;
    public final String normalized1;

    public MnemonicImportCoroutine(Context context, PackedBits packedBits, String str, Continuation continuation) {
        super(2, continuation);
        this.src = context;
        this.bits = packedBits;
        this.normalized1 = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MnemonicImportCoroutine importWalletFlow = new MnemonicImportCoroutine(this.src, this.bits, this.normalized1, continuation);
        importWalletFlow.scope = obj;
        return importWalletFlow;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike a launch-only lambda, this hands the Result built by invokeSuspend back to the
        // caller.
        return ((MnemonicImportCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.throwOnFailure(obj);
        Context context = this.src;
        PackedBits packedBits = this.bits;
        String normalized = this.normalized1;
        Object objValueOf;
        try {
            MnemonicEncoder mnemonicEncoderLoadWordList = SettingsDialogs.loadWordList(context);
            // A missing word list throws IllegalStateException("wordlist"), which the outer catch
            // turns into a failed Result.
            if (mnemonicEncoderLoadWordList == null) {
                throw new IllegalStateException("wordlist");
            }
            DecryptResult decryptResultDecryptImage = ImageCodec.decryptImage(packedBits, normalized, 131072);
            if (decryptResultDecryptImage instanceof DecryptSuccess) {
                ParsedHeader secretBuffer = ((DecryptSuccess) decryptResultDecryptImage).value;
                try {
                    // The encoded words are joined with single spaces; for example three words w1,
                    // w2 and w3 become "w1 w2 w3".
                    String strJoin = J3.m_2.F0(mnemonicEncoderLoadWordList.encode((byte[]) secretBuffer.entropy), " ", null, null, null, 62);
                    SeedStore seedStore = SeedStore.INSTANCE;
                    // The phrase must already equal its normalized form; any difference throws
                    // IllegalStateException("phrase") and ends as a failed Result.
                    if (!Intrinsics.areEqual(SeedStore.normalizeMnemonic(strJoin), strJoin)) {
                        throw new IllegalStateException("phrase");
                    }
                    String passphrase;
                    if (secretBuffer.passphraseUsed) {
                        passphrase = null;
                    } else {
                        byte[] passphraseBytes = (byte[]) secretBuffer.passphrase;
                        Charset charset = f4.a_2.a;
                        passphrase = new String(passphraseBytes, charset);
                    }
                    int[] indices = (int[]) secretBuffer.params;
                    // The account index is the third int of params with the sign bit cleared, or 0
                    // when fewer than three ints exist; for example -1 (0xFFFFFFFF) becomes
                    // 2147483647.
                    int accountIndex = indices.length >= 3 ? indices[2] & 0x7fffffff : 0;
                    Integer integer = new Integer(accountIndex);
                    objValueOf = new kotlin.Triple(strJoin, passphrase, integer);
                } finally {
                    // wipe runs on every exit from this branch, including when encoding or the
                    // phrase check throws.
                    secretBuffer.wipe();
                }
            } else if (decryptResultDecryptImage.equals(DecryptFailure.missing)) {
                objValueOf = "nothing";
            } else {
                if (!decryptResultDecryptImage.equals(DecryptFailure.malformed)) {
                    // Any decrypt result other than success, missing or malformed throws here, and
                    // the catch below records it as a failure.
                    throw new I3.f_2(0);
                }
                objValueOf = "newer";
            }
        } catch (Throwable th) {
            // Catching Throwable means errors as well as exceptions end up inside the Result.
            objValueOf = a.a_2.createFailure(th);
        }
        // The wrapped value is one of four things: a Triple of phrase, passphrase and index; the
        // string "nothing"; the string "newer"; or a failure object.
        return new Result(objValueOf);
    }
}
