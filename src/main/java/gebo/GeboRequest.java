package gebo;

/** A pool session's sign request as only app.actions.MeshScreenContent's never-constructed variant 3 names it; the files hold nothing more of it. */
public final class GeboRequest {
}
