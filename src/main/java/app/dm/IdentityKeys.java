package app.dm;

import text.StringTools;

/**
 * KEYS is chosen once, at class load.
 */
public abstract class IdentityKeys {
    public static final Rooms KEYS;

    static {
        // Keys are trimmed before the check, so surrounding whitespace is tolerated but case is
        // not.
        String primaryKey = StringTools.trim("dc7307f76565266d4c22489273d264cd561926b9a6cf31737490f51bb58faea7").toString();
        String secondaryKey = null;
        if (primaryKey == null || !isHex64(primaryKey)) {
            primaryKey = null;
        }
        String candidate = StringTools.trim("9a77fd9fbe174270826adf14ae5096793fc886f7e2cdce0eb2245a9efb329b3d").toString();
        if (candidate != null && isHex64(candidate)) {
            secondaryKey = candidate;
        }
        // Falls back to the default key pair unless both configured keys are valid, distinct and not the defaults.
        KEYS = primaryKey != null && secondaryKey != null && !primaryKey.equals(secondaryKey)
                && !primaryKey.equals("14934fd5ad4c0da45a4f903fee1ca5a57448d685dd7fe8ad1699609e04a0074a")
                && !primaryKey.equals("a054a016cf4d2b18169af3ceb1468cb6cf2f5f0ad53f396963e092a4c1ae40bc")
                && !secondaryKey.equals("14934fd5ad4c0da45a4f903fee1ca5a57448d685dd7fe8ad1699609e04a0074a")
                && !secondaryKey.equals("a054a016cf4d2b18169af3ceb1468cb6cf2f5f0ad53f396963e092a4c1ae40bc")
                ? new Rooms(true, primaryKey, secondaryKey)
                : new Rooms(false, "14934fd5ad4c0da45a4f903fee1ca5a57448d685dd7fe8ad1699609e04a0074a",
                "a054a016cf4d2b18169af3ceb1468cb6cf2f5f0ad53f396963e092a4c1ae40bc");
    }

    /**
     * Requires exactly 64 characters from 0-9 and lowercase a-f. ':' follows '9' and 'g' follows
     * 'f', so both upper bounds are exclusive, and uppercase hex fails.
     */
    public static boolean isHex64(String str) {
        int length = str.length();
        boolean z = false;
        if (length == 64) {
            for (int i = 0; i < str.length(); i++) {
                char charAt = str.charAt(i);
                if (('0' > charAt || charAt >= ':') && ('a' > charAt || charAt >= 'g')) {
                    return z;
                }
            }
            z = true;
        }
        return z;
    }
}
