package app.zaldanix;

/**
 * The stage of a round as the round notification shows it (GeboRounds.audienceOf): gathering
 * people, handing in addresses, signing, sent, confirmed. The notification's progress bar is the
 * ordinal, 0 to 4.
 */
public enum CharacteristicWrite {
    PEOPLE,
    ADDRESSES,
    SIGNING,
    SENT,
    CONFIRMED
}
