/*
 * Queued outgoing message: id, JSON body, attempt count, creation time and recipient list, all
 * fixed at construction.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.ArrayList;

public final class QueuedMessage {
    public final String json;
    public final String messageId;
    public final int attempts;
    public final long createdAt;
    public final ArrayList recipients;
    /**
     * The only mutable field, starting false.
     */
    public boolean acked = false;

    /**
     * id and json pass through X3.j_2.f; the recipients list is stored as given.
     */
    public QueuedMessage(String id, String json, int attempts, long createdAt, ArrayList recipients) {
        X3.j_2.f("id", id);
        X3.j_2.f("json", json);

        this.messageId = id;
        this.json = json;
        this.attempts = attempts;
        this.createdAt = createdAt;
        this.recipients = recipients;
    }
}
