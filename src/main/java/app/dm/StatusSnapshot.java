package app.dm;

/** The presence ChatFlows.status holds (app.actions.ScreenContent kind 4 reads its kind). */
public final class StatusSnapshot {
    public final StatusKind kind;

    public StatusSnapshot(StatusKind kind) {
        this.kind = kind;
    }
}
