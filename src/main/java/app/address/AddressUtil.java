package app.address;

import app.crypto.AddressCodec;

/**
 * The miner payout address as PenaltyComposables edits, checks and shows it: trimmed, valid when
 * AddressCodec decodes it. No file says the specific error texts, so validationError gives none and the
 * screen shows its generic one.
 */
public final class AddressUtil {
    private AddressUtil() {
    }

    public static String normalize(String address) {
        return address.trim();
    }

    public static boolean isValid(String address) {
        return !address.isEmpty() && AddressCodec.decodeAddress(address) != null;
    }

    public static String format(String address) {
        return address;
    }

    public static String validationError(String address) {
        return null;
    }
}
