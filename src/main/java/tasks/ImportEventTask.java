package tasks;

import app.dm.ChatViewModel;
import app.dm.MeshPublisher;

/**
 * A gift wrap (kind 1059) a mesh peer fetched for this user (MeshRouter3.handleReceipt): handed to
 * the chat engine on its executor as a relay EVENT frame would be.
 */
public final class ImportEventTask implements Runnable {
    public final MeshPublisher publisher;
    public final ChatViewModel service;
    public final String event;

    public ImportEventTask(MeshPublisher publisher, ChatViewModel service, String event) {
        this.publisher = publisher;
        this.service = service;
        this.event = event;
    }

    @Override
    public void run() {
        ChatViewModel.onRelayMessage(service, "[\"EVENT\",\"mesh\"," + event + "]");
    }
}
