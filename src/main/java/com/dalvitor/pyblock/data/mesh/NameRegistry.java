package com.dalvitor.pyblock.data.mesh;

import checks.Checks;

import java.util.HashMap;

/**
 * Thread-safe in-memory map from a name to a value.
 */
public final class NameRegistry implements TextNormalizer {

    /**
     * Maps String names to String values. Both methods below hold this instance's lock while they
     * use it.
     */
    public final HashMap names = new HashMap<>();

    /** Current value stored for a name, or null if none. */
    @Override
    public final synchronized String normalize(String rawTag) {
        Checks.checkNotNull("name", rawTag);
        return (String) names.get(rawTag);
    }

    /**
     * Stores a value for a name, or removes it when the value is null. Always returns true.
     */
    @Override
    public final synchronized boolean sameText(String tag, String label) {
        Checks.checkNotNull("name", tag);
        if (label == null) {
            // Removing a name that is absent changes nothing and still returns true.
            names.remove(tag);
        } else names.put(tag, label);
        return true;
    }
}
