package perks;

/**
 * The perk tiers' launcher aliases (BlakeActionTask kind 5 enables the chosen tier's activity alias). Only that
 * never-constructed kind names it and no file names a tier or its alias: it has no constants.
 */
public enum PerkTier {
    ;

    public final String aliasName;
    public final int requiredLevel;

    PerkTier(String aliasName, int requiredLevel) {
        this.aliasName = aliasName;
        this.requiredLevel = requiredLevel;
    }

    public static final J3.e ENTRIES = C.e.D(values());
}
