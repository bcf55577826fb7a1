package com.dalvitor.pyblock.ui.blake;

import java.util.Collections;
import java.util.Set;

/** The set SettingsContentLambda (progress kind 1) reads before its state update; no file fills or reads its entries. */
public final class BlakeCache {
    public static final Set entries = Collections.emptySet();

    private BlakeCache() {
    }
}
