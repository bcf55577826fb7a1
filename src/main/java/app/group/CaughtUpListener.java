package app.group;

/** Told when every open group relay has sent EOSE for the "gr" subscription (GroupManager.caughtUpListener). */
public interface CaughtUpListener {
    void onCaughtUp();
}
