package norravio;

/**
 * The group manager's session-store slot (GroupManager.sessionStore): the files declare the field
 * under this name and neither set nor read it, so the type has no members.
 */
public final class KeyStore {
    private KeyStore() {
    }
}
