package app.actions;

import android.content.Context;

import app.crypto.VaultCrypto;
import app.media2.StickerRef;
import app.vault.BioCheck;
import app.vault.BiometricVault;
import app.vault.UnlockedCipher;

import com.dalvitor.pyblock.R;
import com.dalvitor.pyblock.ui.blake.BlockReason;
import com.dalvitor.pyblock.ui.blake.CipherCryptoObject;
import com.dalvitor.pyblock.ui.blake.DefaultTarget;
import com.dalvitor.pyblock.ui.blake.RequestGate;
import com.dalvitor.pyblock.ui.blake.TextWrapper;

/**
 * One-argument callback chosen by kind (ReplyBubble's sticker pick, ActionRunner kind 18's biometric outcome).
 * Kind 0: a picked StickerRef above the user's tier opens the locked dialog, any other is sent as its code "[b:id]"
 * (the form StickerUtils.parseStickerCode reads) and the sheet closes. Kind 5: the outcome of the biometric prompt
 * for a BlockReason session (a SealedUiState, as MultiActionLambda kind 4 takes it): a cipher that opens the vault's
 * check releases the session as approved, failures show in the error state. Kind 6: the outcome of the prompt
 * EncryptWithHapticFeedback shows to turn biometric unlock on: the unlocked cipher seals the vault key into
 * BiometricVault's blob (the form loadCipher reads), failures show in the error state; the key is wiped either way.
 */
public final class ChatActionContinuation implements W3.c_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /** Fixes kind 0: the emoji sheet's sticker dispatch. */
    public ChatActionContinuation(String tier, Context context, W3.c_2 onSend, W3.a_2 onClose, v0.U_2 lockedState) {
        this(tier, context, onSend, onClose, lockedState, 0);
    }

    /** Fixes kind 6: EncryptWithHapticFeedback's biometric enrolment. */
    public ChatActionContinuation(Context context, byte[] key, kotlin.jvm.functions.Function0 onComplete,
            androidx.compose.runtime.MutableState busy, androidx.compose.runtime.MutableState error) {
        this(context, key, onComplete, busy, error, 6);
    }

    public ChatActionContinuation(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object g(Object value) {
        switch (this.kind) {
            case 0: {
                StickerRef ref = (StickerRef) value;
                if (!ref.tier().allows((String) this.first)) {
                    ((v0.U_2) this.fifth).setValue(Boolean.TRUE);
                } else {
                    ((W3.c_2) this.third).g("[" + ref.brand().tag + ":" + ref.id() + "]");
                    ((W3.a_2) this.fourth).a();
                }
                return I3.B_2.a;
            }
            case 6: {
                Context context = (Context) this.first;
                byte[] key = (byte[]) this.second;
                androidx.compose.runtime.MutableState error = (androidx.compose.runtime.MutableState) this.fifth;
                ((androidx.compose.runtime.MutableState) this.fourth).setValue(Boolean.FALSE);
                try {
                    if (value instanceof CipherCryptoObject) {
                        javax.crypto.Cipher cipher = ((CipherCryptoObject) value).cipher;
                        java.util.Base64.Encoder base64 = java.util.Base64.getEncoder();
                        String blob = "v1:" + base64.encodeToString(cipher.getIV()) + ":" + base64.encodeToString(cipher.doFinal(key))
                                + ":" + base64.encodeToString(VaultCrypto.encryptAesGcm(BioCheck.CHECK_BYTES, key));
                        BiometricVault.sharedPrefs(context).edit().putString("blob", blob).commit();
                        BiometricVault._enrolled.k(null, Boolean.TRUE);
                        ((kotlin.jvm.functions.Function0) this.third).invoke();
                    } else if (value == DefaultTarget.INSTANCE) {
                        error.setValue(context.getString(R.string.vault_auth_cancelled));
                    } else if (value instanceof TextWrapper) {
                        error.setValue(context.getString(R.string.vault_auth_error, ((TextWrapper) value).text));
                    }
                } catch (Exception e) {
                    error.setValue(context.getString(R.string.lock_auth_failed));
                } finally {
                    J3.l_2.j0(key);
                }
                return I3.B_2.a;
            }
            default: {
                UnlockedCipher vault = (UnlockedCipher) this.first;
                BlockReason session = (BlockReason) this.second;
                Context context = (Context) this.third;
                v0.U_2 error = (v0.U_2) this.fifth;
                ((v0.U_2) this.fourth).setValue(Boolean.FALSE);
                if (value instanceof CipherCryptoObject) {
                    byte[] key = BioCheck.verifyCheck(vault.blob, ((CipherCryptoObject) value).cipher);
                    if (key != null) {
                        J3.l_2.j0(key);
                        RequestGate.releaseSession(session, true);
                    } else {
                        error.setValue(context.getString(R.string.vault_auth_failed));
                    }
                } else if (value == DefaultTarget.INSTANCE) {
                    error.setValue(context.getString(R.string.vault_auth_cancelled));
                } else if (value instanceof TextWrapper) {
                    error.setValue(context.getString(R.string.vault_auth_error, ((TextWrapper) value).text));
                }
                return I3.B_2.a;
            }
        }
    }
}
