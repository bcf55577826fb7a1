/*
 * Declares two separate shared instances of a SafetyStateBase subtype that carry no fields of
 * their own.
 */
package com.dalvitor.pyblock.ui.blake;

public final class OptionKind extends SafetyStateBase {
    public static final OptionKind DefaultInstance = new OptionKind();
    public static final OptionKind AltInstance = new OptionKind();
}
