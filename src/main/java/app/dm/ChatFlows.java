package app.dm;

/**
 * The presence the DM info panel shows (app.actions.ScreenContent kind 4). No file publishes a
 * presence, so it stays null and the panel says the status is unknown.
 */
public final class ChatFlows {
    public static final l4.W_2 status = l4.n_2.b(null);

    private ChatFlows() {
    }
}
