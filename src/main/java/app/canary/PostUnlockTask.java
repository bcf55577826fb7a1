/*
 * Finishes an unlock for a given pin slot and reports success as a Boolean. The slot's salt is
 * first checked with VaultKeys, then clean-up steps chosen by the slot's kind and flags run, then
 * the vault is unlocked with the salt and slot index. A decoy duress slot also starts an alarm
 * task. The result is TRUE only when the salt exists and both verifyKey and unlock succeed, and
 * every path past the null-salt check wipes the slot's keys.
 */
package app.canary;

import android.content.Context;

import app.account.SecurePrefsStore;
import app.mnemonic.ImageCodec;
import app.vault.VaultKeys;

import java.util.concurrent.ConcurrentHashMap;

public final class PostUnlockTask extends O3.i_2 implements W3.e {
    public final Context $context;
    /**
     * Set by create and read back as the scope when invokeSuspend starts.
     */
    public Object L$0;
    public final SealedSlot $slot;
    public final int $slotIndex;

    public PostUnlockTask(Context context, SealedSlot sealedSlot, int i, M3.c_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$slot = sealedSlot;
        this.$slotIndex = i;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        PostUnlockTask unlockWithSlotTask = new PostUnlockTask(this.$context, this.$slot, this.$slotIndex, continuation);
        unlockWithSlotTask.L$0 = obj;
        return unlockWithSlotTask;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((PostUnlockTask) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i4.y_2 coroutineScope = (i4.y_2) this.L$0;
        a.a_2.c0(obj);
        Context applicationContext = this.$context.getApplicationContext();
        SealedSlot sealedSlot = this.$slot;
        byte[] salt = sealedSlot.salt;
        // A missing salt returns before the try, so this path does not wipe the slot.
        if (salt == null) {
            return Boolean.FALSE;
        }
        try {
            VaultKeys vaultKeys = VaultKeys.INSTANCE;
            X3.j_2.c(applicationContext);
            // Checking the salt first means a wrong salt triggers none of the deletions below.
            if (!VaultKeys.verifyKey(applicationContext, salt)) {
                return Boolean.FALSE;
            }
            AccountRepo kind = sealedSlot.kind;
            // Panic or hidden slots clear the key store, prefs backups and image cache, each in
            // its own catch so one failure skips neither the rest nor the unlock.
            if (kind == AccountRepo.PANIC || sealedSlot.hidden) {
                try {
                    SpaceRegistry.instance.getKeyStore(applicationContext).clear();
                } catch (Throwable th) {
                    a.a_2.q(th);
                }
                try {
                    ConcurrentHashMap concurrentHashMap = SecurePrefsStore.prefsCache;
                    SecurePrefsStore.wipeBackups(applicationContext);
                } catch (Throwable th2) {
                    a.a_2.q(th2);
                }
                try {
                    ImageCodec.clearCache(applicationContext);
                } catch (Throwable th3) {
                    a.a_2.q(th3);
                }
            }
            // Usable slots wipe all data first and then rewrap the slot in the typed store, with
            // errors from either step swallowed.
            if (sealedSlot.usable) {
                try {
                    DataWiper.wipeAll(applicationContext);
                } catch (Throwable th4) {
                    a.a_2.q(th4);
                }
                try {
                    SpaceRegistry.instance.getTypedStore(applicationContext).rewrapSlot(sealedSlot);
                } catch (Throwable th5) {
                    a.a_2.q(th5);
                }
            }
            VaultKeys vaultKeys2 = VaultKeys.INSTANCE;
            // The clean-up above has already run by this point, even when unlock fails and FALSE
            // is returned.
            if (!VaultKeys.unlock(applicationContext, salt, true, new Integer(this.$slotIndex))) {
                return Boolean.FALSE;
            }
            // Only a duress slot marked decoy gets here: a DuressAlarmTask with the current time
            // in seconds is passed to i4.A_2.v with CanaryMonitor.scope, and any failure is
            // swallowed so TRUE is still returned.
            if (kind == AccountRepo.DURESS && sealedSlot.decoy) {
                try {
                    CanaryMonitor canaryMonitor = CanaryMonitor.INSTANCE;
                    Context applicationContext2 = applicationContext.getApplicationContext();
                    long now = CanaryMonitor.nowSeconds();
                    i4.A_2.v(CanaryMonitor.scope, null, null, new DuressAlarmTask(applicationContext2, now, null), 3);
                } catch (Throwable th6) {
                    a.a_2.q(th6);
                }
            }
            return Boolean.TRUE;
        } finally {
            // Wiping in finally covers the early FALSE returns and any thrown error alike.
            sealedSlot.wipeKeys();
        }
    }
}
