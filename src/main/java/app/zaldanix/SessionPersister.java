/*
 * Clears a finished session for one pool as a two-argument suspend lambda. It loads the stored
 * sessions and, if the pool's session exists and is done, rewrites the stored map without that
 * pool and then saves wallets. A missing or unfinished session leaves storage untouched. The work
 * runs without suspending and returns Unit.
 */
package app.zaldanix;

import app.async.CoroutineScope;
import app.checks.Intrinsics;
import app.collections.MapsKt;
import app.context.Continuation;
import app.core.Unit;
import app.coroutines.CoroutineSingletons;
import app.functions.Function2;
import app.suspend.SuspendLambda;
import app.vault.WalletStore;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvitor.pyblock.data.gebo.GeboSession;

public final class SessionPersister extends SuspendLambda implements Function2 {
    public final Context context;
    public final String poolId;

    public SessionPersister(Continuation continuation, Context context, String poolId) {
        super(2, continuation);
        this.context = context;
        this.poolId = poolId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SessionPersister(continuation, this.context, this.poolId);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SessionPersister) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.throwOnFailure(obj);
        GeboSessionStore geboSessionStore = GeboSessionStore.INSTANCE;
        GeboSession.State state = (GeboSession.State) geboSessionStore.loadSessions(this.context).get(this.poolId);
        if (state != null && state.getDone()) {
            Context context = this.context;
            String str = this.poolId;
            // The store is locked and the sessions are loaded again inside the lock, so the write
            // starts from the current map and keeps any change made since the first load.
            synchronized (geboSessionStore) {
                Intrinsics.checkParameterNotNull("ctx", context);
                Intrinsics.checkParameterNotNull("poolId", str);
                SharedPreferences prefs = WalletStore.INSTANCE.openPrefs(context);
                // When no preferences can be opened, the removal is skipped, but the wallets are
                // still saved below.
                if (prefs != null) {
                    // Persist the stored sessions without the finished one
                    prefs.edit().putString("gebo.sessions.v1", TermsParser.INSTANCE.encodeToString(GeboSessionStore.sessionsSerializer, MapsKt.minus(str, geboSessionStore.loadSessions(context)))).commit();
                }
            }
            // Wallets are saved only after a finished session was found, whether or not the
            // preference write took place.
            GeboRepository.saveWallets(this.context);
        }
        return Unit.INSTANCE;
    }
}
