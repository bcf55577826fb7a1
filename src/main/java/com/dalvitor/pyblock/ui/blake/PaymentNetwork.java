package com.dalvitor.pyblock.ui.blake;

/** The network a payment QR code is for (ChatComponents.qrCard): its URI scheme comes before the payment text. */
public enum PaymentNetwork {
    LIGHTNING("LIGHTNING:");

    public final String scheme;

    PaymentNetwork(String scheme) {
        this.scheme = scheme;
    }
}
