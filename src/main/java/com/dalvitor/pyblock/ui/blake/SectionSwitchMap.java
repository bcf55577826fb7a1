/*
 * Builds lookup tables from enum constants to 1-based case numbers. Only the SettingsSection table
 * is kept, in the public static field, mapping SECURITY to 1 through ABOUT to 8.
 */
package com.dalvitor.pyblock.ui.blake;

import app.assistant.PhraseKind;
import app.assistant.EligibilityReason;

/** Ordinal lookup tables used by switches over enum values. */
public abstract class SectionSwitchMap {
    /**
     * Indexed by ordinal(); for example, the entry at SettingsSection.WALLET.ordinal() reads 2.
     */
    public static final int[] $SwitchMap$com$dalvitor$pyblock$ui$blake$SettingsSection;

    static {
        // The table is sized by the run-time constant count, so any constant without an entry
        // keeps 0, which matches no case number.
        int[] sectionMap = new int[SettingsSection.values().length];
        try {
            // Each entry is guarded on its own: if a named constant is absent at run time,
            // NoSuchFieldError is caught, that entry stays 0 and the remaining entries are still
            // filled.
            sectionMap[SettingsSection.SECURITY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[SettingsSection.WALLET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[SettingsSection.LIGHTNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[SettingsSection.CHAT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[SettingsSection.ASSISTANT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[SettingsSection.CONNECTION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[SettingsSection.APPEARANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[SettingsSection.ABOUT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dalvitor$pyblock$ui$blake$SettingsSection = sectionMap;
        // This table and the next are filled by literal positions rather than ordinal() lookups,
        // so their contents depend only on the array length and the declared order.
        int[] featureMap = new int[PhraseKind.values().length];
        try {
            featureMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PhraseKind feature = PhraseKind.SCAM_CHECK;
            featureMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] eligibilityMap = new int[EligibilityReason.values().length];
        try {
            eligibilityMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EligibilityReason status = EligibilityReason.DEVICE_NOT_ELIGIBLE;
            eligibilityMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EligibilityReason status = EligibilityReason.DEVICE_NOT_ELIGIBLE;
            eligibilityMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            EligibilityReason status = EligibilityReason.DEVICE_NOT_ELIGIBLE;
            eligibilityMap[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            EligibilityReason status = EligibilityReason.DEVICE_NOT_ELIGIBLE;
            // Position 0 receives 5 here, while positions 1 to 4 hold 1 to 4 and position 5
            // receives 6.
            eligibilityMap[0] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            EligibilityReason status = EligibilityReason.DEVICE_NOT_ELIGIBLE;
            eligibilityMap[5] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
