/*
 * Two distinct idle protection-state objects, PRIMARY and SECONDARY, compared by identity.
 */
package com.dalvitor.pyblock.data.blake;

public final class IdleState extends ProtectionState {
    public static final IdleState PRIMARY = new IdleState();
    public static final IdleState SECONDARY = new IdleState();
}
