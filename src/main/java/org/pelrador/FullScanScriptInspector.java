package org.pelrador;

/** What looks at each script a full scan asks the chain source about; app objects are held by handle. */
public interface FullScanScriptInspector {
}
