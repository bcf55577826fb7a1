/*
 * Runs as a coroutine body that walks the encrypted DM preferences while holding DmStore.lock. For
 * each sender with a session key, it loads the sessions using the current time and writes them
 * straight back through DmStore.saveSessions. Holding the lock for the whole pass keeps any other
 * code that synchronizes on the same lock from interleaving with it.
 */
package app.dm;

import android.app.Application;

import app.checks.Intrinsics;
import app.context.Continuation;
import app.core.Unit;
import app.coroutines.SuspendLambda;
import app.functions.Function2;
import app.json.Json2;
import app.scope.CoroutineScope;
import app.coroutines.CoroutineSingletons;
import app.text.Strings;
import app.text.StringsKt;
import app.utils.ResultUtils;

import java.util.ArrayList;

/** Re-saves the sessions of every sender stored under an "s:" key. */
public final class SessionPruneJob extends SuspendLambda implements Function2 {
    public final ChatViewModel $vm;

    public SessionPruneJob(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.$vm = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SessionPruneJob(this.$vm, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance per call and runs its body directly; the body never returns the
        // suspended marker, so Unit comes back.
        SessionPruneJob job = (SessionPruneJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        Json2 json = (Json2) DmStore.json;
        Application application = this.$vm.requireApp();
        // In seconds, and passed to both loading and saving, so the whole pass uses one clock
        // value.
        long now = System.currentTimeMillis() / 1000;
        synchronized (DmStore.lock) {
            try {
                Iterable<String> keys = DmStore.getSecurePrefs(application).getAll().keySet();
                // All session keys are gathered first and saving starts only afterwards, so no
                // write happens while the key set is walked.
                ArrayList sessionKeys = new ArrayList();
                for (Object element : keys) {
                    String key2 = (String) element;
                    Intrinsics.checkNotNull(key2);
                    if (Strings.startsWith(false, key2, "s:")) {
                        sessionKeys.add(element);
                    }
                }
                for (String key : (ArrayList<String>) sessionKeys) {
                    Intrinsics.checkNotNull(key);
                    String sender = StringsKt.substringAfter(key, "s:");
                    Bundle2 sessions = DmStore.getPeerSessions(application, sender, now);
                    DmStore.saveSessions(DmStore.getSecurePrefs(application), sender, sessions, now);
                }
            } catch (Throwable e) {
                ResultUtils.toFailure(e);
            }
        }
        return Unit.INSTANCE;
    }
}
