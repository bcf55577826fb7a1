package com.dalvitor.pyblock.data.mesh;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The carrier a group message came or went by: over the BLE mesh or over the internet relays. */
public enum TxFlowTask {
    MESH,
    INTERNET;

    /** Every carrier, in declaration order (what Kotlin names entries). */
    public static final List ALL = Collections.unmodifiableList(Arrays.asList(values()));
}
