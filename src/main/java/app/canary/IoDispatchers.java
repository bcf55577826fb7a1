package app.canary;

/** The outcome of a password change (PasswordChanger): done, failed, the old password opens nothing, the new one is taken. */
public enum IoDispatchers {
    OK,
    FAILED,
    WRONG_PASSWORD,
    IN_USE
}
