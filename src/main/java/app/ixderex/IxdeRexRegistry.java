package app.ixderex;

import android.content.Context;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crypto.WalletEntries;
import app.crypto.WalletEntry;
import app.dm.RelayCallbacks;
import app.lambdas.Initializer;

public final class IxdeRexRegistry {
    public static volatile DomainResolver coordinator;
    public static volatile WalletSyncer syncer;
    public static volatile RelayCallbacks relayCallbacks;
    public static volatile RelayCallbacks codeLookup;
    public static final IxdeRexRegistry INSTANCE = new IxdeRexRegistry();
    public static final I3.p_2 lazyInstance = Z3.a_2.C(new Initializer(11));
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Resolves a code to a value. The optional codeLookup is asked first, and the stored wallet
     * entries only when it is absent or returns null.
     */
    public static String lookupByCode(Context context, String code) {
        X3.j_2.f("ctx", context);
        X3.j_2.f("code", code);
        String trim = f4.k_2.Z0(code).toString();
        // A code that comes out empty returns null without consulting the lookup or the entries.
        if (trim.length() == 0) {
            return null;
        }
        RelayCallbacks keyStorage = codeLookup;
        if (keyStorage != null) {
            String cached = (String) keyStorage.g(trim);
            if (cached != null) {
                return cached;
            }
        }
        // Fall back to the stored entries when the lookup has no answer
        Iterator iterator = WalletEntries.load(context).iterator();
        // The entries are reloaded on every fallback. The first entry whose code matches wins, and
        // no match gives null.
        WalletEntry findEntryByCode = null;
        while (iterator.hasNext()) {
            WalletEntry entry = (WalletEntry) iterator.next();
            if (entry.code.equals(trim)) {
                findEntryByCode = entry;
                break;
            }
        }
        return findEntryByCode != null ? findEntryByCode.value : null;
    }

    /** Whether the engine takes new sessions: the feature's switch (IxdeRexFlags) is on. */
    public final boolean isReady() {
        return IxdeRexFlags.isEnabled();
    }

    /**
     * The volatile coordinator is read once without the lock and again under it, so only one
     * DomainResolver is ever built.
     */
    public final DomainResolver getInstance(Context context) {
        X3.j_2.f("ctx", context);
        DomainResolver reconcilerField = coordinator;
        if (reconcilerField != null) {
            return reconcilerField;
        }
        synchronized(this) {
            DomainResolver ixdeRexCoordinator = coordinator;
            if (ixdeRexCoordinator != null) {
                return ixdeRexCoordinator;
            }
            // syncer is written before coordinator, so a caller that sees coordinator also sees
            // syncer. Only the first caller's context is ever used.
            WalletSyncer syncer = IxdeRexRegistry.syncer = new WalletSyncer(context);
            DomainResolver ixdeRexCoordinator2 = new DomainResolver(syncer, IxdeRexStore.INSTANCE.getPrefs(context), IxdeRexStore.INSTANCE.getReservations(context));
            coordinator = ixdeRexCoordinator2;
            return ixdeRexCoordinator2;
        }
    }
}
