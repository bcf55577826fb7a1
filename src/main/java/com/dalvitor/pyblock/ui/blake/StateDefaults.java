package com.dalvitor.pyblock.ui.blake;

/**
 * The value MeshStateAction kind 2 puts back into its state. No file creates kind 2 or says what the
 * state holds, so INITIAL stands alone.
 */
public enum StateDefaults {
    INITIAL
}
