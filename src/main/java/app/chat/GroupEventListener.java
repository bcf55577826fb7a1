package app.chat;

import app.dm.NostrEvent;

/** Takes each new group carrier event (kind 5374) the group relays deliver (GroupManager.eventListener). */
public interface GroupEventListener {
    void onEvent(NostrEvent event);
}
