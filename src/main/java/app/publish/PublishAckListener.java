package app.publish;

/** Told a group relay's OK answer to a published event: its id and whether it was accepted (GroupManager.publishAckListener). */
public interface PublishAckListener {
    void onPublishResult(String eventId, boolean accepted);
}
