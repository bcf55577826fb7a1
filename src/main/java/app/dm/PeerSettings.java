package app.dm;

import java.util.ArrayList;

/** A peer's sent messages (DmMessage); only never-constructed kind 1 of SwitchLambda reads it. */
public final class PeerSettings {
    public final ArrayList messages;

    public PeerSettings(ArrayList messages) {
        this.messages = messages;
    }
}
