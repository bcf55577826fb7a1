package com.dalvitor.pyblock.data.net;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;

/** Continuation state for {@link PushRegistrar#sendIdentityEvent}. */
public final class SharedPrefsContinuation extends O3.c_2 {
    /**
     * Context, prefs, key and timestamp are kept here across a suspension.
     */
    public Context context;
    public SharedPreferences prefs;
    public Object result;
    public String key;
    public int label;
    public I3.k_2 store;
    public long timestamp;

    public SharedPrefsContinuation(M3.c_2 continuation) {
        super(continuation);
    }

    /**
     * sendIdentityEvent, which this call re-enters, can throw JSONException (the override can declare none).
     */
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume; result holds the value resumed with.
        this.label |= Integer.MIN_VALUE;
        PushRegistrar pushRegistrar = PushRegistrar.INSTANCE;
        return PushRegistrar.sendIdentityEvent(null, null, this);
    }
}
