/*
 * Checks a list of passwords in order. Each one must open a key store entry, and every wallet in
 * that entry's real content must be backed up. The first failure is returned with its zero-based
 * list index, and Empty.instance is returned when all pass, including when the list is empty.
 */
package app.canary;

import android.content.Context;

import app.norravio.KeyStore2;

import java.util.ArrayList;
import java.util.Iterator;

public final class VerifyPasswordsTask extends O3.i_2 implements W3.e {
    public final Context $context;
    public final ArrayList $passwords;

    public VerifyPasswordsTask(Context context, ArrayList arrayList, M3.c_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$passwords = arrayList;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        // The scope argument is ignored, since invokeSuspend here never reads one.
        return new VerifyPasswordsTask(this.$context, this.$passwords, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((VerifyPasswordsTask) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.c0(obj);
        SpaceRegistry spaceRegistry = SpaceRegistry.instance;
        Context applicationContext = this.$context.getApplicationContext();
        X3.j_2.e("getApplicationContext(...)", applicationContext);
        KeyStore2 keyStore = spaceRegistry.getKeyStore(applicationContext);
        Iterator it = this.$passwords.iterator();
        int i = 0;
        while (it.hasNext()) {
            // i2 is the next index while i stays on the current one for any failure, so for [a, b]
            // with b unknown the result is UnknownPin(1).
            int i2 = i + 1;
            WrappedKey entry = keyStore.getEntry((String) it.next());
            if (entry == null) {
                return new UnknownPin(i);
            }
            boolean backedUp;
            try {
                // The entry's keys are wiped even if the backup check throws, and the exception
                // still propagates.
                backedUp = SpacesKeyManager.allWalletsBackedUp(entry.content.real);
            } finally {
                entry.wipeKeys();
            }
            if (!backedUp) {
                return new WalletNotBackedUp(i);
            }
            i = i2;
        }
        return Empty.instance;
    }
}
