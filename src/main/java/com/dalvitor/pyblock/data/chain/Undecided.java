/*
 * A ForkVerdict variant with no data, used through its shared INSTANCE.
 */
package com.dalvitor.pyblock.data.chain;

public final class Undecided extends ForkVerdict {
    public static final Undecided INSTANCE = new Undecided();
}
