package app.media;

import android.content.Context;

public final class SessionContinuation extends O3.c_2 {
    public int count;
    public Object result;
    public r4.a_2 session;
    public int index;

    public SessionContinuation(M3.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of count is set before re-entering openSession() with this object.
        count |= Integer.MIN_VALUE;
        Context context = DecodeClient.appContext;
        return DecodeClient.obtainBinder(this);
    }
}
