package app.media;

import android.content.Context;
import android.os.ParcelFileDescriptor;

public final class SetupContinuation extends O3.c_2 {
    public int flags;
    public Object result;
    public int label;
    public ParcelFileDescriptor[] inputDescriptors;
    public ParcelFileDescriptor[] outputDescriptors;

    public SetupContinuation(M3.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entering decode(), which gets this object plus
        // null and zero arguments.
        label |= Integer.MIN_VALUE;
        Context context = DecodeClient.appContext;
        return DecodeClient.decodeImage(null, null, 0, 0, this);
    }
}
