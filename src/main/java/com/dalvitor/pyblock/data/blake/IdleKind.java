package com.dalvitor.pyblock.data.blake;

/**
 * Provides four shared instances, first through fourth, used as distinct marker values.
 */
public final class IdleKind extends D.j_2 {
    public static final IdleKind first = new IdleKind();
    public static final IdleKind fourth = new IdleKind();
    public static final IdleKind second = new IdleKind();
    public static final IdleKind third = new IdleKind();
}
