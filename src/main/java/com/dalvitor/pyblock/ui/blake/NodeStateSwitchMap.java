/*
 * Builds a switch lookup table sized to the TxFate constants, storing case number 1 in slot 0 and
 * case number 2 in slot 2. Each store is guarded so that a NoSuchFieldError leaves its slot at
 * zero, which matches no case.
 */
package com.dalvitor.pyblock.ui.blake;

public abstract class NodeStateSwitchMap {
    public static final int[] $SwitchMap$com$dalvitor$pyblock$data$blake$NodeState;

    static {
        int[] mapping = new int[com.dalvitor.pyblock.data.blake.TxFate.values().length];
        try {
            com.dalvitor.pyblock.data.blake.TxFate state = com.dalvitor.pyblock.data.blake.TxFate.LANDED;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            com.dalvitor.pyblock.data.blake.TxFate state = com.dalvitor.pyblock.data.blake.TxFate.LANDED;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dalvitor$pyblock$data$blake$NodeState = mapping;
    }
}
