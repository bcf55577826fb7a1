/*
 * Keeps a process-wide list of ListItem jobs in jobsState and a map from job id to callback.
 * startScoped adds to both and launches the callback on the shared scope, and removeScope takes
 * both out again. All members are static and set up once when the class loads, so every caller
 * shares the same list, map and scope.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

public abstract class ScopedJobRegistry {
    public static final l4.W_2 jobsState;
    public static final l4.H_2 jobsFlow;
    public static final HashMap callbacks;
    public static final n4.c_2 scope;

    static {
        jobsState = l4.n_2.b(J3.u_2.b);
        jobsFlow = new l4.H_2(jobsState);
        callbacks = new HashMap();
        i4.q0_2 job = i4.A_2.c();
        scope = i4.A_2.b(Z3.a_2.Q(job, n4.m_2.a.D));
    }

    /**
     * The argument is compared with ListItem.id, which startScoped fills with the generated UUID,
     * and the same string is the callbacks key; a value that matches nothing still hands jobsState
     * a newly built list with the same items.
     */
    public static void removeScope(String scope) {
        l4.W_2 stateFlow = jobsState;
        Iterable iterable = (Iterable) stateFlow.getValue();
        ArrayList destination = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (!((ListItem) next).id.equals(scope)) {
                destination.add(next);
            }
        }
        stateFlow.k(null, destination);
        callbacks.remove(scope);
    }

    public static String keyFor(String scope) {
        // Locale.ROOT keeps lowercasing independent of the device language, so "Room" gives
        // "dm:room" on every device.
        String string = scope.toLowerCase(Locale.ROOT);
        return "dm:".concat(string);
    }

    public static void launchScoped(String scope, SettingsDialogs id, Function1 action) {
        startScoped(scope, id, new EmptyCheckMapper(action, null));
    }

    // Registers a job under a fresh id and starts its callback on the shared scope.
    public static void startScoped(String scope, SettingsDialogs id, Function1 action) {
        String uuid = UUID.randomUUID().toString();
        ListItem listItem = new ListItem(uuid, scope, id, false, null);
        callbacks.put(uuid, action);
        l4.W_2 stateFlow = jobsState;
        ArrayList plusElement = J3.m_2.Q0((Collection) stateFlow.getValue(), listItem);
        stateFlow.k(null, plusElement);
        // Because the map is read right after the put, a null action still adds the job to the
        // list but launches nothing.
        Function1 function1 = (Function1) callbacks.get(uuid);
        if (function1 != null) {
            StatusUpdateTask task = new StatusUpdateTask(uuid, function1, null);
            i4.A_2.v(ScopedJobRegistry.scope, null, null, task, 3);
        }
    }
}
