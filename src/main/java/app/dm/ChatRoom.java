package app.dm;

/** The two public chat rooms a message can belong to (DmCache.roomOf). */
public enum ChatRoom {
    COMMUNITY,
    LOUNGE
}
