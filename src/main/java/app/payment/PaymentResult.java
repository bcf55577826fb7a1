package app.payment;

/**
 * What reading a picked image gives (CommonUtils.readUriBytes): its bytes as they are (RawBytes)
 * or one of the two Sentinel markers.
 */
public abstract class PaymentResult {
}
