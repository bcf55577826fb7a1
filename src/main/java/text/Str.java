package text;

/** The type of ActiveSession.state, which only StateAction2's never-constructed kind 5 reads. */
public final class Str {
    private Str() {
    }
}
