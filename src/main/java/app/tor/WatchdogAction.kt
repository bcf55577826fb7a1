package app.tor

/** What one pass of ArtiWatchdog decided: Tor is ready, keep waiting, or restart Arti. */
internal enum class WatchdogAction {
    READY,
    WAIT,
    RESTART,
}
