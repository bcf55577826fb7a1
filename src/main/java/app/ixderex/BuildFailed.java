/*
 * A FlowException whose shared INSTANCE carries the message "buildFailed".
 */
package app.ixderex;

public final class BuildFailed extends FlowException {
    public static final BuildFailed INSTANCE = new BuildFailed("buildFailed");

    public BuildFailed(String message) {
        super(message);
    }
}
