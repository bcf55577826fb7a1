package app.dm;

/** What RelaySubscriber kind 0 hands each kind-30000 moderation list event of its subscription to. */
public interface ModerationEventHandler {
    void onEvent(NostrEvent event);
}
