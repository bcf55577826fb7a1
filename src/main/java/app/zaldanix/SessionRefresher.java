/*
 * Restores pool sessions from storage. If SpaceRegistry.isOpen() it does nothing. Otherwise it
 * loads settings, saves wallets, starts every stored unfinished session not already in
 * GeboRepository.sessions, and saves wallets again. It never suspends and returns Unit.
 */
package app.zaldanix;

import app.async.CoroutineScope;
import app.canary.SpaceRegistry;
import app.context.Continuation;
import app.core.Unit;
import app.coroutines.CoroutineSingletons;
import app.functions.Function2;
import app.suspend.SuspendLambda;

import android.content.Context;

import com.dalvitor.pyblock.data.gebo.GeboSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class SessionRefresher extends SuspendLambda implements Function2 {
    public final Context context;

    public SessionRefresher(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SessionRefresher(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SessionRefresher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.throwOnFailure(obj);
        // An open registry ends the refresh before any settings, wallet or session work.
        if (SpaceRegistry.isOpen()) {
            return Unit.INSTANCE;
        }
        Context context = this.context;
        GeboRepository.loadSettings(context);
        GeboRepository.saveWallets(context);
        // Only the stored values are used; each State carries its own pool id.
        Collection values = GeboSessionStore.INSTANCE.loadSessions(context).values();
        ArrayList arrayList = new ArrayList();
        for (Object item : values) {
            // Finished sessions are skipped and only unfinished ones are considered for restart.
            if (!((GeboSession.State) item).getDone()) {
                arrayList.add(item);
            }
        }
        // Restart every unfinished session that is not running yet
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            GeboSession.State state = (GeboSession.State) it.next();
            // Example: stored A done, B unfinished and running, C unfinished and not running means
            // only C starts, so no pool is started twice.
            if (!GeboRepository.sessions.containsKey(state.getPoolId())) {
                GeboRepository.startSession(context, state);
            }
        }
        // Saves again so any wallet changes from the sessions just started are persisted.
        GeboRepository.saveWallets(context);
        return Unit.INSTANCE;
    }
}
