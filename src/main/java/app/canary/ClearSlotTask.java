/*
 * Frees the pin slot of a given kind that belongs to the entry a password opens. It refuses with
 * second while SpaceRegistry is open and answers fifth for an unknown password. When the
 * password's entry is itself of the requested kind, the pin guard is reset. Otherwise only that
 * kind's region of the stored guard is replaced with random bytes. Success is reported as fourth.
 */
package app.canary;

import android.content.Context;

import app.keys.HeaderCollector;

import java.util.Arrays;

public final class ClearSlotTask extends O3.i_2 implements W3.e {
    public final Context $context;
    public final String $password;
    public final AccountRepo $slotType;

    public ClearSlotTask(Context context, String str, AccountRepo accountRepo, M3.c_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$password = str;
        this.$slotType = accountRepo;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new ClearSlotTask(this.$context, this.$password, this.$slotType, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((ClearSlotTask) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RecoveryStep result;
        a.a_2.c0(obj);
        SpaceRegistry spaceRegistry = SpaceRegistry.instance;
        if (SpaceRegistry.isOpen()) {
            return RecoveryStep.second;
        }
        HeaderCollector compositeDuressKey = SpacesKeyManager.createRepository(this.$context);
        String str = this.$password;
        AccountRepo slotType = this.$slotType;
        X3.j_2.f("password", str);
        KeyHandle lookup = compositeDuressKey.lookup(str);
        if (lookup == null) {
            return RecoveryStep.fifth;
        }
        int i;
        int i2 = 0;
        if (lookup instanceof EntryKeyHandle) {
            i = ((EntryKeyHandle) lookup).entry.kind == slotType ? 1 : 0;
        } else {
            i = 0;
        }
        // The handle is only needed for the kind comparison, so it is wiped before either branch
        // runs.
        lookup.wipe();
        if (i != 0) {
            // Failures from reset are swallowed, and the result is still fourth.
            try {
                ((PinGuard) compositeDuressKey.pinGuard).reset();
            } catch (Throwable th) {
                a.a_2.q(th);
            }
            result = RecoveryStep.fourth;
        } else {
            PinGuard pinGuard2 = (PinGuard) compositeDuressKey.pinGuard;
            // The read, the overwrite and the write all happen under one lock on the store, so a
            // concurrent verifyPin holding the same lock cannot interleave with them.
            synchronized (pinGuard2.store) {
                byte[] readGuard = pinGuard2.readGuard();
                if (readGuard != null) {
                    byte[] copyOf = Arrays.copyOf(readGuard, readGuard.length);
                    X3.j_2.e("copyOf(...)", copyOf);
                    CryptoHelper cryptoHelper = CryptoHelper.instance;
                    byte[] randomBytes = CryptoHelper.randomBytes(504);
                    byte[] tag = PinGuard.TAG;
                    // overwrite this slot's part of the guard with random bytes
                    System.arraycopy(randomBytes, 0, copyOf, slotType.index * 504 + 16, 504);
                    if (pinGuard2.store.write(copyOf, "guard")) {
                        i2 = 1;
                    }
                }
            }
            // A missing guard and a failed write both fall back to second.
            result = i2 != 0 ? RecoveryStep.fourth : RecoveryStep.second;
        }
        return result;
    }
}
