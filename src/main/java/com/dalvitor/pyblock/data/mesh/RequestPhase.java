package com.dalvitor.pyblock.data.mesh;

/**
 * Where this device's payment request to nearby contacts stands (PaymentRequestManager): waiting
 * to be paid, paid by a transaction, then that transaction broadcast.
 */
public enum RequestPhase {
    WAITING,
    PAID,
    BROADCAST
}
