/*
 * Coroutine step that saves a read position when the list is at its bottom and not loading. When
 * both hold, it resets the pending count to 0. It then stores the createdAt of the event J3.m_2.H0
 * picks from the list under "read.lounge" or "read.community", chosen by the onDone state. create
 * copies every captured value into a new instance, and f runs that instance's body directly and
 * returns Unit.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.SharedPreferences;

import java.util.List;

public final class ReadStatePersister extends O3.i_2 implements W3.e {
    public final boolean error;
    public final List length;
    public final v0.O0_2 refreshState;
    public final v0.U_2 pageState;
    public final SharedPreferences preferences;
    public final v0.U_2 onDone;

    public ReadStatePersister(boolean isLoading, List list, v0.O0_2 isLoungSuccess, v0.U_2 lastReadCommunity, SharedPreferences preferences, v0.U_2 continuation, M3.c_2 contract) {
        super(2, contract);
        this.error = isLoading;
        this.length = list;
        this.refreshState = isLoungSuccess;
        this.pageState = lastReadCommunity;
        this.preferences = preferences;
        this.onDone = continuation;
    }

    @Override
    public final M3.c_2 create(Object p0, M3.c_2 p1) {
        return new ReadStatePersister(this.error, this.length, this.refreshState, this.pageState, this.preferences, this.onDone, p1);
    }

    @Override
    public final Object f(Object p0, Object p1) {
        ReadStatePersister coroutineScope = (ReadStatePersister) create((i4.y_2) p0, (M3.c_2) p1);
        I3.B_2 unit = I3.B_2.a;
        coroutineScope.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);

        // error holds the isLoading flag, so nothing is saved while loading or when not at the
        // bottom.
        if (MessageUtils.isAtBottom(this.refreshState) && !this.error) {
            MessageUtils.setPendingCount(0, this.pageState);

            app.dm.NostrEvent event = (app.dm.NostrEvent) J3.m_2.H0(this.length);
            // A null event skips the write, but the pending count has already been set to 0.
            if (event != null) {
                SharedPreferences prefs = this.preferences;

                boolean isLounge = MessageUtils.isLounge(this.onDone);
                String key = isLounge ? "read.lounge" : "read.community";

                SharedPreferences.Editor edit = prefs.edit();

                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so this step never waits on storage.
                edit.putLong(key, event.createdAt).apply();
            }
        }

        return I3.B_2.a;
    }
}
