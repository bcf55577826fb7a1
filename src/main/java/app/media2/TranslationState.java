package app.media2;

/**
 * Why a message has no translation yet (TranslationTable's notes): waiting for Tor, or the
 * translation model download failed.
 */
public enum TranslationState {
    TOR_WAIT,
    DOWNLOAD_FAILED
}
