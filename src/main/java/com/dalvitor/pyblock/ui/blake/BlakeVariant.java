/*
 * Two shared instances of an empty BlakeBase subtype, told apart only by identity.
 */
package com.dalvitor.pyblock.ui.blake;

public final class BlakeVariant extends BlakeBase {
    public static final BlakeVariant first = new BlakeVariant();
    public static final BlakeVariant second = new BlakeVariant();
}
