/*
 * Suspension frame for AppUpdater.download, keeping its locals (list, file, index, total, context,
 * version) and its resume point across suspensions. On resume, invokeSuspend records the result,
 * sets the sign bit of label and re-enters download with null arguments and this frame.
 */
package app.apk;

import android.content.Context;

import continuation.Resumable;

import async.ContinuationBase;

import com.dalvitor.pyblock.data.model.AndroidVersion;

import java.io.File;
import java.util.List;

public final class PrepareContinuation extends ContinuationBase {
    public List list;
    public File file;
    public int index;
    public int total;
    public Object value;
    public int label;
    public Context context;
    public AndroidVersion version;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        AppUpdater instance = AppUpdater.INSTANCE;
        return AppUpdater.download(null, null, this);
    }

    public PrepareContinuation(Resumable continuation) {
        super(continuation);
    }
}
