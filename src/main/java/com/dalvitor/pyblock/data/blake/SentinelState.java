/*
 * Two shared instances, first and second, each constructing the superclass with 0.
 */
package com.dalvitor.pyblock.data.blake;

public final class SentinelState extends Y0.c_2 {
    public static final SentinelState first = new SentinelState();
    public static final SentinelState second = new SentinelState();

    public SentinelState() {
        super(0);
    }
}
