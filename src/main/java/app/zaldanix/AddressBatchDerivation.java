/*
 * Derives a batch of new address keys from a seed secret as a two-argument suspend lambda, so a
 * coroutine scope can run it and get back a list of key entries. A caller supplies the first
 * index, the wanted total and the entries already held, and the batch fills only the gap between
 * them. The work runs without suspending, and any failure propagates to the caller.
 */
package app.zaldanix;

import app.async.CoroutineScope;
import app.collections.CollectionsKt2;
import app.context.Continuation;
import app.core.Unit;
import app.coroutines.CoroutineSingletons;
import app.functions.Function2;
import app.mesh.task.CameraException;
import app.ordering.OrderUtils;
import app.ranges.IntIterator;
import app.ranges.IntRange;
import app.suspend.SuspendLambda;
import app.vault.ScriptType;
import app.vault.SeedKeyEntry;
import app.vault.SeedStore;

import com.dalvitor.pyblock.data.wallet.SeedVault;

import java.util.ArrayList;
import java.util.List;

public final class AddressBatchDerivation extends SuspendLambda implements Function2 {
    public final List existing;
    public final SeedVault.Secret secret;
    public final int start;
    public final int total;

    public AddressBatchDerivation(int start, int total, List existing, SeedVault.Secret secret, Continuation continuation) {
        super(2, continuation);
        this.start = start;
        this.total = total;
        this.existing = existing;
        this.secret = secret;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AddressBatchDerivation(this.start, this.total, this.existing, this.secret, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AddressBatchDerivation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            a.a_2.throwOnFailure(obj);
            // The derivation is refused with a CameraException when the seed store's self-test
            // reports false, so no keys are produced from a store that did not pass.
            if (!SeedStore.selfTest()) {
                throw new CameraException("self-test failed", 0);
            }
            // Only the missing entries are derived: with start 5, total 20 and 3 existing entries,
            // size is 17 and the range covers indices 5 through 21; when existing already reaches
            // or exceeds total, the range is empty and an empty list is returned.
            int size = this.total - this.existing.size();
            IntRange range = OrderUtils.until(this.start, size + this.start);
            ArrayList arrayList = new ArrayList(CollectionsKt2.collectionSizeOrDefault(range, 10));
            IntIterator it = range.iterator();
            while (it.hasNext) {
                int index = it.nextInt();
                ScriptType scriptType = ScriptType.P2WPKH;
                SeedVault.Secret seedVault$Secret = this.secret;
                // Each entry is a P2WPKH key derived from the secret's words and passphrase at
                // this index, and the entry records the same index so results stay tied to their
                // derivation position.
                arrayList.add(new SeedKeyEntry(scriptType, SeedStore.deriveKey(seedVault$Secret.getWords(), seedVault$Secret.getPassphrase(), scriptType, 1000, 0, index), 0, index));
            }
            return arrayList;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping, because the generic type
     * parameter lets the compiler treat the cast exception as unchecked.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
