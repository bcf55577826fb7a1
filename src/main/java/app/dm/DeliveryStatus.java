package app.dm;

/** Delivery mark of a sent direct message: OK once a relay or mesh peer has acknowledged it. */
public enum DeliveryStatus {
    OK
}
