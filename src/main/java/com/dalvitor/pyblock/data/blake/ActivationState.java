/*
 * Holds two shared instances, first and second, used as distinct marker values.
 */
package com.dalvitor.pyblock.data.blake;

public final class ActivationState extends C.e {
    public static final ActivationState first = new ActivationState();
    public static final ActivationState second = new ActivationState();
}
