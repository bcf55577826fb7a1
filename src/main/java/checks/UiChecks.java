package checks;

/** Stands for the ui-util precondition that throws IllegalArgumentException with the message. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class UiChecks {
    private UiChecks() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
