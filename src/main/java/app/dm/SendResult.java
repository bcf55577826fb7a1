package app.dm;

/**
 * The delivery mark a DM bubble shows beside this user's message (ChatViewModel.mapDeliveryState,
 * MessageBubble2's footer by ordinal): none, on its way, sent, failed, delivered (its wrap reached
 * the relays through a mesh peer), sent over the mesh.
 */
public enum SendResult {
    NONE,
    SENDING,
    SENT,
    FAILED,
    DELIVERED,
    MESH
}
