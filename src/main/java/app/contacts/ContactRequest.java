package app.contacts;

/**
 * A group change ActionCoroutine's commit kind applies with the roster (only that kind, which no
 * file constructs, names it): note is the picture link the new roster carries, null for none.
 */
public final class ContactRequest {
    public final String note;

    public ContactRequest(String note) {
        this.note = note;
    }
}
