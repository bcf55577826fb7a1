/*
 * Changes which password opens an entry, returning an IoDispatchers result. create copies the
 * captured context and both passwords into a fresh instance, and f runs that instance's
 * invokeSuspend. invokeSuspend rejects new passwords shorter than 8 characters and looks up the
 * old password. It then checks whether the new password already opens a key store entry or derives
 * a pin slot, and picks the outcome by the kind of handle the old password gave. The lookup and
 * derived slot are wiped on both normal and thrown exits, and an OK result also clears the
 * biometric vault.
 */
package app.canary;

import android.content.Context;

import app.keys.HeaderCollector;
import app.norravio.KeyStore2;
import app.state.PinResult;
import app.vault.BiometricVault;

import java.util.Arrays;

public final class PasswordChanger extends O3.i_2 implements W3.e {
    public final Context $context;
    public final String $newPassword;
    public final String $oldPassword;
    /**
     * Holds the object passed to create, which invokeSuspend reads back as the scope.
     */
    public Object L$0;

    public PasswordChanger(Context context, String str, String str2, M3.c_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$oldPassword = str;
        this.$newPassword = str2;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        // A new instance is built for each run instead of reusing this one, carrying over the
        // three captured values.
        PasswordChanger changePasswordTask = new PasswordChanger(this.$context, this.$oldPassword, this.$newPassword, continuation);
        changePasswordTask.L$0 = obj;
        return changePasswordTask;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // Builds a fresh instance through create and runs it with I3.B_2.a as the resumed value.
        return ((PasswordChanger) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i4.y_2 coroutineScope = (i4.y_2) this.L$0;
        a.a_2.c0(obj);
        Context applicationContext = this.$context.getApplicationContext();
        X3.j_2.c(applicationContext);
        // The repository supplies both the key store and the pin guard used below.
        HeaderCollector compositeDuressKey = SpacesKeyManager.createRepository(applicationContext);
        ScreenLambda rawKeyUpdater = new ScreenLambda(0, applicationContext);
        PinGuard pinGuard = (PinGuard) compositeDuressKey.pinGuard;
        String oldPassword = this.$oldPassword;
        X3.j_2.f("old", oldPassword);
        String newPassword = this.$newPassword;
        X3.j_2.f("new", newPassword);
        IoDispatchers result;
        // The length check comes before any key work, so a 7-character new password gives FAILED
        // even when the old password is wrong.
        if (newPassword.length() < 8) {
            result = IoDispatchers.FAILED;
        } else {
            // Null means the old password matched nothing, which becomes WRONG_PASSWORD below, but
            // only after both new-password probes have run.
            KeyHandle lookup = compositeDuressKey.lookup(oldPassword);
            Object success;
            try {
                // A thrown error is caught and kept as an I3.m_2 value, which the next line maps
                // to null, so a failing lookup counts the same as no entry.
                success = ((KeyStore2) compositeDuressKey.keyStore).getEntry(newPassword);
            } catch (Throwable th5) {
                success = a.a_2.q(th5);
            }
            WrappedKey wrappedKey = (WrappedKey) (success instanceof I3.m_2 ? null : success);
            // the new password already opens an existing entry
            boolean z5 = false;
            if (wrappedKey != null) {
                // The entry only serves as a flag here, so its keys are wiped at once.
                wrappedKey.wipeKeys();
                z5 = true;
            }
            try {
                // Same catch-and-null pattern: a non-null slot means the new password already
                // derives a pin slot.
                success = pinGuard.deriveSlot(newPassword);
            } catch (Throwable th6) {
                success = a.a_2.q(th6);
            }
            SealedSlot sealedSlot = (SealedSlot) (success instanceof I3.m_2 ? null : success);
            try {
                // A null lookup gives WRONG_PASSWORD, a raw handle gives OK or FAILED only while
                // the new password is unused and IN_USE otherwise, and any handle that is neither
                // raw nor an entry throws.
                if (lookup == null) {
                    result = IoDispatchers.WRONG_PASSWORD;
                } else if (lookup instanceof RawKeyHandle) {
                    if (!z5 && sealedSlot == null) {
                        // The updater's boolean picks OK or FAILED.
                        if ((Boolean) rawKeyUpdater.f(((RawKeyHandle) lookup).bytes, newPassword)) {
                            result = IoDispatchers.OK;
                        } else {
                            result = IoDispatchers.FAILED;
                        }
                    } else {
                        result = IoDispatchers.IN_USE;
                    }
                } else {
                    if (!(lookup instanceof EntryKeyHandle)) {
                        throw new I3.f_2(0);
                    }
                    SealedSlot entry = ((EntryKeyHandle) lookup).entry;
                    // the new password may only reuse a pin slot of the same kind
                    if (!z5 && (sealedSlot == null || sealedSlot.kind == entry.kind)) {
                        // The copy gets its own clone of the salt array, so it shares no array
                        // with the entry held by lookup.
                        AccountRepo kind = entry.kind;
                        boolean z2 = entry.hidden;
                        boolean z3 = entry.usable;
                        boolean z4 = entry.decoy;
                        byte[] salt = entry.salt;
                        byte[] bArr = null;
                        if (salt != null) {
                            bArr = Arrays.copyOf(salt, salt.length);
                            X3.j_2.e("copyOf(...)", bArr);
                        }
                        SealedSlot sealedSlot2 = new SealedSlot(kind, z2, z3, z4, bArr);
                        PinResult pinStatus;
                        try {
                            // Verifying while holding the lock on pinGuard.store keeps this call
                            // from overlapping other code that locks the same object.
                            synchronized (pinGuard.store) {
                                pinStatus = pinGuard.verifyPin(newPassword, sealedSlot2, true);
                            }
                        } finally {
                            sealedSlot2.wipeKeys();
                        }
                        // ACCEPTED maps to OK, DURESS_TRIGGERED to IN_USE, and any other status to
                        // FAILED.
                        if (pinStatus.equals(PinStatus.ACCEPTED)) {
                            result = IoDispatchers.OK;
                        } else if (pinStatus.equals(PinStatus.DURESS_TRIGGERED)) {
                            result = IoDispatchers.IN_USE;
                        } else {
                            result = IoDispatchers.FAILED;
                        }
                    } else {
                        result = IoDispatchers.IN_USE;
                    }
                }
            } catch (Throwable th7) {
                // There is no finally block: this branch wipes and rethrows, and the same wipes
                // repeat below after normal completion.
                if (lookup != null) {
                    lookup.wipe();
                }
                if (sealedSlot != null) {
                    sealedSlot.wipeKeys();
                }
                throw th7;
            }
            if (lookup != null) {
                lookup.wipe();
            }
            if (sealedSlot != null) {
                sealedSlot.wipeKeys();
            }
        }
        // A failure while clearing the vault is swallowed, so the result stays OK.
        if (result == IoDispatchers.OK) {
            try {
                BiometricVault.clearVault(applicationContext);
            } catch (Throwable th8) {
                a.a_2.q(th8);
            }
        }
        return result;
    }
}
