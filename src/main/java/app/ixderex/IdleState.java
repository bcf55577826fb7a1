/*
 * A fieldless IxdeRexMessage exposed through one shared static instance.
 */
package app.ixderex;

public final class IdleState extends IxdeRexMessage { public static final IdleState instance = new IdleState(); }
