package app.mnemonic;

/**
 * Carries the failure reason. The message is the reason's enum name.
 */
public final class ImageDecodeException extends Exception {
    public final DecodeFailure reason;

    public ImageDecodeException(DecodeFailure decodeFailure) {
        super(decodeFailure.name());
        this.reason = decodeFailure;
    }
}
