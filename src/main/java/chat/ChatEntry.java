package chat;

/** A chat entry as only app.actions.ComposeCallWrapper's never-constructed kind 17 names it; the files hold nothing more of it. */
public final class ChatEntry {
}
