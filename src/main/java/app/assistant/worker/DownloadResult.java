package app.assistant.worker;

/** What the model download's coroutine body (ModelDownloader) ends with. */
public enum DownloadResult {
    DONE,
    BAD_HASH,
    FAILED
}
