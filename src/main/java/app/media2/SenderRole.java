package app.media2;

/**
 * Who a message, picture or group creator is to the user: their own (MINE), a known contact
 * (CONTACT) or anyone else (STRANGER); pictures of strangers are held back behind a tap.
 */
public enum SenderRole {
    MINE,
    CONTACT,
    STRANGER
}
