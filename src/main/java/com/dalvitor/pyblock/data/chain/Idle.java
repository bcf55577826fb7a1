/*
 * A field-less event. Object.equals is not overridden, so identity decides equality.
 */
package com.dalvitor.pyblock.data.chain;

public final class Idle extends VerifyEvent {
    public static final Idle INSTANCE = new Idle();
}
