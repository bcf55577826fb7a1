package app.ixderex;

/** An IxdeRex session as only app.actions.ComposeCallWrapper's never-constructed kind 15 names it; the files hold nothing more of it. */
public final class IxderexSession {
}
