/*
 * Coroutine block that writes the given map through NostrEvents.saveArchive using the owner's
 * Application, and returns the boolean outcome. create copies the owner and map into a fresh
 * instance, and f builds one with create and runs it at once.
 */
package app.dm;

import android.app.Application;

import java.util.LinkedHashMap;

public final class InitCoroutine extends O3.i_2 implements W3.e {
    public final ChatViewModel owner;
    public final LinkedHashMap map;

    public InitCoroutine(ChatViewModel owner, LinkedHashMap map, M3.c_2 completion) {
        super(2, completion);
        this.owner = owner;
        this.map = map;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new InitCoroutine(owner, this.map, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((InitCoroutine) create(obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(result);

        Application application = owner.requireApp();

        boolean saved;
        // Holding NostrEvents.lock makes this save wait for any other code that synchronizes on
        // the same lock.
        synchronized (NostrEvents.lock) {
            saved = NostrEvents.saveArchive(application, this.map);
        }
        return saved;
    }
}
