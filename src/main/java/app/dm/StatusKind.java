package app.dm;

/** A peer's presence as the DM info panel words it (app.actions.ScreenContent kind 4): online or away. */
public enum StatusKind {
    ONLINE,
    AWAY
}
