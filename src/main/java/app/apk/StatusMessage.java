/*
 * Plain pair of a FailStatus and a detail string, keeping the identity-based equals and hashCode
 * of Object.
 */
package app.apk;

public final class StatusMessage {
    public final FailStatus status;
    public final String detail;

    public StatusMessage(FailStatus status, String detail) {
        this.status = status;
        this.detail = detail;
    }
}
