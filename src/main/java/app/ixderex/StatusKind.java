/*
 * Confirm state with no fields of its own, exposed as the two shared instances first and second.
 */
package app.ixderex;

public final class StatusKind extends app.ixderex.ConfirmState {
    public static final app.ixderex.StatusKind first = new app.ixderex.StatusKind();

    public static final app.ixderex.StatusKind second = new app.ixderex.StatusKind();
}
