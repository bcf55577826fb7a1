/*
 * Static holders: a volatile enabled flag and stateFlow, built from Boolean.FALSE.
 */
package com.dalvitor.pyblock.ui.blake;

public abstract class StateFlags {

    public static volatile boolean enabled;

    public static final l4.W_2 stateFlow = l4.n_2.b(Boolean.FALSE);

}
