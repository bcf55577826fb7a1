/*
 * Runnable that hands the owning ChatViewModel and relay URL to ChatViewModel.onRelayMessage, and
 * passes any Throwable thrown there to a.a_2.q so it does not leave run.
 */
package app.dm;

public final class ConnectTask implements Runnable {
    public final ChatViewModel owner;
    public final String relayUrl;
    public final String subscriptionId;
    public final boolean eose;

    public ConnectTask(ChatViewModel owner, String relayUrl, String subscriptionId, boolean eose) {
        this.owner = owner;
        this.relayUrl = relayUrl;
        this.subscriptionId = subscriptionId;
        this.eose = eose;
    }

    @Override 
    public final void run() {
        try {
            ChatViewModel.onRelayMessage(this.owner, this.relayUrl);
        } catch (Throwable e) { a.a_2.q(e); }
    }
}
