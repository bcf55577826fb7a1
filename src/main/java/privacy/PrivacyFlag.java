package privacy;

/**
 * What one privacy factor of a coin selection says. CoreUtils.createTransactionPlan adds one Factor
 * per finding; the assistant's privacy prompt reads each code by its name (FieldMapper case 8 gives
 * "NAME" or "NAME:arg").
 */
public enum PrivacyFlag {
    NO_CHANGE,
    CHANGE_REUSED,
    ROUND_AMOUNT,
    SINGLE_ADDRESS,
    MERGES_ADDRESSES,
    GEBO_JOINED,
    ORIGINS_MIXED,
    TO_SELF,
    PAYNYM,
    REPEAT_RECIPIENT,
    CONTACT_ADDRESS,
    STATIC_ADDRESS,
    MANY_INPUTS,
    FEE_HEAVY
}
