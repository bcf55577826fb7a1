/*
 * Suspension frame for AppUpdater.downloadFile, whose fields keep that method's locals and its
 * resume point (label) across suspensions. On resume, invokeSuspend stores the result, sets the
 * sign bit of label and calls downloadFile again with null arguments and this frame.
 */
package app.apk;

import runtime.Cursor2;
import runtime.ImageInfo;

import async.ContinuationBase;

import com.dalvitor.pyblock.data.model.AndroidVersion;

import java.io.File;

public final class DownloadStepContinuation extends ContinuationBase {
    public AndroidVersion version;
    public File outputFile;
    public Cursor2 cursor;
    public ImageInfo imageInfo;
    public int attempt;
    public Object value;
    public int label;
    public File file;
    public String name;
    public final AppUpdater result;

    public DownloadStepContinuation(AppUpdater appUpdater, ContinuationBase continuation) {
        super(continuation);
        this.result = appUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.result.downloadFile(null, null, null, 0, this);
    }
}
