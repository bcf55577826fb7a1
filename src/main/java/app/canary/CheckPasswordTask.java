/*
 * Checks whether a pin can be attached to the entry that a password opens, and if so seals the pin
 * into a slot for that entry. invokeSuspend refuses with RecoveryStep.second while SpaceRegistry
 * reports open. It rejects an invalid pin with first, and answers fifth when the password opens
 * nothing. Otherwise it probes the task runner, the key store and the pin guard for an existing
 * use of the pin, then calls PinGuard.verifyPin under the guard store's lock. Every key handle,
 * wrapped key and sealed slot it obtains is wiped before it returns.
 */
package app.canary;

import android.content.Context;

import app.dm.TaskRunner;
import app.keys.HeaderCollector;
import app.norravio.KeyStore2;
import app.state.PinResult;

import java.util.Arrays;

public final class CheckPasswordTask extends O3.i_2 implements W3.e {
    public final Context $context;
    public final boolean $decoyEnabled;
    public final boolean $duressEnabled;
    public final String $password;
    public final boolean $panicEnabled;
    public final String $pin;
    public final AccountRepo $slotType;

    /**
     * The constructor takes its arguments in a different order from the fields: the second string
     * is the pin, and the three booleans are panic, decoy and duress, in that order.
     */
    public CheckPasswordTask(Context context, String str, AccountRepo accountRepo, String str2, boolean z, boolean z2, boolean z3, M3.c_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$password = str;
        this.$slotType = accountRepo;
        this.$pin = str2;
        this.$panicEnabled = z;
        this.$decoyEnabled = z2;
        this.$duressEnabled = z3;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        // Every captured argument is copied into a fresh task bound to the given continuation; f
        // runs create and then invokeSuspend.
        return new CheckPasswordTask(this.$context, this.$password, this.$slotType, this.$pin, this.$panicEnabled, this.$decoyEnabled, this.$duressEnabled, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((CheckPasswordTask) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.c0(obj);
        SpaceRegistry spaceRegistry = SpaceRegistry.instance;
        // This check comes before any key material is read, so no lookup happens while the
        // registry is open.
        boolean open = SpaceRegistry.isOpen();
        RecoveryStep recoveryStep2 = RecoveryStep.second;
        if (open) {
            return recoveryStep2;
        }
        HeaderCollector compositeDuressKey = SpacesKeyManager.createRepository(this.$context);
        boolean decoyEnabled = this.$decoyEnabled;
        String str = this.$password;
        X3.j_2.f("password", str);
        AccountRepo slotType = this.$slotType;
        String pin = this.$pin;
        X3.j_2.f("pin", pin);
        CryptoHelper cryptoHelper = CryptoHelper.instance;
        boolean validPin = CryptoHelper.isValidPin(pin);
        RecoveryStep result = RecoveryStep.first;
        if (validPin) {
            KeyHandle lookup = compositeDuressKey.lookup(str);
            if (lookup != null) {
                try {
                    // the pin is already taken when it equals the password or is known to the task runner
                    boolean pinTaken;
                    if (!pin.equals(str)) {
                        Object runResult;
                        try {
                            // Errors thrown by run are caught and count as no result, so a failing
                            // runner leaves the pin free as far as this probe goes.
                            runResult = (byte[]) ((TaskRunner) compositeDuressKey.taskRunner).run(pin);
                        } catch (Throwable th) {
                            runResult = a.a_2.q(th);
                        }
                        byte[] bArr2 = (byte[]) (runResult instanceof I3.m_2 ? null : runResult);
                        if (bArr2 != null) {
                            J3.l_2.j0(bArr2);
                        }
                        pinTaken = bArr2 != null;
                    } else {
                        pinTaken = true;
                    }
                    Object entryResult;
                    try {
                        // A key store entry under the pin also marks it taken. The entry's keys
                        // are wiped at once, since only its existence matters.
                        entryResult = ((KeyStore2) compositeDuressKey.keyStore).getEntry(pin);
                    } catch (Throwable th2) {
                        entryResult = a.a_2.q(th2);
                    }
                    WrappedKey wrappedKey = (WrappedKey) (entryResult instanceof I3.m_2 ? null : entryResult);
                    boolean entryTaken;
                    if (wrappedKey != null) {
                        wrappedKey.wipeKeys();
                        entryTaken = true;
                    } else {
                        entryTaken = false;
                    }
                    boolean isEntry = lookup instanceof EntryKeyHandle;
                    RecoveryStep fourth = RecoveryStep.fourth;
                    RecoveryStep third = RecoveryStep.third;
                    PinGuard pinGuard = (PinGuard) compositeDuressKey.pinGuard;
                    // When the password's entry already has the requested kind, the pin is only
                    // probed against the guard and nothing is written. deriveSlot finding a slot
                    // of another kind marks the pin taken; a slot of the same kind does not. The
                    // guard is reset whatever the outcome, and fourth is returned only when all
                    // three probes are clear.
                    if (isEntry && ((EntryKeyHandle) lookup).entry.kind == slotType) {
                        Object slotResult;
                        try {
                            slotResult = pinGuard.deriveSlot(pin);
                        } catch (Throwable th3) {
                            slotResult = a.a_2.q(th3);
                        }
                        SealedSlot sealedSlot2 = (SealedSlot) (slotResult instanceof I3.m_2 ? null : slotResult);
                        boolean slotTaken = !(sealedSlot2 == null || sealedSlot2.kind == slotType);
                        if (sealedSlot2 != null) {
                            sealedSlot2.wipeKeys();
                        }
                        try {
                            pinGuard.reset();
                        } catch (Throwable th4) {
                            a.a_2.q(th4);
                        }
                        if (!pinTaken && !entryTaken && !slotTaken) {
                            return fourth;
                        }
                        return third;
                    }
                    if (pinTaken || entryTaken) {
                        return third;
                    }
                    // Example: slotType PANIC with $panicEnabled false still gives hidden true,
                    // while slotType DURESS gives decoy only when $duressEnabled is true.
                    boolean hidden = slotType == AccountRepo.PANIC || this.$panicEnabled;
                    boolean decoy = slotType == AccountRepo.DURESS && this.$duressEnabled;
                    byte[] keyBytes = lookup.keyBytes();
                    // The key bytes are copied so that wiping the new slot in the finally below
                    // does not touch the handle's own array, which is wiped separately.
                    byte[] copyOf = Arrays.copyOf(keyBytes, keyBytes.length);
                    X3.j_2.e("copyOf(...)", copyOf);
                    SealedSlot sealedSlot3 = new SealedSlot(slotType, hidden, decoyEnabled, decoy, copyOf);
                    PinResult pinStatus;
                    try {
                        byte[] tag = PinGuard.TAG;
                        // Synchronizing on pinGuard.store serializes this call with the guard
                        // updates in ClearSlotTask and PasswordChanger, which lock the same
                        // object.
                        synchronized (pinGuard.store) {
                            pinStatus = pinGuard.verifyPin(pin, sealedSlot3, false);
                        }
                    } finally {
                        sealedSlot3.wipeKeys();
                    }
                    // Status mapping: ACCEPTED gives fourth, DURESS_TRIGGERED gives third, INVALID
                    // gives first, and FAILED keeps the earlier value second. Any other status
                    // throws I3.f_2.
                    if (pinStatus.equals(PinStatus.ACCEPTED)) {
                        recoveryStep2 = fourth;
                    } else if (pinStatus.equals(PinStatus.DURESS_TRIGGERED)) {
                        recoveryStep2 = third;
                    } else if (pinStatus.equals(PinStatus.INVALID)) {
                        recoveryStep2 = result;
                    } else if (!pinStatus.equals(PinStatus.FAILED)) {
                        throw new I3.f_2(0);
                    }
                    return recoveryStep2;
                } finally {
                    // This runs on every exit after a successful lookup, including the early
                    // returns and a thrown status error.
                    lookup.wipe();
                }
            }
            // Reached only when lookup returned null, because the branch above always returns or
            // throws.
            result = RecoveryStep.fifth;
        }
        return result;
    }
}
