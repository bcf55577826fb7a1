package app.media2;

/** The base class DownloadState (TranslationDownloader's outcomes) extends; no file names a member of it. */
public abstract class StateCompanion {
}
